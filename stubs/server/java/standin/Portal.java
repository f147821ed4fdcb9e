/*
 * Routes each portal call by its path to answers built from the server's one in-memory Catalogue,
 * and several calls change that catalogue: account details, a message's read flag, reports,
 * demands and heartbeats. Paths that `api` does not match go to `popcornCall` when they start with
 * api/pop/. Any other path must first pass `line`, which checks the Xtream address, user and pass.
 * If that check fails, the live, movie, home and series families get [] and everything else gets a
 * 404. `secure` lets card and subscription reads through only for the account's own Stripe
 * customer id, and answers cancel, pay, card-update and account calls with fixed refusals that
 * ignore their arguments. Client and device checks compare against the single account's id and the
 * server's device MAC.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Stand-in for the operator's portal (tv_api/ and secure/), used by the start command (AppStart)
 * and the tests. Every answer is a JSON array computed from the catalogue ([] when nothing
 * matches): device check and subscription, playlist, messages, live/movie/series lists (the
 * portal's proxy of the Xtream line: it answers only for the line's own server, user and pass),
 * EPG, popcorn collections and searches, demands with their quota, reports, heartbeats and the
 * client's details. The subscription answers unpaid and every payment call declines.
 */
class Portal {

    static final int SENTINEL = 661974;

    private final StandinServer server;
    private final Random random = new Random();

    Portal(StandinServer server) {
        this.server = server;
    }

