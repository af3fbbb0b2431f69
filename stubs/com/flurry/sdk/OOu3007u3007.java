/* Stand-in for Flurry's error-report task: it publishes the report through its provider. */
package com.flurry.sdk;

final class OOu3007u3007 extends u3007ou3007u3007u3007oO {
    final FlurryErrorProvider provider;
    final ou3007oou3007ou3007_2 report;

    OOu3007u3007(FlurryErrorProvider provider, ou3007oou3007ou3007_2 report) {
        this.provider = provider;
        this.report = report;
    }

    @Override
    public void oOO〇〇o() {
        provider.publish(report);
    }
}
