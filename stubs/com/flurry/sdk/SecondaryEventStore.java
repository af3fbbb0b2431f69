/* Stand-in for Flurry's secondary event store. */
package com.flurry.sdk;

public class SecondaryEventStore extends EventStore {
}
