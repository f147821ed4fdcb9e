/*
 * Keeps the app's saved settings and session values in one private SharedPreferences file, with a
 * typed getter and setter for each fixed string key. The constructor opens the file and makes a
 * single Editor that every setter shares. Each setter puts one value on that editor and calls
 * apply, so later reads see the change at once and the disk write runs in the background. Each
 * getter reads its key with a hard-coded default, which is returned whenever the key has never
 * been written. The only call order needed is to construct an instance before using any accessor.
 */
package com.teltenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

//this class incorporates functions for reading/writing preferences from app SharedPreferences
public class AppPreferences {

    //region Declarations
    private static final String APP_SHARED_PREFS = "com.teltenor_app";
    /**
     * Public, so code outside this class can read the same store directly. It holds the object
     * obtained in the constructor for the lifetime of the instance.
     */
    public SharedPreferences appSharedPrefs;
    /**
     * One Editor shared by all setters. Because it is public, edits put on it elsewhere stay
     * pending until any setter here calls apply, which then stores them together with its own
     * value.
     */
    public SharedPreferences.Editor prefsEditor;
    //endregion

    public AppPreferences(Context context) {
        // Context.MODE_PRIVATE limits the file to this app. Within one process, asking for the
        // same name returns the same SharedPreferences object, so several AppPreferences instances
        // read and write one shared set of values.
        this.appSharedPrefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        // The editor is created once here and reused. An Editor holds puts until apply or commit
        // is called, so every setter below must end with apply or its value is never stored.
        this.prefsEditor = appSharedPrefs.edit();
    }

    //region Preferences
    public Integer getNetworkStatus() {
        // Returns the stored int boxed as Integer, or 0 when nothing was saved. Reading a key that
        // was stored with another type throws ClassCastException; every key in this class is
        // written and read with a single type.
        return appSharedPrefs.getInt("networkStatus", 0);
    }

    public void setNetworkStatus(Integer networkStatus) {
        // The Integer argument is unboxed for putInt, so passing null throws NullPointerException
        // before anything is stored. The same holds for every Integer and Boolean setter below.
        prefsEditor.putInt("networkStatus", networkStatus);
        // apply updates the in-memory values at once, so getNetworkStatus called right after
        // returns the new value. The disk write happens asynchronously and reports no failure to
        // the caller.
        prefsEditor.apply();
    }

    // Device Information
    public Integer getDeviceDpi() {
        // Key strings are case-sensitive and differ in style across this class, for example
        // "DeviceDpi" here beside "networkStatus". Each getter and its setter must use the
        // identical string, or reads return the default.
        return appSharedPrefs.getInt("DeviceDpi", 0);
    }

    public void setDeviceDpi(Integer deviceDpi) {
        prefsEditor.putInt("DeviceDpi", deviceDpi);
        prefsEditor.apply();
    }

    public String getEthernetMac() {
        // Falls back to "00:00:00:00" rather than the empty string that most string getters here
        // use, so a caller testing for "" cannot tell that no Ethernet value was saved.
        return appSharedPrefs.getString("EthMacAddress", "00:00:00:00");
    }

    public void setEthernetMac(String EthMacAddress) {
        // For putString, a null value is treated as removing the key, so a later getEthernetMac
        // returns the fallback string again.
        prefsEditor.putString("EthMacAddress", EthMacAddress);
        prefsEditor.apply();
    }

    public String getWifiMac() {
        // Uses the same fallback as getEthernetMac but a separate key, so the two values never
        // overwrite each other.
        return appSharedPrefs.getString("WifiMacAddress", "00:00:00:00");
    }

    public void setWifiMac(String WifiMacAddress) {
        prefsEditor.putString("WifiMacAddress", WifiMacAddress);
        prefsEditor.apply();
    }

    public Boolean getBoxActive() {
        // Defaults to true, so a fresh install reads as active until setBoxActive(false) is
        // stored. getPlaylistActive below defaults the other way.
        return appSharedPrefs.getBoolean("active", true);
    }

    public void setBoxActive(Boolean active) {
        prefsEditor.putBoolean("active", active);
        prefsEditor.apply();
    }

    public Boolean getPlaylistActive() {
        // Unlike getBoxActive, an unset value here reads as false.
        return appSharedPrefs.getBoolean("active_playlist", false);
    }