    StandinServer.Answer api(String path, Map<String, String> q) {
        Catalogue c = server.catalogue();
        Catalogue.Account a = c.account;
        switch (path) {
            case "api/":
                if (c.portal == null) {
                    return json();
                }
                return json(obj("id", 1, "check_update", c.portal.checkUpdate, "check_heartbeat", c.portal.checkHeartbeat,
                        "check_message", c.portal.checkMessage, "check_subscription", c.portal.checkSubscription,
                        "endpoint_storage_movie", server.baseUrl() + "storage/", "endpoint_xstream_https", c.portal.stripeKey,
                        "endpointSubtitle", server.baseUrl() + "subs/"));
            case "api/auth/check":
                if (!device(q.get("mac"))) {
                    return json(obj("id", 404, "Status", "THIS DEVICE IS NOT REGISTERED\n" + q.get("mac"), "ClientOtpActive", false));
                }
                return json(obj("id", 202, "Status", "DEVICE REGISTERED", "ClientCrm", a.clientId, "ClientOtp", a.otpCode,
                        "ClientUser", a.webUser, "ClientPass", a.webPass, "ClientOtpActive", a.otpActive));
            case "api/auth/subs":
                if (!client(c, q.get("client")) || !device(q.get("mac"))) {
                    return json();
                }
                boolean paid = server.subscriptionPaid(a);
                return json(obj("id", a.clientId, "nickName", a.firstName, "nick_last", a.lastName, "userName", a.webUser,
                        "userPass", a.webPass, "otpCode", a.otpCode, "otpActivated", a.otpActive, "activeAccount", paid,
                        "enablePopcorn", a.enablePopcorn, "stripeCustomerId", a.stripeCustomerId == null ? "not available" : a.stripeCustomerId,
                        "stripeSubscriptionId", a.stripeSubscriptionId, "emailAddress", a.email, "startDate", a.startDate,
                        "endDate", a.endDate, "subscryptionName", paid ? "ACTIVE" : a.stripeCustomerId == null ? "TRIAL EXPIRED" : "EXPIRED",
                        "device_ip", a.deviceIp, "demo", a.demo));
            case "api/auth/playlist":
                if (!client(c, q.get("userId"))) {
                    return json();
                }
                return json(obj("id", a.playlist.id, "client_id", a.clientId, "playlist_name", a.playlist.name,
                        "xserver", server.xtreamUrl(), "xuser", a.xtream.user, "xpass", a.xtream.pass, "active", true));
            case "api/auth/update/":
                return json(obj("versionNumber", c.portal.appVersion));
            case "api/auth/update/user":
                if (!client(c, q.get("userId"))) {
                    return json(obj("id", 404, "Status", "CLIENT NOT FOUND"));
                }
                a.firstName = q.getOrDefault("first", a.firstName);
                a.lastName = q.getOrDefault("last", a.lastName);
                a.webUser = q.getOrDefault("user", a.webUser);
                a.webPass = q.getOrDefault("pass", a.webPass);
                return json(obj("id", 202, "Status", "YOUR DETAILS HAVE BEEN UPDATED"));
            case "api/message/read":
                return StandinServer.Answer.json(messages(c, q.get("wifiMac")));
            case "api/message/update":
                for (Catalogue.Message message : c.messages) {
                    if (String.valueOf(message.id).equals(q.get("messageId")) && !message.mass) {
                        message.read = true;
                        return json(notification(c, message));
                    }
                }
                return json();
            case "api/message/movie":
                Catalogue.PopcornMovie delivered = q.get("imdbid") == null ? null : c.popcorn(q.get("imdbid"));
                return delivered == null || !delivered.library ? json() : json(popcorn(delivered));
            case "api/demand/stat":
                return client(c, q.get("clientId")) ? json(demandStatus(c)) : json();
            case "api/demand/insert":
                return json(insertDemand(c, q));
            case "api/movies/report":
                Catalogue.Report report = new Catalogue.Report();
                report.clientId = parse(q.get("cId"));
                report.title = q.get("showT");
                report.imdb = q.get("showI");
                report.url = q.get("epUrl");
                report.label = "true".equals(q.get("label"));
                report.video = "true".equals(q.get("vid"));
                report.sound = "true".equals(q.get("sound"));
                report.subtitles = "true".equals(q.get("subs"));
                c.reports.add(report);
                return json(obj("id", 202, "status", "REPORT RECEIVED"));
            case "api/price":
                List<Object> prices = new ArrayList<>();
                for (String code : c.portal.prices) {
                    prices.add(obj("code", code));
                }
                return StandinServer.Answer.json(prices);
            case "api/user/stripe":
                if (a.stripeCustomerId == null || !a.stripeCustomerId.equals(q.get("stripeCustId"))) {
                    return json();
                }
                return json(obj("stripeCustomerId", a.stripeCustomerId, "subscriptionId", a.stripeSubscriptionId,
                        "bucketListName", c.portal.prices.get(1), "periodStart", a.startDate, "periodEnd", a.endDate,
                        "cancelAt", "", "status", stripeStatus(a)));
            default:
                break;
        }
        if (path.startsWith("api/pop/")) {
            return popcornCall(c, path.substring("api/pop/".length()), q);
        }
        if (!line(c, q)) {
            return path.startsWith("api/live/") || path.startsWith("api/mov/") || path.startsWith("api/home/")
                    || path.startsWith("api/tiz/") ? json() : Media.notFound();
        }
        return xtreamCall(c, path, q);
    }

    StandinServer.Answer secure(String path, Map<String, String> q) {
        Catalogue c = server.catalogue();
        Catalogue.Account a = c.account;
        boolean customer = a.stripeCustomerId != null && a.stripeCustomerId.equals(q.get("stripeCustomerId"));
        switch (path) {
            case "api/auth/heartbeat":
                if (!client(c, q.get("clientId"))) {
                    return json();
                }
                Catalogue.Heartbeat heartbeat = new Catalogue.Heartbeat();
                heartbeat.clientId = a.clientId;
                heartbeat.wifi = q.get("wifi");
                heartbeat.model = q.get("model");
                heartbeat.soft = q.get("soft");
                c.heartbeats.add(heartbeat);
                return json(obj("id", 202));
            case "api/stripe/get/card":
                return customer && a.card != null ? json(obj("brand", a.card.brand, "exp_month", a.card.expMonth,
                        "exp_year", a.card.expYear, "last4", a.card.last4)) : json();
            case "api/stripe/get/subscription":
                return customer ? json(obj("periodStart", a.startDate, "periodEnd", a.endDate, "status", stripeStatus(a),
                        "bucketListId", c.portal.prices.get(1))) : json();
            case "api/stripe/customer/cancel":
                return json(obj("stripe", "NO ACTIVE SUBSCRIPTION TO CANCEL"));
            case "api/stripe/update/card":
            case "api/stripe/account":
            case "api/stripe/pay":
                return json(obj("stripe", "CARD DECLINED"));
            default:
                return Media.notFound();
        }
    }

