package at.huber.youtubeExtractor;

/**
 * Stand-in for android-youtubeExtractor's YtFile (a small replacement for a library no registry
 * here serves): one stream of the video, of which the app reads the URL.
 */
public class YtFile {

    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
