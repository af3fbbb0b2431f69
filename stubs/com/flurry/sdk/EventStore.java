/* Stand-in for Flurry's secondary event store type. */
package com.flurry.sdk;

public class EventStore {
}
