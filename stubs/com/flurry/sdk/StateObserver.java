/* Stand-in for Flurry's state observer. */
package com.flurry.sdk;

public interface StateObserver {
    void onChanged(Object obj);
}