    public void setPlaylistActive(Boolean active_playlist) {
        prefsEditor.putBoolean("active_playlist", active_playlist);
        prefsEditor.apply();
    }

    public Boolean getXstreamAccount() {
        // Defaults to true like getBoxActive, so code that checks this before any
        // setXstreamAccount call takes the active branch.
        return appSharedPrefs.getBoolean("xstreamActive", true);
    }

    public void setXstreamAccount(Boolean xstreamActive) {
        prefsEditor.putBoolean("xstreamActive", xstreamActive);
        prefsEditor.apply();
    }

    public Integer getBoxUpdate() {
        return appSharedPrefs.getInt("updateId", 0);
    }

    public void setBoxUpdate(Integer updateId) {
        prefsEditor.putInt("updateId", updateId);
        prefsEditor.apply();
    }

    public Integer getNetworkType() {
        return appSharedPrefs.getInt("NetworkType", 0);
    }

    public void setNetworkType(Integer NetworkType) {
        prefsEditor.putInt("NetworkType", NetworkType);
        prefsEditor.apply();
    }

    public String getEndpointStorageMovies() {
        // Returns the empty string until setEndpointStorageMovies has stored a value, so callers
        // must handle "" on a fresh install.
        return appSharedPrefs.getString("EndpointStorageMovies", "");
    }

    public void setEndpointStorageMovies(String endpointStorageMovies) {
        prefsEditor.putString("EndpointStorageMovies", endpointStorageMovies);
        prefsEditor.apply();
    }

    public Integer getCheckUpdate() {
        // The other int getters default to 0, but the four check getters here and below default to
        // nonzero values: 20 here, then 10, 5 and 10.
        return appSharedPrefs.getInt("checkUpdate", 20);
    }

    public void setCheckUpdate(Integer checkUpdate) {
        prefsEditor.putInt("checkUpdate", checkUpdate);
        prefsEditor.apply();
    }

    public Integer getCheckMessage() {
        return appSharedPrefs.getInt("checkMessage", 10);
    }

    public void setCheckMessage(Integer checkMessage) {
        prefsEditor.putInt("checkMessage", checkMessage);
        prefsEditor.apply();
    }

    public Integer getCheckHeartbeat() {
        // Has the smallest of the check defaults, 5, which is returned until setCheckHeartbeat
        // stores another value.
        return appSharedPrefs.getInt("checkHeartbeat", 5);
    }

    public void setCheckHeartbeat(Integer checkHeartbeat) {
        prefsEditor.putInt("checkHeartbeat", checkHeartbeat);
        prefsEditor.apply();
    }

    public Integer getCheckSubscription() {
        // Has the same default, 10, as getCheckMessage, but uses a separate key, so changing one
        // does not change the other.
        return appSharedPrefs.getInt("checkSubscription", 10);
    }

    public void setCheckSubscription(Integer checkSubscription) {
        prefsEditor.putInt("checkSubscription", checkSubscription);
        prefsEditor.apply();
    }


    public Integer getClientId() {
        // Returns 0 both when nothing is saved and when 0 was stored, so this value alone cannot
        // tell an unset client id from one saved as 0.
        return appSharedPrefs.getInt("clientId", 0);
    }

    public void setClientId(Integer clientId) {
        prefsEditor.putInt("clientId", clientId);
        prefsEditor.apply();
    }

    public String getClientOtp() {
        return appSharedPrefs.getString("clientOtp", "");
    }

    public void setClientOtp(String clientOtp) {
        prefsEditor.putString("clientOtp", clientOtp);
        prefsEditor.apply();
    }

    public Boolean getClientOtpActivation() {
        // Defaults to false regardless of whether getClientOtp holds a value; the two keys are
        // written by separate setters.
        return appSharedPrefs.getBoolean("clientOtpActive", false);
    }

    public void setClientOtpActivation(Boolean clientOtpActive) {
        prefsEditor.putBoolean("clientOtpActive", clientOtpActive);
        prefsEditor.apply();
    }

    public Boolean getClientDemo() {
        // The key string is "demoPlaylist". Renaming it in either this getter or setClientDemo
        // breaks reads of values already saved on the device.
        return appSharedPrefs.getBoolean("demoPlaylist", false);
    }

    public void setClientDemo(Boolean demoPlaylist) {
        prefsEditor.putBoolean("demoPlaylist", demoPlaylist);
        prefsEditor.apply();
    }

