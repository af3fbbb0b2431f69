package com.flurry.sdk;

import java.util.Map;

public final class FlurryErrorProvider extends Ou3007OOOO<com.flurry.sdk.ou3007oou3007ou3007_2> implements Thread.UncaughtExceptionHandler {
    public boolean reportUncaught = false;
    public Ou3007u3007Ou3007u3007u3007 stackTraceHelper = new Ou3007u3007Ou3007u3007u3007();

    public FlurryErrorProvider() {
        super("FlurryErrorProvider");
        // Registers this provider in the shared map under that map's own lock.
        u3007u3007u3007Ou3007u3007o registry = u3007u3007u3007Ou3007u3007o.oOO〇〇o();
        synchronized (registry.Ooooo) {
            registry.Ooooo.put(this, null);
        }
    }

    public final void reportError(String errorId, long timestamp, String message, String errorClass, Throwable throwable, Map<String, String> parameters, Map<String, String> extraParameters) {
        com.flurry.sdk.ou3007oou3007ou3007_2 errorReport = new com.flurry.sdk.ou3007oou3007ou3007_2(errorId, timestamp, message, errorClass, throwable, parameters, extraParameters, this.stackTraceHelper.o〇oo〇o〇());
        〇〇oo〇o〇(new OOu3007u3007(this, errorReport));
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        String message;
        // The trace is always printed and the time captured, even when reporting is off.
        throwable.printStackTrace();
        long currentTimeMillis = System.currentTimeMillis();
        if (this.reportUncaught) {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // With no stack frames, the message is the raw message, or "" if null.
            if (stackTrace == null || stackTrace.length <= 0) {
                message = throwable.getMessage() != null ? throwable.getMessage() : "";
            } else {
                StringBuilder sb = new StringBuilder();
                // With frames, a message "boom" becomes " (boom)\n". A null message gives "".
                if (throwable.getMessage() != null) {
                    sb.append(" (");
                    sb.append(throwable.getMessage());
                    sb.append(")\n");
                }
                message = sb.toString();
            }
            Map<String, String> parameters = ooOu3007u3007u3007u3007.〇();
            String className = throwable.getClass().getName();
            // Uncaught errors always use the fixed uncaught-exception id.
            com.flurry.sdk.ou3007oou3007ou3007_2 errorReport = new com.flurry.sdk.ou3007oou3007ou3007_2(y.UNCAUGHT_EXCEPTION_ID.c, currentTimeMillis, message, className, throwable, parameters, null, this.stackTraceHelper.o〇oo〇o〇());
            〇〇oo〇o〇(new OOu3007u3007(this, errorReport));
        }
    }
}
