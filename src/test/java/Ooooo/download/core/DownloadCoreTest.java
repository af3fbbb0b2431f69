/*
 * Checks four download helpers under Robolectric: the cache manager's shared HTTP client and its
 * cache directory, MD5 hex output, the logger's on and off switch, and delivery through the weak
 * message handler.
 */
package Ooooo.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.component.b.a.i;
import com.garritec.etweget.TestSupport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import Ooooo.download.core.util.Logger;
import Ooooo.download.core.util.Md5Util;
import Ooooo.download.core.util.WeakMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownloadCoreTest {

    @Test
    public void cacheManagerBuildsOneDefaultClientAndKeepsItsDirUnderFiles() {
        // Before init there is no cache directory, yet getHttpClient already builds its object on
        // first use and returns that same object afterwards.
        assertNull(CacheManager.getCacheDir());
        i client = CacheManager.getHttpClient();
        assertSame(client, CacheManager.getHttpClient());
        assertEquals(10000, client.readTimeoutMs);

        Context context = RuntimeEnvironment.getApplication();
        TestSupport.restoreDataDir(context);
        // With the data directory restored, init places its cache in ttad_dir under getFilesDir
        // and creates that directory.
        CacheManager.init(context, "tag", null, null);
        File dir = new File(CacheManager.getCacheDir());
        assertEquals(new File(context.getFilesDir(), "ttad_dir"), dir);
        assertTrue(dir.isDirectory());
    }

    @Test
    public void md5GivesUpperCaseHex() {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Md5Util.md5("abc"));
        // An empty input gives an empty string rather than a digest.
        assertEquals("", Md5Util.md5(""));
    }

    @Test
    public void loggerWritesOnlyWhileEnabled() {
        // Messages sent before enable and after disable must not reach the log, so only the two in
        // between appear.
        Logger.debug("Download", "hidden");
        Logger.enable();
        Logger.debug("Download", "size", null);
        Logger.info("Download", "done");
        Logger.disable();
        Logger.info("Download", "hidden");
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Download")) {
            messages.add(item.msg);
        }
        // For these calls debug writes two spaces after each part, with null written as "null",
        // while info adds one space after its message.
        assertEquals(List.of("size  null  ", "done "), messages);
    }

    @Test
    public void weakMessageHandlerHandsMessagesToItsCallback() {
        List<Integer> received = new ArrayList<>();
        WeakMessageHandler.MessageCallback callback = message -> received.add(message.what);
        WeakMessageHandler handler = new WeakMessageHandler(Looper.getMainLooper(), callback);
        handler.sendMessage(Message.obtain(handler, 7));
        // The message is handled only when the main looper runs, which idleMainLooper forces here.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(7), received);
    }
}
