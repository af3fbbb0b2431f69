/*
 * Prepares WebView storage on Android 9 and later, where processes of one app must not share a
 * WebView data directory. In the main process, configureWebViewDataDir first passes two entries
 * under the app data directory through deleteIfLocked. Then, in any process whose name differs
 * from the package name, it sets a WebView data directory suffix. configureWebViewDataDir catches
 * every exception, so it never throws to its caller.
 */
package com.garritec.etweget.ads;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.ProcessUtils;
import com.garritec.etweget.StringDecryptor;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

public class ProcessHelper {

    @TargetApi(28)
    private static void setupDataDirs(Context context) {
        // getDataDir needs API 28; configureWebViewDataDir returns early below that level before
        // calling this.
        File dataDir = context.getDataDir();
        deleteIfLocked(new File(dataDir, StringDecryptor.decrypt("")));
        deleteIfLocked(new File(dataDir, StringDecryptor.decrypt("")));
    }

    /**
     * Matches myPid against the running-process list. Returns null when the list is null, no entry
     * matches, or the lookup throws.
     */
    private static String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager)context.getSystemService(StringDecryptor.decrypt(""));
            List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
            if (infos == null) {
                return null;
            }

            for(ActivityManager.RunningAppProcessInfo info : infos) {
                if (info != null && info.pid == pid) {
                    return info.processName;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static void configureWebViewDataDir(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            boolean isMainProcess = ProcessUtils.isMainProcess();
            if (isMainProcess) {
                setupDataDirs(context);
            }

            String processName = getCurrentProcessName(context);
            // The main process is normally named after the package and keeps the default
            // directory. A null name from the lookup fails this check and uses the package name as
            // the suffix.
            if (!TextUtils.equals(context.getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(TextUtils.isEmpty(processName)?context.getPackageName():processName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the lock is obtained, it is released and the entry is kept. If tryLock returns null
     * because another process holds the lock, the entry is deleted and recreated empty. Any
     * exception, such as the path being a directory, also leads to a delete and recreate.
     */
    private static void deleteIfLocked(File dir) {
        if (dir.exists()) {
            try (RandomAccessFile raf = new RandomAccessFile(dir, StringDecryptor.decrypt(""))) {
                FileChannel channel = raf.getChannel();
                FileLock lock = channel.tryLock();
                if (lock != null) {
                    lock.close();
                } else {
                    createIfMissing(dir, dir.delete());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                createIfMissing(dir, dir.exists() ? dir.delete() : false);
            }
        }
    }

    /**
     * Recreates the entry as an empty file only when the delete succeeded and nothing exists at
     * the path now.
     */
    private static void createIfMissing(File dir, boolean val) {
        try {
            if (val && !dir.exists()) {
                dir.createNewFile();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
