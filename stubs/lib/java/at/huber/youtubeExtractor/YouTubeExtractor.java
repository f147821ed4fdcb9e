package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.teltenor.utils.AppEndpoint;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-youtubeExtractor's YouTubeExtractor (a small replacement for a library no
 * registry here serves; only the members the app calls). It does not contact YouTube: it reads the
 * video id from the link (youtube.com/watch?v=ID, youtu.be/ID or a bare ID) and hands back, for
 * the itags 22, 137 and 18, a file on the stand-in server: AppEndpoint.serverBase +
 * "trailers/" + ID + ".mp4". Like the library's AsyncTask, the result arrives later on the main
 * thread; a link without an id gives null.
 */
public abstract class YouTubeExtractor {

    private static final Pattern WATCH_LINK = Pattern.compile("(?:https?://)?(?:www\\.|m\\.)?youtube\\.com/watch\\?(?:.*&)?v=([^&#\\s]+)");
    private static final Pattern SHORT_LINK = Pattern.compile("(?:https?://)?(?:www\\.)?(?:youtu\\.be|youtube-nocookie\\.com)/(?:embed/)?([^?&#/\\s]+)");
    private static final Pattern BARE_ID = Pattern.compile("[\\w-]+");
    private static final int[] ITAGS = {22, 137, 18};

    public YouTubeExtractor(Context context) {
    }

    public void extract(String youtubeLink, boolean parseDashManifest, boolean includeWebM) {
        final String videoId = videoId(youtubeLink);
        final SparseArray<YtFile> files;
        if (videoId == null) {
            files = null;
        } else {
            files = new SparseArray<>();
            String url = AppEndpoint.serverBase + "trailers/" + videoId + ".mp4";
            for (int itag : ITAGS) {
                files.put(itag, new YtFile(url));
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onExtractionComplete(files, files == null ? null : new VideoMeta());
            }
        });
    }

    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    private static String videoId(String link) {
        if (link == null) {
            return null;
        }
        String text = link.trim();
        Matcher matcher = WATCH_LINK.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        matcher = SHORT_LINK.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return BARE_ID.matcher(text).matches() ? text : null;
    }
}
