package com.flurry.sdk;

/**
 * The label argument is not kept; label is always null.
 */
public final class ReportFlag {
    public final boolean enabled;
    public final String label = null;

    public ReportFlag(String label, boolean enabled) {
        this.enabled = enabled;
    }
}
