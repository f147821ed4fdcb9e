package com.teltenor.database.dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A favourite live channel. channelSource is the Xtream stream id and is unique, so a channel is
 * stored at most once. Serializable because screens pass it in Intent extras.
 */
@Entity(tableName = "favorite_channels", indices = {@Index(value = {"channelSource"}, unique = true)})
public class FavoriteChannel implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public int id;

    public int channelSource;

    @NonNull
    public String channelName;

    @NonNull
    public String channelIcon;

    public int getChannelSource() {
        return channelSource;
    }

    @NonNull
    public String getChannelName() {
        return channelName;
    }

    @NonNull
    public String getChannelIcon() {
        return channelIcon;
    }
}
