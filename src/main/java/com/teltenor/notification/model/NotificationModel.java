package com.teltenor.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationModel implements Serializable {

    /**
     * Fixed so serialized instances keep reading back; changing it makes previously serialized
     * objects fail to deserialize.
     */
    private static final long serialVersionUID = -255300463683219976L;
    /**
     * Integer and Boolean fields stay null when their key is missing, so unboxing a getter result
     * can throw NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * client_id is a string in the JSON, unlike the Integer id.
     */
    @SerializedName("client_id")
    @Expose
    private String clientId;
    @SerializedName("client_title")
    @Expose
    private String clientTitle;
    @SerializedName("client_message")
    @Expose
    private String clientMessage;
    @SerializedName("client_read")
    @Expose
    private Boolean clientRead;
    @SerializedName("client_receive")
    @Expose
    private String clientReceive;
    /**
     * Gson matches this key literally; changing the spelling here stops the field from being
     * filled.
     */
    @SerializedName("mass_mesage")
    @Expose
    private Boolean massMesage;
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("movie_request")
    @Expose
    private Boolean movieRequest;
    @SerializedName("movie_poster")
    @Expose
    private String moviePoster;
    /**
     * NotificationAdapter shows this value upper-cased as the row label.
     */
    @SerializedName("movie_title")
    @Expose
    private String movieTitle;
    /**
     * The field keeps the JSON-style name; its accessors, getMovie_imdb and setMovie_imdb, sit at
     * the end of the class.
     */
    @SerializedName("movie_imdb")
    @Expose
    private String movie_imdb;
    @SerializedName("movie_synopsys")
    @Expose
    private String movieSynopsys;
    /**
     * Year and runtime arrive as strings; convert them before doing arithmetic.
     */
    @SerializedName("movie_year")
    @Expose
    private String movieYear;
    @SerializedName("movie_genre")
    @Expose
    private String movieGenre;
    @SerializedName("movie_runtime")
    @Expose
    private String movieRuntime;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * Kept as the raw string from the JSON; no date parsing happens in this class.
     */
    @SerializedName("date_created")
    @Expose
    private String dateCreated;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The clientId
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * @param clientId The client_id
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * @return The clientTitle
     */
    public String getClientTitle() {
        return clientTitle;
    }

    /**
     * @param clientTitle The client_title
     */
    public void setClientTitle(String clientTitle) {
        this.clientTitle = clientTitle;
    }

    /**
     * @return The clientMessage
     */
    public String getClientMessage() {
        return clientMessage;
    }

    /**
     * @param clientMessage The client_message
     */
    public void setClientMessage(String clientMessage) {
        this.clientMessage = clientMessage;
    }

    /**
     * @return The clientRead
     */
    public Boolean getClientRead() {
        return clientRead;
    }

    /**
     * @param clientRead The client_read
     */
    public void setClientRead(Boolean clientRead) {
        this.clientRead = clientRead;
    }

    /**
     * @return The clientReceive
     */
    public String getClientReceive() {
        return clientReceive;
    }

    /**
     * @param clientReceive The client_receive
     */
    public void setClientReceive(String clientReceive) {
        this.clientReceive = clientReceive;
    }

    /**
     * @return The massMesage
     */
    public Boolean getMassMesage() {
        return massMesage;
    }

    /**
     * @param massMesage The mass_mesage
     */
    public void setMassMesage(Boolean massMesage) {
        this.massMesage = massMesage;
    }

    /**
     * @return The active
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * @param active The active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * @return The movieRequest
     */
    public Boolean getMovieRequest() {
        return movieRequest;
    }

    /**
     * @param movieRequest The movie_request
     */
    public void setMovieRequest(Boolean movieRequest) {
        this.movieRequest = movieRequest;
    }

    /**
     * @return The moviePoster
     */
    public String getMoviePoster() {
        return moviePoster;
    }

    /**
     * @param moviePoster The movie_poster
     */
    public void setMoviePoster(String moviePoster) {
        this.moviePoster = moviePoster;
    }

    /**
     * @return The movieTitle
     */
    public String getMovieTitle() {
        return movieTitle;
    }

    /**
     * @param movieTitle The movie_title
     */
    public void setMovieTitle(String movieTitle) {
        this.movieTitle = movieTitle;
    }

    /**
     * @return The movieSynopsys
     */
    public String getMovieSynopsys() {
        return movieSynopsys;
    }

    /**
     * @param movieSynopsys The movie_synopsys
     */
    public void setMovieSynopsys(String movieSynopsys) {
        this.movieSynopsys = movieSynopsys;
    }

    /**
     * @return The movieYear
     */
    public String getMovieYear() {
        return movieYear;
    }

    /**
     * @param movieYear The movie_year
     */
    public void setMovieYear(String movieYear) {
        this.movieYear = movieYear;
    }

    /**
     * @return The movieGenre
     */
    public String getMovieGenre() {
        return movieGenre;
    }

    /**
     * @param movieGenre The movie_genre
     */
    public void setMovieGenre(String movieGenre) {
        this.movieGenre = movieGenre;
    }

    /**
     * @return The movieRuntime
     */
    public String getMovieRuntime() {
        return movieRuntime;
    }

    /**
     * @param movieRuntime The movie_runtime
     */
    public void setMovieRuntime(String movieRuntime) {
        this.movieRuntime = movieRuntime;
    }

    /**
     * @return The createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy The created_by
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return The dateCreated
     */
    public String getDateCreated() {
        return dateCreated;
    }

    /**
     * @param dateCreated The date_created
     */
    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Accessors for movie_imdb, named after the field rather than in the camel-case style of the
     * others.
     */
    public String getMovie_imdb() {
        return movie_imdb;
    }

    public void setMovie_imdb(String movie_imdb) {
        this.movie_imdb = movie_imdb;
    }

}
