/*
 * Writes to Android's log only after enable has been called, gating each call on both the enabled
 * flag and a numeric level. Initially the level is 4 but logging is off; enable sets level 3 so
 * debug and info both write, and disable turns logging off and raises the level to 7.
 */
package Ooooo.download.core.util;

import android.util.Log;

public class Logger {

    private static int level = 4;
    private static boolean enabled;
    /**
     * Writes a message only when enabled and level is 3 or less, a level that only enable() sets.
     */
    public static void debug(String tag, Object... args) {
        if (!enabled) return;
        if (level <= 3) {
            String msg = joinArgs(args);
            Log.d(tag, msg);
        }
    }
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Appends a space after every argument and writes null as " null ", so ("a", null) yields "a
     * null  "; no arguments yield an empty string.
     */
    private static String joinArgs(Object... args) {
        if (args.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            if (arg != null) {
                sb.append(arg.toString());
            }else {
                sb.append(" null ");
            }
            sb.append(" ");
        }
        return sb.toString();
    }
    public static void enable() {
        Logger.enabled = true;
        level = 3;
    }
    /**
     * Passes at level 3 or 4, so after enable both info and debug write.
     */
    public static void info(String tag, Object... args) {
        if (!enabled) return;
        if (level <= 4) {
            String msg = joinArgs(args);
            Log.i(tag, msg);
        }
    }
    public static void disable() {
        Logger.enabled = false;
        level = 7;
    }
}
