/*
 * Room access to favorite_channels: list all, insert, look up or delete by channelSource, and
 * clear. A lookup returns a list, and an empty list means the channel is not a favourite.
 */
package com.teltenor.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoriteChannelDao {

    @Query("SELECT * FROM favorite_channels")
    List<FavoriteChannel> getAllChannel();

    /**
     * Because channelSource is unique, this list holds at most one row.
     */
    @Query("SELECT * FROM favorite_channels WHERE channelSource = :channelSource")
    List<FavoriteChannel> getFavoriteChannel(int channelSource);

    // A channel already stored under the same channelSource is replaced, so it stays one row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavoriteChannel(FavoriteChannel favoriteChannel);

    @Query("DELETE FROM favorite_channels WHERE channelSource = :channelSource")
    void deleteFavoriteChannel(int channelSource);

    @Query("DELETE FROM favorite_channels")
    void deleteAllChannel();
}
