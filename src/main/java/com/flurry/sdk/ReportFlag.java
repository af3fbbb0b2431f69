package com.flurry.sdk;

/**
 * Pairs a text label with a fixed enabled flag.
 */
public final class ReportFlag {
    public final boolean enabled;
    public final String label;

    public ReportFlag(String label, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }
}
