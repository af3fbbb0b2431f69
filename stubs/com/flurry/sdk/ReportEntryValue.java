/* Stand-in for Flurry's report entry value. */
package com.flurry.sdk;

public class ReportEntryValue {
}
