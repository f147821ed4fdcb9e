package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the viewer's Xtream-Codes-style server (base <server>/xtream), used by the start
 * command (AppStart) and the tests. It answers player_api.php (the line's user_info; with
 * action=get_live_streams, a category's channels) and the stream URLs live/, movie/ and
 * series/ USER/PASS/ID.EXT. Wrong credentials give user_info.auth 0 (lists: [], streams: 403).
 * The line's status follows its stored expiry date: "Expired" once it has passed.
 */
class Xtream {

    private final StandinServer server;

    Xtream(StandinServer server) {
        this.server = server;
    }

    StandinServer.Answer handle(String path, Map<String, String> query, String range) {
        Catalogue catalogue = server.catalogue();
        if (path.equals("player_api.php")) {
            boolean valid = valid(catalogue, query.get("username"), query.get("password"));
            String action = query.get("action");
            if (action == null) {
                return StandinServer.Answer.json(Map.of("user_info", valid ? userInfo(catalogue.account.xtream) : Map.of("auth", 0)));
            }
            List<Object> streams = new ArrayList<>();
            if (valid && action.equals("get_live_streams")) {
                for (Catalogue.LiveCategory category : catalogue.live) {
                    if (category.id.equals(query.get("category_id"))) {
                        for (Catalogue.Channel channel : category.channels) {
                            streams.add(liveStream(category, channel, streams.size() + 1));
                        }
                    }
                }
            }
            return StandinServer.Answer.json(streams);
        }
        String[] parts = path.split("/");
        if (parts.length != 4 || parts[3].indexOf('.') < 0) {
            return Media.notFound();
        }
        if (!valid(catalogue, parts[1], parts[2])) {
            return StandinServer.Answer.text(403, "forbidden");
        }
        int id;
        try {
            id = Integer.parseInt(parts[3].substring(0, parts[3].indexOf('.')));
        } catch (NumberFormatException e) {
            return Media.notFound();
        }
        boolean known = parts[0].equals("live") && catalogue.channel(id) != null
                || parts[0].equals("movie") && catalogue.movie(id) != null
                || parts[0].equals("series") && catalogue.episode(id) != null;
        return known ? server.media().file(path, range) : Media.notFound();
    }

    /** True when user and pass are the line's credentials. */
    static boolean valid(Catalogue catalogue, String user, String pass) {
        Catalogue.XtreamLine line = catalogue.account.xtream;
        return line.user.equals(user) && line.pass.equals(pass);
    }

    /** The line's user_info object; auth 1, status from the expiry date. */
    static Map<String, Object> userInfo(Catalogue.XtreamLine line) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("username", line.user);
        info.put("password", line.pass);
        info.put("auth", 1);
        info.put("status", line.expDate > System.currentTimeMillis() / 1000 ? "Active" : "Expired");
        info.put("exp_date", String.valueOf(line.expDate));
        info.put("created_at", String.valueOf(line.createdAt));
        info.put("active_cons", String.valueOf(line.activeCons));
        info.put("max_connections", String.valueOf(line.maxConnections));
        return info;
    }

    Map<String, Object> liveStream(Catalogue.LiveCategory category, Catalogue.Channel channel, int num) {
        Map<String, Object> stream = new LinkedHashMap<>();
        stream.put("num", num);
        stream.put("name", channel.name);
        stream.put("stream_id", channel.id);
        stream.put("stream_icon", server.img("live", channel.id, "logo"));
        stream.put("category_id", category.id);
        return stream;
    }
}
