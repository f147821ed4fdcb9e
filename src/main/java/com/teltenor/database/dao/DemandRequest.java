package com.teltenor.database.dao;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A movie request counted on the device; movie_name is unique. request_date is an epoch time.
 */
@Entity(tableName = "demand_request", indices = {@Index(value = {"movie_name"}, unique = true)})
public class DemandRequest {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "request_count")
    public int requestCount;

    @ColumnInfo(name = "request_date")
    public long requestDate;

    @NonNull
    @ColumnInfo(name = "movie_name")
    public String movieName;
}
