/*
 * Implements every player listener with empty bodies, so a subclass overrides only the callbacks
 * it needs and ignores the rest. init passes this host to an InitRunnable and calls run directly,
 * so that work happens synchronously on the caller's thread. playerView is untyped and initialized
 * starts false; neither is read or set elsewhere here.
 */
package app.video.player;

/**
 * 播放器宿主：首次初始化时创建播放器并接收它的全部回调，具体宿主覆写所需的回调
 */
public class PlayerHost implements PlayerListeners.CompletionListener, PlayerListeners.StartListener,
        PlayerListeners.VideoSizeListener, PlayerListeners.ProgressListener, PlayerListeners.TimeListener,
        PlayerListeners.PlayStateListener, PlayerListeners.ErrorListener {

    Object playerView;
    boolean initialized = false;

    /**
     * 创建并注册播放器（只在第一次生效）
     */
    public void init() {
        new InitRunnable(this).run();
    }

    public void onCompletion(BasePlayerView player) {
    }

    public void onStart(BasePlayerView player) {
    }

    public void onProgress(BasePlayerView player, int percent) {
    }

    public void onTimeChanged(BasePlayerView player, int currentTime, int totalTime, int bufferTime, int bufferPercent) {
    }

    public void onPlayStateChanged(BasePlayerView player) {
    }

    public void onVideoSizeChanged(BasePlayerView player, int videoWidth, int videoHeight) {
    }

    public void onError(BasePlayerView player, int what, int extra) {
    }
}
