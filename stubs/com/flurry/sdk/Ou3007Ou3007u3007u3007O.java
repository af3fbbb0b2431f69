/* Stand-in for Flurry's posted event type. */
package com.flurry.sdk;

public interface Ou3007Ou3007u3007u3007O {
}
