/* Stand-in for Flurry's report priorities: Ooooo comes first. */
package com.flurry.sdk;

public enum ReportPriority {
    Ooooo, oOO〇〇o
}
