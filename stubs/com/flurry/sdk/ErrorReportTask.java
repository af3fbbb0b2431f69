/* Stand-in for Flurry's error-report task: it publishes the report through its provider. */
package com.flurry.sdk;

final class ErrorReportTask extends SafeRunnable {
    final FlurryErrorProvider provider;
    final ErrorReport report;

    ErrorReportTask(FlurryErrorProvider provider, ErrorReport report) {
        this.provider = provider;
        this.report = report;
    }

    @Override
    public void safeRun() {
        provider.publish(report);
    }
}