    public String getClientUser() {
        return appSharedPrefs.getString("clientUser", "");
    }

    public void setClientUser(String clientUser) {
        prefsEditor.putString("clientUser", clientUser);
        prefsEditor.apply();
    }

    public Boolean getDemandActive() {
        return appSharedPrefs.getBoolean("demandActive", true);
    }

    public void setDemandActive(Boolean demandActive) {
        prefsEditor.putBoolean("demandActive", demandActive);
        prefsEditor.apply();
    }

    /**
     * Uses primitive boolean rather than Boolean, so the result needs no unboxing.
     */
    public boolean getFixedMenu() {
        return appSharedPrefs.getBoolean("fixedMenu", true);
    }

    /**
     * The parameter is primitive, so unlike the Boolean setters this one can never throw on
     * unboxing.
     */
    public void setFixedMenu(boolean fixedMenu) {
        prefsEditor.putBoolean("fixedMenu", fixedMenu);
        prefsEditor.apply();
    }

    public String getStripePublishKey() {
        // This getter and the three that follow default to "", so callers see "" rather than null
        // when no value exists.
        return appSharedPrefs.getString("StripePublishKey", "");
    }

    public void setStripePublishKey(String valueStripePublishKey) {
        prefsEditor.putString("StripePublishKey", valueStripePublishKey);
        prefsEditor.apply();
    }

    public String getStripeCustomerId() {
        return appSharedPrefs.getString("stripeCustomerId", "");
    }

    public void setStripeCustomerId(String stripeCustomerId) {
        prefsEditor.putString("stripeCustomerId", stripeCustomerId);
        prefsEditor.apply();
    }

    public Integer getClientPay() {
        // Stored as an int under "ClientPay". It returns 0 until setClientPay runs.
        return appSharedPrefs.getInt("ClientPay", 0);
    }

    public void setClientPay(Integer ClientPay) {
        prefsEditor.putInt("ClientPay", ClientPay);
        prefsEditor.apply();
    }

    public String getStripeSubscriptionId() {
        return appSharedPrefs.getString("stripeSubscriptionId", "");
    }

    public void setStripeSubscriptionId(String stripeSubscriptionId) {
        prefsEditor.putString("stripeSubscriptionId", stripeSubscriptionId);
        prefsEditor.apply();
    }

    public String getSubscriptionName() {
        return appSharedPrefs.getString("subscriptionName", "");
    }

    public void setSubscriptionName(String subscriptionName) {
        prefsEditor.putString("subscriptionName", subscriptionName);
        prefsEditor.apply();
    }

    public String getSubscriptionStart() {
        // The start and stop values are plain strings. Nothing here parses or checks them, so
        // their format is whatever the caller passed to setSubscriptionStart.
        return appSharedPrefs.getString("subscriptionStartDate", "");
    }

    public void setSubscriptionStart(String subscriptionStartDate) {
        prefsEditor.putString("subscriptionStartDate", subscriptionStartDate);
        prefsEditor.apply();
    }

    public String getSubscriptionStop() {
        // Uses a key independent of the start value; setting one neither clears nor checks the
        // other.
        return appSharedPrefs.getString("subscriptionStopDate", "");
    }

    public void setSubscriptionStop(String subscriptionStopDate) {
        prefsEditor.putString("subscriptionStopDate", subscriptionStopDate);
        prefsEditor.apply();
    }

    public String getDeviceIp() {
        return appSharedPrefs.getString("DeviceIp", "");
    }

    public void setDeviceIp(String DeviceIp) {
        prefsEditor.putString("DeviceIp", DeviceIp);
        prefsEditor.apply();
    }

    public String getEmailAddress() {
        return appSharedPrefs.getString("emailAddress", "");
    }

    public void setEmailAddress(String emailAddress) {
        prefsEditor.putString("emailAddress", emailAddress);
        prefsEditor.apply();
    }

    public String getFirstName() {
        return appSharedPrefs.getString("firstName", "");
    }

    public void setFirstName(String firstName) {
        prefsEditor.putString("firstName", firstName);
        prefsEditor.apply();
    }

    public String getLastName() {
        return appSharedPrefs.getString("lastName", "");
    }

    public void setLastName(String lastName) {
        prefsEditor.putString("lastName", lastName);
        prefsEditor.apply();
    }

