/* Stand-in for Flurry's reported id kinds. */
package com.flurry.sdk;

public enum ReportedIdType {
    AndroidAdvertisingId, DeviceId
}
