/*
 * Helpers for video screens: toggling system bars for full-screen playback, turning a position
 * into a clamped percentage, and formatting milliseconds as minutes and seconds.
 */
package app.video.thumbnail;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class VideoUtils {
    private final static int sdkInt = Build.VERSION.SDK_INT;

    /**
     * shouldShow true restores the bars; false hides them as far as the running API level allows.
     */
    @SuppressLint("NewApi")
    public static void setSystemUiHidden(View rootView, boolean shouldShow) {
        if(rootView == null) {
            return;
        }

        if(shouldShow) {
            rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // API 19 and up gets immersive full screen with hidden navigation; 16 to 18 dims and
            // hides the status bar; older versions can only dim.
            if (sdkInt >= 19) {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else if(sdkInt >= 16) {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    /**
     * 计算百分比
     * @param position 当前
     * @param duration 总时长
     * @result 0~100范围内的百分比
     */
    public static int percent(long position, long duration) {
        double d = 0;
        if(duration > 0) {
            // For example position 30000 and duration 120000 give 25; a zero or negative duration
            // leaves 0.
            d = 1.0 * position / duration * 100;
        }
        // Clamps results outside 0 to 100, such as a position past the end.
        return Math.min(Math.max(0, (int) d), 100);
    }

    /**
     * 将毫秒格式化为 mm:ss
     */
    public static String formatTime(long mil) {
        StringBuilder builder = new StringBuilder();
        long minutes = mil / 60000;
        // Minutes are not capped at 59, so 3,700,000 ms gives 61 minutes and 40 seconds, printed
        // "61:40"; 125,000 ms prints "02:05".
        long seconds = mil % 3600000 % 60000 / 1000;
        if (minutes >= 10) {
            builder.append(minutes);
        } else if (minutes > 0) {
            builder.append(0).append(minutes);
        } else {
            builder.append(0).append(0);
        }
        builder.append(":");
        if (seconds >= 10) {
            builder.append(seconds);
        } else if (seconds > 0) {
            builder.append(0).append(seconds);
        } else {
            builder.append(0).append(0);
        }

        return builder.toString();
    }
}
