/* Stand-in for Flurry's stack trace helper: the stack traces of the live threads, one string each. */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class StackTraceHelper {
    public List<String> getThreadStackTraces() {
        List<String> traces = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            traces.add(entry.getKey().getName() + Arrays.toString(entry.getValue()));
        }
        return traces;
    }
}
