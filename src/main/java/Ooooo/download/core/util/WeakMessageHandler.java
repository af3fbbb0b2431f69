/*
 * Handler that forwards each message received on the given looper to a callback held only through
 * a weak reference, so the handler does not keep the callback reachable; once the callback is
 * collected, messages are silently dropped.
 */
package Ooooo.download.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {
    private final WeakReference<MessageCallback> callbackRef;

    public interface MessageCallback {
        void onMessage(Message msg);
    }

    public WeakMessageHandler(Looper looper, MessageCallback cb) {
        super(looper);
        this.callbackRef = new WeakReference<>(cb);
    }

    @Override
    public void handleMessage(Message msg) {
        // Reading the reference once keeps the callback from being cleared between the check and
        // the call.
        MessageCallback cb = callbackRef.get();
        if (cb != null && msg != null) cb.onMessage(msg);
    }
}
