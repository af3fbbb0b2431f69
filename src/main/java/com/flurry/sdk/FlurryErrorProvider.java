/*
 * Turns explicit reportError calls and uncaught exceptions into error reports, each with a
 * snapshot of thread stack traces, and runs each report as its own task. The provider registers
 * itself with ProviderRegistry when it is constructed. Uncaught exceptions always print their
 * stack trace but become reports only while reportUncaught is true.
 */
package com.flurry.sdk;

import java.util.Map;

public final class FlurryErrorProvider extends DataProvider<ErrorReport> implements Thread.UncaughtExceptionHandler {
    /**
     * Starts false, so uncaught exceptions are only printed until it is set.
     */
    public boolean reportUncaught = false;
    public StackTraceHelper stackTraceHelper = new StackTraceHelper();

    public FlurryErrorProvider() {
        super("FlurryErrorProvider");
        ProviderRegistry registry = ProviderRegistry.getInstance();
        // The providers map is shared, so the insert holds its lock; the stored value is null.
        synchronized (registry.providers) {
            registry.providers.put(this, null);
        }
    }

    public final void reportError(String errorId, long timestamp, String message, String errorClass, Throwable throwable, Map<String, String> parameters, Map<String, String> extraParameters) {
        ErrorReport errorReport = new ErrorReport(errorId, timestamp, message, errorClass, throwable, parameters, extraParameters, this.stackTraceHelper.getThreadStackTraces());
        runTask(new ErrorReportTask(this, errorReport));
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        String message;
        throwable.printStackTrace();
        long currentTimeMillis = System.currentTimeMillis();
        if (this.reportUncaught) {
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            // With no stack trace the message is the raw throwable message or an empty string;
            // with one it is the message wrapped as " (msg)\n", or empty when the throwable has no
            // message.
            if (stackTrace == null || stackTrace.length <= 0) {
                message = throwable.getMessage() != null ? throwable.getMessage() : "";
            } else {
                StringBuilder sb = new StringBuilder();
                if (throwable.getMessage() != null) {
                    sb.append(" (");
                    sb.append(throwable.getMessage());
                    sb.append(")\n");
                }
                message = sb.toString();
            }
            Map<String, String> parameters = EventHelpers.uncaughtErrorParameters();
            String className = throwable.getClass().getName();
            ErrorReport errorReport = new ErrorReport(ErrorId.UNCAUGHT_EXCEPTION_ID.id, currentTimeMillis, message, className, throwable, parameters, null, this.stackTraceHelper.getThreadStackTraces());
            runTask(new ErrorReportTask(this, errorReport));
        }
    }
}