    /** Calls that the portal answers from the viewer's Xtream line (credentials checked). */
    private StandinServer.Answer xtreamCall(Catalogue c, String path, Map<String, String> q) {
        List<Object> items = new ArrayList<>();
        switch (path) {
            case "api/live/cat":
                for (Catalogue.LiveCategory category : c.live) {
                    items.add(obj("category_id", category.id, "category_name", category.name, "parent_id", 0));
                }
                break;
            case "api/live/epg":
                Catalogue.Channel channel = c.channel(parse(q.get("channelId")));
                if (channel != null) {
                    items.addAll(epg(channel, Math.max(1, parse(q.get("days")))));
                }
                break;
            case "api/mov/cat":
                for (Catalogue.MovieCategory category : c.movies) {
                    items.add(obj("category_id", category.id, "category_name", category.name, "parent_id", 0));
                }
                break;
            case "api/home/new":
            case "api/mov/all":
            case "api/mov/new":
            case "api/mov/list":
            case "api/mov/new/rand":
                String categoryId = path.equals("api/mov/list") ? q.get("catId") : q.get("langCat");
                List<Catalogue.Movie> movies = new ArrayList<>();
                for (Catalogue.MovieCategory category : c.movies) {
                    if (categoryId == null || category.id.equals(categoryId)) {
                        movies.addAll(category.movies);
                    }
                }
                if (path.equals("api/home/new") || path.equals("api/mov/new")) {
                    movies.sort(Comparator.comparingLong((Catalogue.Movie m) -> m.added).reversed());
                    movies = movies.subList(0, Math.min(10, movies.size()));
                }
                if (path.equals("api/mov/new/rand")) {
                    Collections.shuffle(movies, random);
                    movies = movies.subList(0, Math.min(10, movies.size()));
                }
                for (Catalogue.Movie movie : movies) {
                    items.add(vodStream(c, movie));
                }
                break;
            case "api/mov/account":
                items.add(obj("user_info", Xtream.userInfo(c.account.xtream)));
                break;
            case "api/mov/info":
                Catalogue.Movie movie = c.movie(parse(q.get("streamId")));
                if (movie != null) {
                    items.add(obj("info", obj("movie_image", server.img("vod", movie.id, "poster"), "tmdb_id", movie.tmdbId,
                            "backdrop_path", List.of(server.img("vod", movie.id, "backdrop")), "youtube_trailer", movie.trailer,
                            "genre", movie.genre, "plot", movie.plot, "description", movie.description == null ? movie.plot : movie.description, "cast", movie.cast,
                            "actors", movie.cast, "director", movie.director, "rating", movie.rating,
                            "releasedate", movie.releaseDate, "duration_secs", movie.minutes * 60),
                            "movie_data", vodStream(c, movie)));
                }
                break;
            case "api/tiz/ser/cat":
                for (Catalogue.SeriesCategory category : c.series) {
                    items.add(obj("category_id", category.id, "category_name", category.name, "parent_id", 0));
                }
                break;
            case "api/tiz/ser/bycat":
            case "api/tiz/ser/all/cat":
            case "api/tiz/ser/all":
                for (Catalogue.SeriesCategory category : c.series) {
                    if (path.equals("api/tiz/ser/all") || category.id.equals(q.get("catId"))) {
                        for (Catalogue.Show show : category.series) {
                            items.add(show(category.id, show.id, show.name, show));
                        }
                    }
                }
                if (path.equals("api/tiz/ser/bycat") && !items.isEmpty()) {
                    // The last tile opens the category's full list (the app searches "SERIES").
                    items.add(show(q.get("catId"), SENTINEL, "ALL SERIES", null));
                }
                break;
            case "api/tiz/ser/season":
            case "api/tiz/ser/episode":
                Catalogue.Show show = c.show(parse(q.get("serId")));
                for (Catalogue.Season season : show == null ? List.<Catalogue.Season>of() : show.seasons) {
                    if (path.equals("api/tiz/ser/season")) {
                        items.add(obj("name", season.name, "episode_count", season.episodes.size(), "season_number", season.number,
                                "overview", season.overview, "cover", server.img("series", show.id, "season" + season.number)));
                    } else if (String.valueOf(season.number).equals(q.get("seasonId"))) {
                        int num = 1;
                        for (Catalogue.Episode episode : season.episodes) {
                            items.add(obj("id", String.valueOf(episode.id), "episode_num", num++, "title", episode.title,
                                    "container_extension", episode.ext, "season", season.number, "plot", episode.plot,
                                    "releasedate", episode.releaseDate, "duration_secs", episode.minutes * 60,
                                    "movie_image", server.img("episode", episode.id, "still")));
                        }
                    }
                }
                break;
            default:
                return Media.notFound();
        }
        return StandinServer.Answer.json(items);
    }