    public String getClientPass() {
        return appSharedPrefs.getString("clientPass", "");
    }

    public void setClientPass(String clientPass) {
        prefsEditor.putString("clientPass", clientPass);
        prefsEditor.apply();
    }


    //region HOME
    public Integer getHomeLastSelectedItem() {
        // Row and item positions are stored under two keys, "lastRow" and "lastRowItem", by two
        // separate setters that each call apply. A caller restoring a selection reads both and
        // gets 0 for each one that was never saved.
        return appSharedPrefs.getInt("lastRowItem", 0);
    }

    public void setHomeLastSelectedItem(Integer lastRowItem) {
        prefsEditor.putInt("lastRowItem", lastRowItem);
        prefsEditor.apply();
    }


    public Integer getHomeLastSelectedRow() {
        return appSharedPrefs.getInt("lastRow", 0);
    }

    public void setHomeLastSelectedRow(Integer lastRow) {
        prefsEditor.putInt("lastRow", lastRow);
        prefsEditor.apply();
    }

    public Boolean getTodayMoviePlay() {
        // Defaults to false until setTodayMoviePlay stores true.
        return appSharedPrefs.getBoolean("todayPlay", false);
    }

    public void setTodayMoviePlay(Boolean todayMoviePlay) {
        prefsEditor.putBoolean("todayPlay", todayMoviePlay);
        prefsEditor.apply();
    }
    //endregion

    //region popcornMovies
    public String getLastSearchTypePopcorn() {
        // Defaults to "new", like getLastSearchType and getLastSearchTypeSeries. Apart from the
        // MAC and language getters, these three are the only string getters here with a non-empty
        // default.
        return appSharedPrefs.getString("LastSearchTypePopcorn", "new");
    }

    public void setLastSearchTypePopcorn(String lastSearchTypePopcorn) {
        prefsEditor.putString("LastSearchTypePopcorn", lastSearchTypePopcorn);
        prefsEditor.apply();
    }

    public Integer getPopcornLastItem() {
        // The popcorn row and item use keys separate from the home row and item, so each screen
        // restores its own position.
        return appSharedPrefs.getInt("PopcornLastItem", 0);
    }

    public void setPopcornLastItem(Integer popcornLastItem) {
        prefsEditor.putInt("PopcornLastItem", popcornLastItem);
        prefsEditor.apply();
    }

    public String getLastSearchType() {
        // Shares the "new" default with the popcorn and series variants but stores under its own
        // key, "LastSearchType".
        return appSharedPrefs.getString("LastSearchType", "new");
    }

    public void setLastSearchType(String lastSearchType) {
        prefsEditor.putString("LastSearchType", lastSearchType);
        prefsEditor.apply();
    }

    public Integer getPopcornLastRow() {
        return appSharedPrefs.getInt("PopcornLastRow", 0);
    }

    public void setPopcornLastRow(Integer popcornLastRow) {
        prefsEditor.putInt("PopcornLastRow", popcornLastRow);
        prefsEditor.apply();
    }
    //endregion

    //region General
    public Integer getDemandCountRequest() {
        // This class only stores the number. Any counting is done by the caller, which reads,
        // changes and writes the value back through two separate calls.
        return appSharedPrefs.getInt("demandCountRequest", 0);
    }

    public void setDemandCountRequest(Integer demandCountRequest) {
        prefsEditor.putInt("demandCountRequest", demandCountRequest);
        prefsEditor.apply();
    }

    public Boolean getSearchScreens() {
        // Defaults to true, so the value reads as enabled until setSearchScreens(false) is stored.
        return appSharedPrefs.getBoolean("searchScreens", true);
    }

    public void setSearchScreens(Boolean searchScreens) {
        prefsEditor.putBoolean("searchScreens", searchScreens);
        prefsEditor.apply();
    }

    public String getNotificationMovie() {
        return appSharedPrefs.getString("NotificationMovie", "");
    }

    public void setNotificationMovie(String notificationMovie) {
        prefsEditor.putString("NotificationMovie", notificationMovie);
        prefsEditor.apply();
    }

    public Boolean getLiveStreamType() {
        // Reads the Boolean under key "LiveStreamType", defaulting to false.
        return appSharedPrefs.getBoolean("LiveStreamType", false);
    }

