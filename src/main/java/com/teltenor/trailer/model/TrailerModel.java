/*
 * A plain mutable holder for what a trailer preview displays. A caller fills it through the
 * setters and then reads it back through the getters. Every field starts null and stays null until
 * it is set. No check or conversion takes place, so each value is shown exactly as it was given.
 */
package com.teltenor.trailer.model;

/**
 * What TrailerFragmentPreview shows of a movie or series: texts and image links, and the
 * YouTube link of its trailer.
 */
public class TrailerModel {

    private String movieName;

    private String movieGenre;

    /**
     * Ratings, duration and year are all text, so any number formatting has to happen before they
     * are set.
     */
    private String ratings;

    private String movieDuration;

    private String movieYear;

    private String movieDescription;

    private String cast;

    private String director;

    /**
     * The poster and the backdrop hold image links as strings; nothing here checks that they are
     * well formed.
     */
    private String moviePoster;

    private String movieBackdrop;

    /**
     * The field, getter and setter all use the spelling youtbeSource, so callers must use that
     * spelling too.
     */
    private String youtbeSource;

    /**
     * The IMDb id has a setter but no getter, so this class offers no way to read it back.
     */
    private String imdbId;

    public String getMovieName() {
        return movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getMovieGenre() {
        return movieGenre;
    }

    public void setMovieGenre(String movieGenre) {
        this.movieGenre = movieGenre;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getMovieDuration() {
        return movieDuration;
    }

    public void setMovieDuration(String movieDuration) {
        this.movieDuration = movieDuration;
    }

    public String getMovieYear() {
        return movieYear;
    }

    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    public String getMovieDescription() {
        return movieDescription;
    }

    public void setMovieDescription(String movieDescription) {
        this.movieDescription = movieDescription;
    }

    public String getCast() {
        return cast;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getMoviePoster() {
        return moviePoster;
    }

    public void setMoviePoster(String moviePoster) {
        this.moviePoster = moviePoster;
    }

    public String getMovieBackdrop() {
        return movieBackdrop;
    }

    public void setMovieBackdrop(String movieBackdrop) {
        this.movieBackdrop = movieBackdrop;
    }

    public String getYoutbeSource() {
        return youtbeSource;
    }

    public void setYoutbeSource(String youtbeSource) {
        this.youtbeSource = youtbeSource;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }
}
