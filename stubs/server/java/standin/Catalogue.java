package standin;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in data: the catalogue behind the stand-in for the operator's portal and the viewer's
 * Xtream server, used by the start command (AppStart) and the tests. It is read from
 * /standin/catalogue.json on the class path (stubs/data) and lives in memory; the server changes
 * it as the app works (demands, read messages, client details, heartbeats, reports). Tests may
 * change it too, as the operator would (activate the OTP, renew the Xtream line).
 */
public class Catalogue {

    public Portal portal;
    public Account account;
    public List<LiveCategory> live = new ArrayList<>();
    public List<MovieCategory> movies = new ArrayList<>();
    public List<SeriesCategory> series = new ArrayList<>();
    public List<PopcornMovie> popcorn = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Demand> demands = new ArrayList<>();
    public List<Heartbeat> heartbeats = new ArrayList<>();
    public List<Report> reports = new ArrayList<>();

    /** The portal's own settings, as its start answer (api/) hands them out. */
    public static class Portal {
        public int checkUpdate;
        public int checkHeartbeat;
        public int checkMessage;
        public int checkSubscription;
        public String stripeKey;
        public int appVersion;
        public List<String> prices = new ArrayList<>();
        public int demandQuota;
    }

    /** The one client; it is registered under the device's MAC when the server starts. */
    public static class Account {
        public int clientId;
        public String firstName;
        public String lastName;
        public String webUser;
        public String webPass;
        public String otpCode;
        public boolean otpActive;
        public String email;
        public String deviceIp;
        public String stripeCustomerId;
        public String stripeSubscriptionId;
        public String startDate;
        public String endDate;
        public boolean enablePopcorn;
        public boolean demo;
        public Card card;
        public Playlist playlist;
        public XtreamLine xtream;
    }

    public static class Card {
        public String brand;
        public int expMonth;
        public int expYear;
        public String last4;
    }

    public static class Playlist {
        public int id;
        public String name;
    }

    /** The viewer's line on the Xtream server; expDate is in epoch seconds. */
    public static class XtreamLine {
        public String user;
        public String pass;
        public long expDate;
        public long createdAt;
        public int maxConnections;
        public int activeCons;
    }

    public static class LiveCategory {
        public String id;
        public String name;
        public List<Channel> channels = new ArrayList<>();
    }

    public static class Channel {
        public int id;
        public String name;
        /** One day's programmes, repeated back to back. */
        public List<Programme> epg = new ArrayList<>();
    }

    public static class Programme {
        public String title;
        public String description;
        public int minutes;
    }

    public static class MovieCategory {
        public String id;
        public String name;
        public List<Movie> movies = new ArrayList<>();
    }

    public static class Movie {
        public int id;
        public String name;
        public String ext;
        /** Epoch seconds the movie was added to the server. */
        public long added;
        public String rating;
        public String releaseDate;
        public String genre;
        public String plot;
        /** The info's description when the server gives one of its own (null: the plot). */
        public String description;
        public String cast;
        public String director;
        public int minutes;
        public String tmdbId;
        public String trailer;
    }

    public static class SeriesCategory {
        public String id;
        public String name;
        public List<Show> series = new ArrayList<>();
    }

    public static class Show {
        public int id;
        public String name;
        public String genre;
        public String plot;
        public String cast;
        public String director;
        public String releaseDate;
        public String rating;
        public String trailer;
        public List<Season> seasons = new ArrayList<>();
    }

    public static class Season {
        public int number;
        public String name;
        public String overview;
        public List<Episode> episodes = new ArrayList<>();
    }

    public static class Episode {
        public int id;
        public String title;
        public String ext;
        public String plot;
        public String releaseDate;
        public int minutes;
    }

    /** A movie of the operator's own catalogue; library false = only in the request list. */
    public static class PopcornMovie {
        public int id;
        public String imdb;
        public String title;
        public String year;
        public String genres;
        public String runtime;
        public int percentage;
        public String synopsys;
        public String certification;
        public String trailer;
        public boolean library;
        public List<String> subtitles = new ArrayList<>();
    }

    /** A message to one client (or to all when mass); movieImdb names a popcorn movie. */
    public static class Message {
        public int id;
        public int clientId;
        public String title;
        public String text;
        public boolean read;
        public boolean mass;
        public boolean movieRequest;
        public String movieImdb;
        public String date;
    }

    public static class Demand {
        public int clientId;
        public String imdb;
        public String mac;
        public boolean served;
    }

    public static class Heartbeat {
        public int clientId;
        public String wifi;
        public String model;
        public String soft;
    }

    public static class Report {
        public int clientId;
        public String title;
        public String imdb;
        public String url;
        public boolean label;
        public boolean video;
        public boolean sound;
        public boolean subtitles;
    }

    /** Reads the catalogue; its Xtream line must have expired (only tests renew it, in memory). */
    public static Catalogue load() {
        Catalogue catalogue;
        try (InputStream in = Catalogue.class.getResourceAsStream("/standin/catalogue.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            catalogue = new Gson().fromJson(reader, Catalogue.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /standin/catalogue.json", e);
        }
        if (catalogue.account.xtream.expDate * 1000 > System.currentTimeMillis()) {
            throw new IllegalStateException("catalogue.json: the Xtream line's expDate must lie in the past");
        }
        return catalogue;
    }

    public Movie movie(int id) {
        for (MovieCategory category : movies) {
            for (Movie movie : category.movies) {
                if (movie.id == id) {
                    return movie;
                }
            }
        }
        return null;
    }

    public MovieCategory categoryOf(Movie movie) {
        for (MovieCategory category : movies) {
            if (category.movies.contains(movie)) {
                return category;
            }
        }
        return null;
    }

    public Show show(int id) {
        for (SeriesCategory category : series) {
            for (Show show : category.series) {
                if (show.id == id) {
                    return show;
                }
            }
        }
        return null;
    }

    public SeriesCategory categoryOf(Show show) {
        for (SeriesCategory category : series) {
            if (category.series.contains(show)) {
                return category;
            }
        }
        return null;
    }

    public Episode episode(int id) {
        for (SeriesCategory category : series) {
            for (Show show : category.series) {
                for (Season season : show.seasons) {
                    for (Episode episode : season.episodes) {
                        if (episode.id == id) {
                            return episode;
                        }
                    }
                }
            }
        }
        return null;
    }

    public Channel channel(int id) {
        for (LiveCategory category : live) {
            for (Channel channel : category.channels) {
                if (channel.id == id) {
                    return channel;
                }
            }
        }
        return null;
    }

    public PopcornMovie popcorn(String imdb) {
        for (PopcornMovie movie : popcorn) {
            if (movie.imdb.equalsIgnoreCase(imdb)) {
                return movie;
            }
        }
        return null;
    }
}