    public void setLiveStreamType(Boolean LiveStreamType) {
        prefsEditor.putBoolean("LiveStreamType", LiveStreamType);
        prefsEditor.apply();
    }
    //endregion

    //region FavoriteChannel
    public Integer getFavoriteLastChannelSelected() {
        return appSharedPrefs.getInt("FavoriteLastChannelSelected", 0);
    }

    public void setFavoriteLastChannelSelected(Integer valueFavoriteLastChannelSelected) {
        prefsEditor.putInt("FavoriteLastChannelSelected", valueFavoriteLastChannelSelected);
        prefsEditor.apply();
    }

    public Integer getFavoriteMenuPosition() {
        // Defaults to 1, the only int getter here whose fallback is 1, so an unset favorite menu
        // position reads as 1 rather than 0.
        return appSharedPrefs.getInt("FavoriteMenuPosition", 1);
    }

    public void setFavoriteMenuPosition(Integer favoriteMenuPosition) {
        prefsEditor.putInt("FavoriteMenuPosition", favoriteMenuPosition);
        prefsEditor.apply();
    }

    public Integer getLastFavoriteLiveChannelRow() {
        // The favorite live row and item are a pair written by separate setters; each one defaults
        // to 0 on its own.
        return appSharedPrefs.getInt("LastFavoriteLiveChannelRow", 0);
    }

    public void setLastFavoriteLiveChannelRow(Integer lastFavoriteLiveChannelRow) {
        prefsEditor.putInt("LastFavoriteLiveChannelRow", lastFavoriteLiveChannelRow);
        prefsEditor.apply();
    }

    public Integer getLastFavoriteLiveChannelItem() {
        return appSharedPrefs.getInt("LastFavoriteLiveChannelItem", 0);
    }

    public void setLastFavoriteLiveChannelItem(Integer lastFavoriteLiveChannelItem) {
        prefsEditor.putInt("LastFavoriteLiveChannelItem", lastFavoriteLiveChannelItem);
        prefsEditor.apply();
    }
    //endregion

    public String getEndpointXstreamHttps() {
        // The https and http endpoint strings are stored under separate keys, and both default to
        // "". Setting one leaves the other unchanged.
        return appSharedPrefs.getString("endpointXstreamHttps", "");
    }

    public void setEndpointXstreamHttps(String endpointXstreamHttps) {
        prefsEditor.putString("endpointXstreamHttps", endpointXstreamHttps);
        prefsEditor.apply();
    }

    public String getStoredPlaylist() {
        // Whatever string the caller stores is kept whole under "storedPlaylist" and returned as
        // is, or "" when unset.
        return appSharedPrefs.getString("storedPlaylist", "");
    }

    public void setStoredPlaylist(String storedPlaylist) {
        prefsEditor.putString("storedPlaylist", storedPlaylist);
        prefsEditor.apply();
    }

    public String getEndpointXstreamHttp() {
        return appSharedPrefs.getString("endpointXstreamHttp", "");
    }

    public void setEndpointXstreamHttp(String endpointXstreamHttp) {
        prefsEditor.putString("endpointXstreamHttp", endpointXstreamHttp);
        prefsEditor.apply();
    }

    public String getXusername() {
        // Returns "" until setXusername runs; it is stored apart from the client user key read by
        // getClientUser.
        return appSharedPrefs.getString("xusername", "");
    }

    public void setXusername(String xusername) {
        prefsEditor.putString("xusername", xusername);
        prefsEditor.apply();
    }

    public String getXpassword() {
        return appSharedPrefs.getString("xpassword", "");
    }

    public void setXpassword(String xpassword) {
        prefsEditor.putString("xpassword", xpassword);
        prefsEditor.apply();
    }

    public String getLanguage() {
        // Defaults to "en-US" until setLanguage stores another string. Nothing here checks the
        // format of the stored value.
        return appSharedPrefs.getString("Language", "en-US");
    }

    public void setLanguage(String Language) {
        prefsEditor.putString("Language", Language);
        prefsEditor.apply();
    }

    public String getLanguageSubtitle() {
        // Defaults to "eng" and is stored separately from getLanguage, so the two values can
        // differ.
        return appSharedPrefs.getString("LanguageSubtitle", "eng");
    }

    public void setLanguageSubtitle(String LanguageSubtitle) {
        prefsEditor.putString("LanguageSubtitle", LanguageSubtitle);
        prefsEditor.apply();
    }

