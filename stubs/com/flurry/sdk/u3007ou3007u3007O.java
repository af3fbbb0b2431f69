/* Stand-in for Flurry's report priorities: Ooooo comes first. */
package com.flurry.sdk;

public enum u3007ou3007u3007O {
    Ooooo, oOO〇〇o
}
