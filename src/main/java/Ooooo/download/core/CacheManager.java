/*
 * Holds process-wide static state for a cache: the application context, an enabled flag, a lazily
 * built HTTP client and a cache directory path. Calling init stores the context and clears the
 * stored path, so the next getCacheDir call rebuilds the path under that context's files
 * directory. Callers may install their own client through setHttpClient before the first
 * getHttpClient call.
 */
package Ooooo.download.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.component.b.a.i;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class CacheManager {

    private static Context appContext;

    private static boolean enabled;

    private static i httpClient ;

    private static String cacheDirPath;

    public static void setHttpClient(i client) {
        httpClient = client;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Builds a default client only when none has been set, passing 10000 milliseconds to each of
     * three builder calls, and reuses it afterwards.
     */
    public static i getHttpClient(){
        if(httpClient == null){
            httpClient = new i.a()
                    .a(10000, TimeUnit.MILLISECONDS)
                    .b(10000, TimeUnit.MILLISECONDS)
                    .c(10000, TimeUnit.MILLISECONDS)
                    .a();
        }
        return httpClient;
    }

    public static void init(Context context, String tag, Executor executor, Handler handler) {
        appContext = context;
        // Clearing the path makes getCacheDir recompute it against the newly stored context.
        cacheDirPath = null;
    }

    /**
     * Without a prior init, appContext is null, so getFilesDir throws, the Throwable is caught and
     * printed, and null is returned.
     */
    public static String getCacheDir() {
        if (TextUtils.isEmpty(cacheDirPath)) {
            try {
                File file = new File(appContext.getFilesDir(), "ttad_dir");
                if(!file.exists()){
                    file.mkdirs();
                }
                cacheDirPath = file.getAbsolutePath();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return cacheDirPath;
    }

    public static void setEnabled(boolean enabled) {
        CacheManager.enabled = enabled;
    }
}