    //region LiveChannel
    public Integer getLastCategoryMenuPosition() {
        // In this region some accessors use Integer and others primitive int, but all read with a
        // default of 0.
        return appSharedPrefs.getInt("lastCategoryMenuPosition", 0);
    }

    public void setLastCategoryMenuPosition(Integer lastCategoryMenuPosition) {
        prefsEditor.putInt("lastCategoryMenuPosition", lastCategoryMenuPosition);
        prefsEditor.apply();
    }

    public Integer getLiveSelectedCatId() {
        // The category id and name are stored by separate setters under "LiveSelectedCatId" and
        // "LiveSelectedCatName". Nothing here keeps them in step, so a caller that updates one
        // must update the other itself.
        return appSharedPrefs.getInt("LiveSelectedCatId", 0);
    }

    public void setLiveSelectedCatId(Integer liveSelectedCatId) {
        prefsEditor.putInt("LiveSelectedCatId", liveSelectedCatId);
        prefsEditor.apply();
    }

    public String getLiveSelectedCatName() {
        return appSharedPrefs.getString("LiveSelectedCatName", "");
    }

    public void setLiveSelectedCatName(String liveSelectedCatName) {
        prefsEditor.putString("LiveSelectedCatName", liveSelectedCatName);
        prefsEditor.apply();
    }

    public Integer getLastLiveChannelPosition() {
        return appSharedPrefs.getInt("LastLiveChannelPosition", 0);
    }

    public void setLastLiveChannelPosition(Integer lastLiveChannelPosition) {
        prefsEditor.putInt("LastLiveChannelPosition", lastLiveChannelPosition);
        prefsEditor.apply();
    }

    public Integer getLastLiveChannelRow() {
        return appSharedPrefs.getInt("LastLiveChannelRow", 0);
    }

    public void setLastLiveChannelRow(Integer lastLiveChannelRow) {
        prefsEditor.putInt("LastLiveChannelRow", lastLiveChannelRow);
        prefsEditor.apply();
    }

    public int getLiveMenuPosition() {
        // Returns a primitive int, so callers get 0 directly when unset, with no unboxing.
        return appSharedPrefs.getInt("LiveMenuPosition", 0);
    }

    public void setLiveMenuPosition(int liveMenuPosition) {
        // The parameter is a primitive int, so this setter cannot receive null.
        prefsEditor.putInt("LiveMenuPosition", liveMenuPosition);
        prefsEditor.apply();
    }

    public int getLiveMenuPackId() {
        return appSharedPrefs.getInt("LiveMenuPackId", 0);
    }

    public void setLiveMenuPackId(int liveMenuPackId) {
        prefsEditor.putInt("LiveMenuPackId", liveMenuPackId);
        prefsEditor.apply();
    }

    public Integer getLastCategoryPlayerPressed() {
        return appSharedPrefs.getInt("LastCategoryPlayerPressed", 0);
    }

    public void setLastCategoryPlayerPressed(Integer lastCategoryPlayerPressed) {
        prefsEditor.putInt("LastCategoryPlayerPressed", lastCategoryPlayerPressed);
        prefsEditor.apply();
    }

    public int getLiveChannelPackId() {
        return appSharedPrefs.getInt("LiveChannelPackId", 0);
    }

    public void setLiveChannelPackId(int liveChannelPackId) {
        prefsEditor.putInt("LiveChannelPackId", liveChannelPackId);
        prefsEditor.apply();
    }

    public int getLastChannelSource() {
        return appSharedPrefs.getInt("lastChannelSource", 0);
    }

    public void setLastChannelSource(int lastChannelSource) {
        prefsEditor.putInt("lastChannelSource", lastChannelSource);
        prefsEditor.apply();
    }

    public int getFullMenuChannelPosition() {
        return appSharedPrefs.getInt("FullMenuChannelPosition", 0);
    }

    public void setFullMenuChannelPosition(int fullMenuChannelPosition) {
        prefsEditor.putInt("FullMenuChannelPosition", fullMenuChannelPosition);
        prefsEditor.apply();
    }

    public String getLastChannelIcon() {
        return appSharedPrefs.getString("LastChannelIcon", "");
    }

    public void setLastChannelIcon(String lastChannelIcon) {
        prefsEditor.putString("LastChannelIcon", lastChannelIcon);
        prefsEditor.apply();
    }

