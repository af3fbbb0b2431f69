/* Stand-in for Flurry's state observer. */
package com.flurry.sdk;

public interface ou3007oOu3007o {
    void a(Object obj);
}
