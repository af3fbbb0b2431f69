/*
 * Lets outside code set the inherited isPrepared flag directly.
 */
package app.video.player;

/**
 * 视频播放器
 */
public class VideoPlayer extends BasePlayerView {

    public void setPrepared(boolean prepared) {
        this.isPrepared = prepared;
    }
}