    /**
     * The key is "getLastChannelName", the same text as the method name. Keep it unchanged, or
     * names already stored on the device are lost.
     */
    public String getGetLastChannelName() {
        return appSharedPrefs.getString("getLastChannelName", "");
    }

    public void setGetLastChannelName(String getLastChannelName) {
        prefsEditor.putString("getLastChannelName", getLastChannelName);
        prefsEditor.apply();
    }

    public Integer getLastChannelSelectedParental() {
        // Stored as an int, defaulting to 0.
        return appSharedPrefs.getInt("LastChannelSelectedParental", 0);
    }

    public void setLastChannelSelectedParental(Integer lastChannelSelectedParental) {
        prefsEditor.putInt("LastChannelSelectedParental", lastChannelSelectedParental);
        prefsEditor.apply();
    }

    public int getEpgPackageId() {
        // epgPackageId uses int while lastEpgPosition below uses Integer; both default to 0.
        return appSharedPrefs.getInt("epgPackageId", 0);
    }

    public void setEpgPackageId(int epgPackageId) {
        prefsEditor.putInt("epgPackageId", epgPackageId);
        prefsEditor.apply();
    }

    public Integer getLastEpgPosition() {
        return appSharedPrefs.getInt("lastEpgPosition", 0);
    }

    public void setLastEpgPosition(Integer lastEpgPosition) {
        prefsEditor.putInt("lastEpgPosition", lastEpgPosition);
        prefsEditor.apply();
    }
    //endregion

    //region movies
    public Integer getLastMovieCategoryId() {
        // The movie category id, position and name form a set written by three separate setters.
        // Each defaults independently, to 0, 0 and "".
        return appSharedPrefs.getInt("LastMovieCategoryId", 0);
    }

    public void setLastMovieCategoryId(Integer lastMovieCategoryId) {
        prefsEditor.putInt("LastMovieCategoryId", lastMovieCategoryId);
        prefsEditor.apply();
    }

    public Integer getLastMovieCategoryPosition() {
        return appSharedPrefs.getInt("LastMovieCategoryPosition", 0);
    }

    public void setLastMovieCategoryPosition(Integer lastMovieCategoryPosition) {
        prefsEditor.putInt("LastMovieCategoryPosition", lastMovieCategoryPosition);
        prefsEditor.apply();
    }

    public String getLastMovieCategoryName() {
        return appSharedPrefs.getString("LastMovieCategoryName", "");
    }

    public void setLastMovieCategoryName(String lastMovieCategoryName) {
        prefsEditor.putString("LastMovieCategoryName", lastMovieCategoryName);
        prefsEditor.apply();
    }
    //endregion

    //region MovieNew
    public Integer getLastRowNewMovie() {
        // The new-movie keys, "lastRowNewMovie" and "setLastItemNewMovie", are separate from the
        // full-movie keys below, so the two screens keep separate positions.
        return appSharedPrefs.getInt("lastRowNewMovie", 0);
    }

    public void setLastRowNewMovie(Integer lastRowNewMovie) {
        prefsEditor.putInt("lastRowNewMovie", lastRowNewMovie);
        prefsEditor.apply();
    }

    public Integer getSetLastItemNewMovie() {
        // The accessor names begin with getSet and setSet because the key itself is
        // "setLastItemNewMovie".
        return appSharedPrefs.getInt("setLastItemNewMovie", 0);
    }

    public void setSetLastItemNewMovie(Integer setLastItemNewMovie) {
        prefsEditor.putInt("setLastItemNewMovie", setLastItemNewMovie);
        prefsEditor.apply();
    }

    public Boolean getFocusOnPlay() {
        // Defaults to false until setFocusOnPlay stores true.
        return appSharedPrefs.getBoolean("focusOnPlay", false);
    }

    public void setFocusOnPlay(Boolean focusOnPlay) {
        prefsEditor.putBoolean("focusOnPlay", focusOnPlay);
        prefsEditor.apply();
    }
    //endregion

    public Integer getGenreLastRow() {
        // The genre row and item use their own keys and default to 0.
        return appSharedPrefs.getInt("GenreLastRow", 0);
    }

    public void setGenreLastRow(Integer genreLastRow) {
        prefsEditor.putInt("GenreLastRow", genreLastRow);
        prefsEditor.apply();
    }

