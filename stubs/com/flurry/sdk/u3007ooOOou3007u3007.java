/* Stand-in for Flurry's secondary event store type. */
package com.flurry.sdk;

public class u3007ooOOou3007u3007 {
}
