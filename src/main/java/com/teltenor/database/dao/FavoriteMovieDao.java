package com.teltenor.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/**
 * Favourite movies are read and deleted by movie_source. media_type 1 marks Xtream movies, 2
 * popcorn movies.
 */
@Dao
public interface FavoriteMovieDao {

    @Query("SELECT * FROM favorite_movie WHERE movie_source = :movieSource")
    List<FavoriteMovies> getFavoriteMovies(int movieSource);

    // A movie already stored under the same movie_source is replaced, so it stays one row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFavoriteMovie(FavoriteMovies favoriteMovies);

    @Query("DELETE FROM favorite_movie WHERE movie_source = :movieSource")
    void deleteFavoriteMovie(int movieSource);

    @Query("SELECT * FROM favorite_movie WHERE media_type = 1")
    List<FavoriteMovies> getXstreamMovies();

    @Query("SELECT * FROM favorite_movie WHERE media_type = 2")
    List<FavoriteMovies> getPopcornMovies();

    @Query("DELETE FROM favorite_movie WHERE media_type = :mediaType")
    void deleteMoviesByType(int mediaType);

    @Query("DELETE FROM favorite_movie")
    void deleteAllMovies();
}
