/*
 * Groups seven empty marker interfaces that tag which player events an object wants; the callbacks
 * themselves are invoked on PlayerHost, not through these types.
 */
package app.video.player;

public interface PlayerListeners {

    /**
     * 播放结束
     */
    public interface CompletionListener {
    }

    /**
     * 开始播放
     */
    public interface StartListener {
    }

    /**
     * video size listener
     */
    public interface VideoSizeListener {
    }

    /**
     * 进度变化
     */
    public interface ProgressListener {
    }

    public interface TimeListener {
    }

    /**
     * 播放状态变化
     */
    public interface PlayStateListener {
    }

    /**
     * 播放器发生了异常
     */
    public interface ErrorListener {
    }
}
