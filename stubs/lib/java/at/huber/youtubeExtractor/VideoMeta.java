package at.huber.youtubeExtractor;

/**
 * Stand-in for android-youtubeExtractor's VideoMeta (a small replacement for a library no registry
 * here serves). The app reads none of the video's meta data, so it carries none.
 */
public class VideoMeta {

    VideoMeta() {
    }
}
