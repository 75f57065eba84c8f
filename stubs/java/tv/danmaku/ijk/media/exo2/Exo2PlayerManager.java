package tv.danmaku.ijk.media.exo2;

// Stand-in for GSYVideoPlayer's Exo2 player (com.shuyu:gsyVideoPlayer-exo2), which no Maven registry
// serves. The app only tests for it; the stand-in player plays through android.widget.VideoView, so no
// instance of this class is ever made.

public class Exo2PlayerManager {
}
