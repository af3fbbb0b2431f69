/*
 * Drives the player host and its view through their notification calls and polls a frame
 * extraction on a missing file. Also checks the percent, time and system-bar helpers in
 * VideoUtils.
 */
package app.video.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;

import app.video.thumbnail.FrameExtractTask;
import app.video.thumbnail.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Records each host callback as a short string, so one list assertion checks both which
     * notices arrived and their order.
     */
    private static class RecordingHost extends PlayerHost {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onCompletion(BasePlayerView player) {
            calls.add("completion");
        }

        @Override
        public void onStart(BasePlayerView player) {
            calls.add("start");
        }

        @Override
        public void onProgress(BasePlayerView player, int percent) {
            calls.add("progress " + percent);
        }

        @Override
        public void onTimeChanged(BasePlayerView player, int currentTime, int totalTime, int bufferTime, int bufferPercent) {
            calls.add("time " + currentTime + "/" + totalTime);
        }

        @Override
        public void onPlayStateChanged(BasePlayerView player) {
            calls.add("state");
        }

        @Override
        public void onVideoSizeChanged(BasePlayerView player, int videoWidth, int videoHeight) {
            calls.add("size " + videoWidth + "x" + videoHeight);
        }

        @Override
        public void onError(BasePlayerView player, int what, int extra) {
            calls.add("error " + what);
        }
    }

    @Test
    public void hostCreatesItsPlayerOnceAndHearsEveryNotice() {
        RecordingHost host = new RecordingHost();
        host.init();
        Object player = host.playerView;
        // A second init keeps the first player view, so the host builds it only once.
        host.init();
        assertSame(player, host.playerView);
        assertTrue(host.initialized);

        VideoPlayer video = (VideoPlayer) player;
        video.notifyStart();
        video.notifyProgress(40);
        // Only the current and total times reach the record, as "time 3/10"; the buffer values are
        // passed but not recorded.
        video.notifyTimeChanged(3, 10, 5, 50);
        video.notifyPlayStateChanged();
        // These two notices return true while the player still has its host.
        assertTrue(video.notifyVideoSize(640, 360));
        assertTrue(video.notifyError(1, 0));
        video.notifyCompletion();
        assertEquals(List.of("start", "progress 40", "time 3/10", "state", "size 640x360", "error 1", "completion"), host.calls);

        video.reset();
        // After reset the same notices return false.
        assertFalse(video.notifyError(1, 0));
        assertFalse(video.notifyVideoSize(640, 360));
    }

    @Test
    public void frameExtractionHandsNullOnForAMissingVideo() throws Exception {
        List<Bitmap> frames = new ArrayList<>();
        boolean[] called = {false};
        new FrameExtractTask(bitmap -> {
            called[0] = true;
            frames.add(bitmap);
        }, 1000).execute("/no/such/video.mp4");
        // The result arrives asynchronously, so the loop sleeps and idles the main looper up to
        // 100 times, about two seconds, until the callback fires.
        for (int i = 0; i < 100 && !called[0]; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(called[0]);
        // A file that does not exist still gives one callback, and its bitmap is null.
        assertNull(frames.get(0));
    }

    @Test
    public void videoUtilsClampPercentFormatTimeAndHideTheBars() {
        // 30000 of 120000 is 25 percent. A zero total gives 0 instead of dividing by zero, and a
        // value past the total is clamped to 100.
        assertEquals(25, VideoUtils.percent(30000, 120000));
        assertEquals(0, VideoUtils.percent(5, 0));
        assertEquals(100, VideoUtils.percent(200, 100));
        // 3725000 ms is 3725 s, which is 62 minutes and 5 seconds, so minutes are not folded into
        // hours.
        assertEquals("62:05", VideoUtils.formatTime(3725000));
        assertEquals("00:05", VideoUtils.formatTime(5000));
        assertEquals("00:00", VideoUtils.formatTime(0));

        View root = new View(RuntimeEnvironment.getApplication());
        // Passing false turns on the immersive flag; passing true resets the flags to
        // SYSTEM_UI_FLAG_VISIBLE.
        VideoUtils.setSystemUiHidden(root, false);
        assertTrue((root.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);
        VideoUtils.setSystemUiHidden(root, true);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, root.getSystemUiVisibility());
    }
}
