/*
 * Defines the callback contract a download task reports through. Each listener method receives the
 * task itself, covering start, retry, progress, range changes, byte counts, errors, completion,
 * pause, status changes, resume, cancel and finish.
 */
package Ooooo.download.core;

public interface DownloadTask {

    interface DownloadListener {
        void onStart(DownloadTask task);

        void onRetry(DownloadTask task, int status);

        void onProgressChanged(DownloadTask task, int value, int total);

        void onRangeChanged(DownloadTask task, int value, int range, int stats);

        void onBytesRead(DownloadTask task, long value);

        void onBytesTotal(DownloadTask task, long value, long range);

        /**
         * The error argument is typed from the video API package rather than this package.
         */
        void onError(DownloadTask task, com.bykv.vk.openvk.component.video.api.c.VideoError error);

        void onCompleted(DownloadTask task, boolean result);

        void onPause(DownloadTask task);

        void onStatusChanged(DownloadTask task, int status);

        void onResume(DownloadTask task);

        void onCancel(DownloadTask task);

        void onFinish(DownloadTask task);

    }
}
