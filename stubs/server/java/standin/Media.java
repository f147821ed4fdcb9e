package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stand-in files of the operator's portal and the viewer's Xtream server, used by the start
 * command (AppStart) and the tests: plain solid PNG images (any path ending in .png, a colour
 * per name), media files (a minute of silent MPEG audio, which players can open whatever the
 * extension says; an .m3u8 is a one-segment playlist of the matching .ts), popcorn movies
 * (storage/IMDB.mp4), trailers (trailers/ID.mp4, the ids the catalogue names) and subtitles
 * (subs/IMDB.LANG.srt) and the offered app update (appupdate/VERSION.apk). Byte ranges are
 * honoured.
 */
class Media {

    private static final byte[] SILENCE = silence(77 * 30);

    private final StandinServer server;

    Media(StandinServer server) {
        this.server = server;
    }

    StandinServer.Answer handle(String path, String range) {
        Catalogue catalogue = server.catalogue();
        if (path.endsWith(".png")) {
            return new StandinServer.Answer(200, "image/png", png(path));
        }
        if (path.startsWith("storage/") && path.endsWith(".mp4")) {
            Catalogue.PopcornMovie movie = catalogue.popcorn(name(path, "storage/", ".mp4"));
            return movie != null && movie.library ? file(path, range) : notFound();
        }
        if (path.startsWith("trailers/") && path.endsWith(".mp4")) {
            return trailers(catalogue).contains("|" + name(path, "trailers/", ".mp4") + "|") ? file(path, range) : notFound();
        }
        if (path.startsWith("appupdate/") && path.endsWith(".apk")) {
            // The offered version's package: an empty zip archive (its end record only).
            boolean offered = path.equals("appupdate/" + catalogue.portal.appVersion + ".apk");
            return offered ? new StandinServer.Answer(200, "application/vnd.android.package-archive",
                    new byte[] {'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}) : notFound();
        }
        if (path.startsWith("subs/") && path.endsWith(".srt")) {
            String[] parts = name(path, "subs/", ".srt").split("\\.");
            Catalogue.PopcornMovie movie = parts.length == 2 ? catalogue.popcorn(parts[0]) : null;
            if (movie == null || !movie.subtitles.contains(parts[1])) {
                return notFound();
            }
            String srt = "1\n00:00:00,000 --> 00:00:02,000\n" + movie.title + " [" + parts[1] + "]\n";
            return new StandinServer.Answer(200, "application/x-subrip", srt.getBytes(StandardCharsets.UTF_8));
        }
        return notFound();
    }

    /** The media file at path (an .m3u8 becomes a playlist of the .ts beside it). */
    StandinServer.Answer file(String path, String range) {
        if (path.endsWith(".m3u8")) {
            String segment = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", ".ts");
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:60\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXTINF:60.0,\n" + segment + "\n#EXT-X-ENDLIST\n";
            return new StandinServer.Answer(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        String type = path.endsWith(".ts") ? "video/mp2t" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? SILENCE.length - 1 : Math.min(Integer.parseInt(bounds[1]), SILENCE.length - 1);
            if (from >= SILENCE.length) {
                return new StandinServer.Answer(416, type, new byte[0], "bytes */" + SILENCE.length);
            }
            return new StandinServer.Answer(206, type, Arrays.copyOfRange(SILENCE, from, to + 1),
                    "bytes " + from + "-" + to + "/" + SILENCE.length);
        }
        return new StandinServer.Answer(200, type, SILENCE);
    }

    static StandinServer.Answer notFound() {
        return StandinServer.Answer.text(404, "not found");
    }

    private static String name(String path, String prefix, String suffix) {
        return path.substring(prefix.length(), path.length() - suffix.length());
    }

    private static String trailers(Catalogue catalogue) {
        StringBuilder ids = new StringBuilder("|");
        for (Catalogue.MovieCategory category : catalogue.movies) {
            for (Catalogue.Movie movie : category.movies) {
                ids.append(movie.trailer).append('|');
            }
        }
        for (Catalogue.SeriesCategory category : catalogue.series) {
            for (Catalogue.Show show : category.series) {
                ids.append(show.trailer).append('|');
            }
        }
        for (Catalogue.PopcornMovie movie : catalogue.popcorn) {
            ids.append(movie.trailer).append('|');
        }
        return ids.toString();
    }

    /** A 160x90 PNG of one colour, chosen from the name so that items differ. */
    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.6f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Silent MPEG-1 Layer III frames: 128 kbit/s, 44.1 kHz, mono, 417 bytes each (a header and
     * zeroed side information and data, which decodes to silence); 77 frames last two seconds.
     */
    private static byte[] silence(int frames) {
        byte[] data = new byte[frames * 417];
        for (int i = 0; i < frames; i++) {
            data[i * 417] = (byte) 0xFF;
            data[i * 417 + 1] = (byte) 0xFB;
            data[i * 417 + 2] = (byte) 0x90;
            data[i * 417 + 3] = (byte) 0xC0;
        }
        return data;
    }
}