    public Integer getGenreLastItem() {
        return appSharedPrefs.getInt("GenreLastItem", 0);
    }

    public void setGenreLastItem(Integer genreLastItem) {
        prefsEditor.putInt("GenreLastItem", genreLastItem);
        prefsEditor.apply();
    }

    //region Full Movie
    public Integer getLastRowFullMovie() {
        // This full-movie pair follows the same pattern as the new-movie pair but uses "FullMovie"
        // keys.
        return appSharedPrefs.getInt("lastRowFullMovie", 0);
    }

    public void setLastRowFullMovie(Integer lastRowFullMovie) {
        prefsEditor.putInt("lastRowFullMovie", lastRowFullMovie);
        prefsEditor.apply();
    }

    public Integer getSetLastItemFullMovie() {
        return appSharedPrefs.getInt("setLastItemFullMovie", 0);
    }

    public void setSetLastItemFullMovie(Integer setLastItemFullMovie) {
        prefsEditor.putInt("setLastItemFullMovie", setLastItemFullMovie);
        prefsEditor.apply();
    }
    //endregion

    //region WebSeries
    public Integer getLastSeriesCategoryId() {
        // The series category id, position and name mirror the movie region using "LastSeries"
        // keys, and each defaults on its own.
        return appSharedPrefs.getInt("LastSeriesCategoryId", 0);
    }

    public void setLastSeriesCategoryId(Integer lastSeriesCategoryId) {
        prefsEditor.putInt("LastSeriesCategoryId", lastSeriesCategoryId);
        prefsEditor.apply();
    }

    public Integer getLastSeriesCategoryPosition() {
        return appSharedPrefs.getInt("LastSeriesCategoryPosition", 0);
    }

    public void setLastSeriesCategoryPosition(Integer lastSeriesCategoryPosition) {
        prefsEditor.putInt("LastSeriesCategoryPosition", lastSeriesCategoryPosition);
        prefsEditor.apply();
    }

    public String getLastSeriesCategoryName() {
        return appSharedPrefs.getString("LastSeriesCategoryName", "");
    }

    public void setLastSeriesCategoryName(String lastSeriesCategoryName) {
        prefsEditor.putString("LastSeriesCategoryName", lastSeriesCategoryName);
        prefsEditor.apply();
    }

    public Integer getLastSeriesRowSelected() {
        // The series row and item are saved separately, so a caller restoring a selection should
        // read both.
        return appSharedPrefs.getInt("LastSeriesRowSelected", 0);
    }

    public void setLastSeriesRowSelected(Integer lastSeriesRowSelected) {
        prefsEditor.putInt("LastSeriesRowSelected", lastSeriesRowSelected);
        prefsEditor.apply();
    }

    public Integer getLastSeriesItemSelected() {
        return appSharedPrefs.getInt("LastSeriesItemSelected", 0);
    }

    public void setLastSeriesItemSelected(Integer lastSeriesItemSelected) {
        prefsEditor.putInt("LastSeriesItemSelected", lastSeriesItemSelected);
        prefsEditor.apply();
    }
    //endregion

    public String getEpisodeTitle() {
        // Returns "" until setEpisodeTitle runs.
        return appSharedPrefs.getString("episodeTitle", "");
    }

    public void setEpisodeTitle(String episodeTitle) {
        prefsEditor.putString("episodeTitle", episodeTitle);
        prefsEditor.apply();
    }

    public String getLastSearchTypeSeries() {
        // Defaults to "new", like the popcorn and general search-type getters, but uses its own
        // key.
        return appSharedPrefs.getString("LastSearchTypeSeries", "new");
    }

    public void setLastSearchTypeSeries(String lastSearchTypeSeries) {
        prefsEditor.putString("LastSearchTypeSeries", lastSearchTypeSeries);
        prefsEditor.apply();
    }

    public Boolean getBoxAutostart() {
        // Defaults to false, so autostart reads as off until setBoxAutostart(true) is stored.
        return appSharedPrefs.getBoolean("autostart", false);
    }

    public void setBoxAutostart(Boolean autostart) {
        // Ends with apply like every other setter, so it does not block the caller and returns no
        // success flag.
        prefsEditor.putBoolean("autostart", autostart);
        prefsEditor.apply();
    }

    //endregion
}
