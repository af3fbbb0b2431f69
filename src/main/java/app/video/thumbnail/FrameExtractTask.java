/*
 * Grabs one video frame at a given time off the main thread and passes it to a callback on the
 * main thread; any failure yields null.
 */
package app.video.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.HashMap;

public class FrameExtractTask extends AsyncTask<String, Void, Bitmap> {

    private FrameCallback callback;
    private long positionMs = 0L;

    public FrameExtractTask(FrameCallback callback, long positionMs) {
        this.callback = callback;
        this.positionMs = positionMs;
    }

    /**
     * @param strings strings[0] 为视频地址，可能是本地文件，也可能是http(s)文件
     */
    @Override
    protected Bitmap doInBackground(String... strings) {
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                String path = strings[0];
                // Any path starting with http, https included, is opened as a network source with
                // no extra headers; anything else as a local path.
                if (path.startsWith("http")) {
                    mmr.setDataSource(path, new HashMap<String, String>());
                } else {
                    mmr.setDataSource(path);
                }
                // The retriever takes microseconds, so 1500 ms becomes 1,500,000; OPTION_CLOSEST
                // asks for the frame nearest that time, not just a key frame.
                bitmap = mmr.getFrameAtTime(positionMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            } finally {
                // Frees the retriever even when extraction throws.
                mmr.release();
            }
        } catch (Throwable e) {
        }

        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (callback != null) {
            callback.onFrameReady(bitmap);
        }
    }
}
