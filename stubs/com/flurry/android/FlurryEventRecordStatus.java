/* Stand-in for Flurry's event record status. */
package com.flurry.android;

public enum FlurryEventRecordStatus {
    kFlurryEventRecorded
}
