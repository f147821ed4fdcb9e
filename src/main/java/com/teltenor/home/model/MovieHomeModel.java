/*
 * Mutable holder whose fields are keyed by the serialized names. Most fields have a getter and
 * setter pair, so the fragment can fill it field by field. source, certification and banner have
 * setters but no getter here, so their values leave the object only through serialization. Numbers
 * are boxed and the other fields are plain text, so missing data stays null rather than zero or
 * empty.
 */
package com.teltenor.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A movie of the api/home/screen collection, filled by hand from org.json in HomeMovieFragment
 * under the keys named here. Serializable because it travels in a Bundle ("movie").
 */
public class MovieHomeModel implements Serializable {

    /**
     * Fixed so the Java-serialized form in a Bundle matches this class. Changing it makes older
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3234691013438539111L;

    /**
     * Boxed, so an absent id stays null; callers must check before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("imdb_id")
    @Expose
    private String imdbId;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("year")
    @Expose
    private String year;

    /**
     * The key keeps the JSON's spelling; changing the quoted name breaks matching on both Gson and
     * org.json paths that use it.
     */
    @SerializedName("synopsys")
    @Expose
    private String synopsys;

    /**
     * year and runtime are stored as given text, with no number parsing or unit conversion here.
     */
    @SerializedName("runtime")
    @Expose
    private String runtime;

    @SerializedName("certification")
    @Expose
    private String certification;

    @SerializedName("trailer")
    @Expose
    private String trailer;

    @SerializedName("genres")
    @Expose
    private String genres;

    @SerializedName("poster")
    @Expose
    private String poster;

    @SerializedName("fanart")
    @Expose
    private String fanart;

    @SerializedName("banner")
    @Expose
    private String banner;

    /**
     * Boxed integer: if Gson fills it, a non-integral JSON value makes parsing throw instead of
     * rounding.
     */
    @SerializedName("percentage")
    @Expose
    private Integer percentage;

    /**
     * The underscored field names are carried into the accessor names; only the quoted key ties
     * them to the JSON.
     */
    @SerializedName("subtitle_en")
    @Expose
    private String subtitle_en;

    @SerializedName("subtitle_per")
    @Expose
    private String subtitle_per;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Write-only in this class; there is no matching getter.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSynopsys() {
        return synopsys;
    }

    public void setSynopsys(String synopsys) {
        this.synopsys = synopsys;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getFanart() {
        return fanart;
    }

    public void setFanart(String fanart) {
        this.fanart = fanart;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public String getSubtitle_en() {
        return subtitle_en;
    }

    public void setSubtitle_en(String subtitle_en) {
        this.subtitle_en = subtitle_en;
    }

    public String getSubtitle_per() {
        return subtitle_per;
    }

    public void setSubtitle_per(String subtitle_per) {
        this.subtitle_per = subtitle_per;
    }
}
