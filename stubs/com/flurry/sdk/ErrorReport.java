/* Stand-in for Flurry's error report. */
package com.flurry.sdk;

import java.util.List;
import java.util.Map;

public final class ErrorReport {
    public final String errorId;
    public final long timestamp;
    public final String message;
    public final String errorClass;
    public final Throwable throwable;
    public final Map<String, String> parameters;
    public final Map<String, String> extraParameters;
    public final List<String> threadStackTraces;

    public ErrorReport(String errorId, long timestamp, String message, String errorClass, Throwable throwable,
                                 Map<String, String> parameters, Map<String, String> extraParameters,
                                 List<String> threadStackTraces) {
        this.errorId = errorId;
        this.timestamp = timestamp;
        this.message = message;
        this.errorClass = errorClass;
        this.throwable = throwable;
        this.parameters = parameters;
        this.extraParameters = extraParameters;
        this.threadStackTraces = threadStackTraces;
    }
}