    private StandinServer.Answer popcornCall(Catalogue c, String path, Map<String, String> q) {
        if (path.equals("alphabet") || path.equals("year") || path.equals("genre")) {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Catalogue.PopcornMovie movie : sortedLibrary(c)) {
                List<String> keys = path.equals("alphabet") ? List.of(movie.title.substring(0, 1).toUpperCase())
                        : path.equals("year") ? List.of(movie.year) : List.of(movie.genres.split("/"));
                for (String key : keys) {
                    groups.computeIfAbsent(key, k -> new ArrayList<>()).add(popcorn(movie));
                }
            }
            List<Object> collection = new ArrayList<>();
            for (Map.Entry<String, List<Object>> group : groups.entrySet()) {
                // The last card of a row opens the search for the row (its genres text is the word).
                Map<String, Object> all = popcornCard(SENTINEL, String.valueOf(SENTINEL), "ALL " + group.getKey().toUpperCase(), "", group.getKey());
                all.put("trailer", "");
                all.put("subtitle_en", "0");
                all.put("subtitle_per", "0");
                group.getValue().add(all);
                collection.add(obj("category_name", group.getKey(), "MoviePopcornFiltered", group.getValue()));
            }
            return StandinServer.Answer.json(Map.of("homecollection", collection));
        }
        List<Catalogue.PopcornMovie> movies = path.equals("demand/filter") ? c.popcorn : sortedLibrary(c);
        if (path.equals("new")) {
            movies.sort(Comparator.comparing((Catalogue.PopcornMovie m) -> m.year).reversed());
        }
        List<Object> items = new ArrayList<>();
        for (Catalogue.PopcornMovie movie : movies) {
            boolean match;
            switch (path) {
                case "new":
                case "global/filter":
                    match = movie.library;
                    break;
                case "alphabet/filter":
                    match = q.get("word") != null && movie.title.toUpperCase().startsWith(q.get("word").toUpperCase());
                    break;
                case "year/filter":
                    match = movie.year.equals(q.get("year"));
                    break;
                case "genre/filter":
                    match = false;
                    for (String genre : movie.genres.split("/")) {
                        match |= genre.equalsIgnoreCase(q.get("genId"));
                    }
                    break;
                case "demand/filter":
                    match = !movie.library;
                    break;
                default:
                    return Media.notFound();
            }
            if (match) {
                items.add(popcorn(movie));
            }
        }
        return StandinServer.Answer.json(items);
    }

    private static List<Catalogue.PopcornMovie> sortedLibrary(Catalogue c) {
        List<Catalogue.PopcornMovie> library = new ArrayList<>();
        for (Catalogue.PopcornMovie movie : c.popcorn) {
            if (movie.library) {
                library.add(movie);
            }
        }
        library.sort(Comparator.comparing(m -> m.title));
        return library;
    }

    private Map<String, Object> popcorn(Catalogue.PopcornMovie movie) {
        Map<String, Object> card = popcornCard(movie.id, movie.imdb, movie.title, movie.year, movie.genres);
        card.put("synopsys", movie.synopsys);
        card.put("runtime", movie.runtime);
        card.put("percentage", movie.percentage);
        card.put("certification", movie.certification);
        card.put("trailer", movie.trailer);
        card.put("subtitle_en", movie.subtitles.contains("en") ? server.baseUrl() + "subs/" + movie.imdb + ".en.srt" : "0");
        card.put("subtitle_per", movie.subtitles.contains("fa") ? server.baseUrl() + "subs/" + movie.imdb + ".fa.srt" : "0");
        return card;
    }

    private Map<String, Object> popcornCard(int id, String imdb, String title, String year, String genres) {
        return obj("id", id, "imdb_id", imdb, "pages", 1, "title", title, "year", year, "synopsys", "",
                "runtime", "", "percentage", 0, "certification", "", "genres", genres,
                "poster", server.img("popcorn", imdb, "poster"), "fanart", server.img("popcorn", imdb, "fanart"), "banner", server.img("popcorn", imdb, "banner"));
    }

    private Map<String, Object> vodStream(Catalogue c, Catalogue.Movie movie) {
        return obj("num", movie.id, "name", movie.name, "stream_id", movie.id, "stream_icon", server.img("vod", movie.id, "cover"),
                "rating", movie.rating, "added", String.valueOf(movie.added), "category_id", c.categoryOf(movie).id,
                "container_extension", movie.ext);
    }

    /** A series tile; show null makes the category's "all series" tile. */
    private Map<String, Object> show(String categoryId, int id, String name, Catalogue.Show show) {
        return obj("series_id", id, "name", name, "cover", server.img("series", id, "cover"),
                "plot", show == null ? "" : show.plot, "cast", show == null ? "" : show.cast,
                "director", show == null ? "" : show.director, "genre", show == null ? "series" : show.genre,
                "releaseDate", show == null ? "" : show.releaseDate, "rating", show == null ? "0" : show.rating,
                "backdrop_path", show == null ? List.of() : List.of(server.img("series", id, "backdrop")),
                "youtube_trailer", show == null ? "" : show.trailer, "category_id", categoryId);
    }

    /** The channel's programmes from the current one until days from now; the day repeats. */
    private static List<Object> epg(Catalogue.Channel channel, int days) {
        List<Object> programmes = new ArrayList<>();
        long cycle = 0;
        for (Catalogue.Programme programme : channel.epg) {
            cycle += programme.minutes * 60L;
        }
        if (cycle == 0) {
            return programmes;
        }
        long now = System.currentTimeMillis() / 1000;
        long start = now - now % cycle;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (int i = 0; start < now + days * 86400L; i = (i + 1) % channel.epg.size()) {
            Catalogue.Programme programme = channel.epg.get(i);
            long end = start + programme.minutes * 60L;
            if (end > now) {
                programmes.add(obj("title", programme.title, "description", programme.description,
                        "start", format.format(new Date(start * 1000)), "end", format.format(new Date(end * 1000)),
                        "duration", String.valueOf(programme.minutes), "minute_passed", (int) Math.max(0, (now - start) / 60)));
            }
            start = end;
        }
        return programmes;
    }

    private List<Object> messages(Catalogue c, String clientId) {
        List<Object> list = new ArrayList<>();
        if (!client(c, clientId)) {
            return list;
        }
        List<Catalogue.Message> mine = new ArrayList<>();
        for (Catalogue.Message message : c.messages) {
            if (message.mass || message.clientId == c.account.clientId) {
                mine.add(message);
            }
        }
        mine.sort(Comparator.comparing((Catalogue.Message m) -> m.date).reversed());
        for (Catalogue.Message message : mine) {
            list.add(notification(c, message));
        }
        return list;
    }

    private Map<String, Object> notification(Catalogue c, Catalogue.Message message) {
        Catalogue.PopcornMovie movie = c.popcorn(message.movieImdb);
        return obj("id", message.id, "client_id", String.valueOf(message.clientId), "client_title", message.title,
                "client_message", message.text, "client_read", message.read, "client_receive", message.date,
                "mass_mesage", message.mass, "active", true, "movie_request", message.movieRequest,
                "movie_poster", server.img("popcorn", movie.imdb, "poster"), "movie_title", movie.title, "movie_imdb", movie.imdb,
                "movie_synopsys", movie.synopsys, "movie_year", movie.year, "movie_genre", movie.genres,
                "movie_runtime", movie.runtime, "created_by", "operator", "date_created", message.date);
    }

    private static Map<String, Object> demandStatus(Catalogue c) {
        int requested = 0;
        int served = 0;
        for (Catalogue.Demand demand : c.demands) {
            if (demand.clientId == c.account.clientId) {
                requested++;
                served += demand.served ? 1 : 0;
            }
        }
        return obj("requested", requested, "pending", requested - served, "served", served,
                "remaining", Math.max(0, c.portal.demandQuota - requested));
    }

    private Map<String, Object> insertDemand(Catalogue c, Map<String, String> q) {
        if (!client(c, q.get("clientId"))) {
            return obj("id", 404, "status", "CLIENT NOT FOUND");
        }
        Catalogue.PopcornMovie movie = q.get("imdbCode") == null ? null : c.popcorn(q.get("imdbCode"));
        if (movie == null) {
            return obj("id", 404, "status", "MOVIE NOT FOUND");
        }
        for (Catalogue.Demand demand : c.demands) {
            if (demand.clientId == c.account.clientId && demand.imdb.equalsIgnoreCase(movie.imdb)) {
                // A repeated request (e.g. a retried GET) is accepted once.
                return obj("id", 202, "status", "YOUR REQUEST HAS BEEN RECEIVED");
            }
        }
        if (movie.library) {
            return obj("id", 409, "status", "THIS MOVIE IS ALREADY IN YOUR LIBRARY");
        }
        if ((Integer) demandStatus(c).get("remaining") <= 0) {
            return obj("id", 429, "status", "NO REQUESTS LEFT");
        }
        Catalogue.Demand demand = new Catalogue.Demand();
        demand.clientId = c.account.clientId;
        demand.imdb = movie.imdb;
        demand.mac = q.get("clientMac");
        c.demands.add(demand);
        return obj("id", 202, "status", "YOUR REQUEST HAS BEEN RECEIVED");
    }

    private String stripeStatus(Catalogue.Account a) {
        return server.subscriptionPaid(a) ? "active" : "unpaid";
    }

    /** True when the call names the line's own server, user and pass. */
    private boolean line(Catalogue c, Map<String, String> q) {
        String address = q.getOrDefault("serverAddress", "");
        return address.replaceAll("/+$", "").equals(server.xtreamUrl())
                && Xtream.valid(c, q.get("user"), q.get("pass"));
    }

    private boolean device(String mac) {
        return mac != null && mac.equalsIgnoreCase(server.deviceMac());
    }

    private static boolean client(Catalogue c, String id) {
        return String.valueOf(c.account.clientId).equals(id);
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static StandinServer.Answer json(Object... items) {
        return StandinServer.Answer.json(List.of(items));
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
