package app.video.thumbnail;

import android.graphics.Bitmap;

/**
 * Called on the main thread after extraction; bitmap is null when extraction fails.
 */
public interface FrameCallback {
    /**
     * 通知已结束抽帧
     * @param bitmap 抽取的帧，可能为空
     */
    public void onFrameReady(Bitmap bitmap);
}
