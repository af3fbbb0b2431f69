/* Stand-in for Unity SCAR's ad-load decorator. */
package com.unity3d.scar.adapter.common.u3007u3007u3007oo;

public interface ou3007oou3007ou3007_2 {
}
