/*
 * Keeps two per-day counters in PrefsStore, one for loads and one for shows, together with the day
 * they belong to. Every increment first compares the stored day with today and zeroes both
 * counters when they differ, so a new day's counts start from 0.
 */
package com.garritec.etweget.ads;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按天统计广告：runToday 记一次加载，runYesterday 记一次展示；日期变化时重新开始记录
 */
public class DailyTaskScheduler {

    static final String KEY_DAY = "daily_ad_day";
    static final String KEY_LOADED = "daily_ad_loaded";
    static final String KEY_SHOWN = "daily_ad_shown";

    public static void checkAndRecord() {
        PrefsStore prefs = PrefsStore.getDefault();
        // The yyyy-MM-dd string uses the device's time zone; Locale.US keeps the digits ASCII
        // whatever the device locale is.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString(KEY_DAY))) {
            prefs.setString(KEY_DAY, today);
            prefs.setInt(KEY_LOADED, 0);
            prefs.setInt(KEY_SHOWN, 0);
        }
    }

    public static void runToday() {
        count(KEY_LOADED);
    }

    public static void runYesterday() {
        count(KEY_SHOWN);
    }

    private static void count(String key) {
        checkAndRecord();
        PrefsStore prefs = PrefsStore.getDefault();
        // A key never written reads as 0, so the first load of a new day stores 1.
        prefs.setInt(key, prefs.getInt(key, 0) + 1);
    }
}
