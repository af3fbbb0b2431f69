/* Stand-in for Flurry's posted event type. */
package com.flurry.sdk;

public interface PostedEvent {
}
