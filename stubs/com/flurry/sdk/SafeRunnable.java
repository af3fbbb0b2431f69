/* Stand-in for Flurry's task: run() does the work and keeps its failure from the caller. */
package com.flurry.sdk;

public abstract class SafeRunnable implements Runnable {
    public abstract void safeRun() throws Exception;

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
