/* Stand-in for Flurry's secondary event store. */
package com.flurry.sdk;

public class u3007u3007u3007u3007oou3007 extends u3007ooOOou3007u3007 {
}
