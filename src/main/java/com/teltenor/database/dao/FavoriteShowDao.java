package com.teltenor.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface FavoriteShowDao {

    @Query("SELECT * FROM favorite_show WHERE seriesId = :seriesId")
    List<FavoriteShow> getFavoriteShow(int seriesId);

    // A show already stored under the same seriesId is replaced, so it stays one row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavoriteShow(FavoriteShow favoriteShow);

    @Query("DELETE FROM favorite_show WHERE seriesId = :seriesId")
    void deleteFavoriteShow(int seriesId);

    @Query("SELECT * FROM favorite_show")
    List<FavoriteShow> getAllFavoriteShow();

    @Query("DELETE FROM favorite_show")
    void deleteAllShow();
}
