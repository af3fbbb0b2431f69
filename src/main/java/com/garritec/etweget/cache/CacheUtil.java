/*
 * Measures and deletes the app's cache directories and reports their total size as text. The
 * internal cache directory is always included, and the external one only when
 * Environment.getExternalStorageState() equals a decrypted string. getTotalCacheSize and
 * clearCache both apply that same check, so the size reported covers the directories that get
 * cleared. Sizes are summed recursively by getFolderSize and then scaled into the first unit below
 * 1024, with a decrypted suffix appended.
 */
package com.garritec.etweget.cache;

import android.content.Context;
import android.os.Environment;

import com.garritec.etweget.StringDecryptor;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtil {

    /**
     * 获取文件夹大小
     *
     * @param file File实例
     * @return long 文件夹大小
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Running total; if listing or reading fails partway, whatever was summed before the
        // failure is still returned.
        long size = 0;

        try {
            // listFiles() returns null for a non-directory or on an I/O error, so the loop throws,
            // the catch logs it, and the result is 0.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    // Subfolders recurse depth-first, and the nested total is added to this level.
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearCache(Context context) {
        //清除内置缓存
        deleteDir(context.getCacheDir());
        //清除内存卡缓存
        if (Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""))) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录(包括：目录里的所有文件)
     *
     * @param dir
     * @return
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            // Children are deleted before the directory itself because File.delete() only removes
            // empty directories.
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    // Stops at the first failure and leaves the remaining siblings and this
                    // directory in place.
                    return false;
                }
            }
        }
        // Plain files skip the loop and are deleted directly; a null dir returns false.
        return dir != null && dir.delete();// 目录此时为空，可以删除
    }

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(StringDecryptor.decrypt(""))) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        // Each level divides by 1024; for example 1536 bytes gives kbTotal 1.5 and mbTotal about
        // 0.0015, so the KB branch returns "1.50" plus its suffix.
        double kbTotal = ((double) cacheSize) / 1024; //KB
        if (kbTotal < 1) {
            // Under 1 KB the raw byte count is printed as a double, so 512 bytes becomes "512.0"
            // followed by the suffix.
            return (double) cacheSize + StringDecryptor.decrypt("");
        } else {
            double mbTotal = kbTotal / 1024;
            if (mbTotal < 1) {
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kbTotal));
                // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, giving two decimals;
                // Double.toString keeps the short decimal form of the value.
                return bigDecimal.setScale(2, 4).toPlainString() + StringDecryptor.decrypt("");
            } else {
                double gbTotal = mbTotal / 1024;
                if (gbTotal < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(mbTotal));
                    return bigDecimal.setScale(2, 4).toPlainString() + StringDecryptor.decrypt("");
                } else {
                    double tbTotal = gbTotal / 1024;
                    if (tbTotal < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gbTotal));
                        return bigDecimal.setScale(2, 4).toPlainString() + StringDecryptor.decrypt("");
                    } else {
                        BigDecimal bigDecimal = new BigDecimal(tbTotal);
                        return bigDecimal.setScale(2, 4).toPlainString() + StringDecryptor.decrypt("");
                    }
                }
            }
        }
    }

}
