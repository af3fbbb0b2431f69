/* Stand-in for Unity SCAR's ad-load decorator. */
package com.unity3d.scar.adapter.common.scarads;

public interface ScarLoadDecorator {
}
