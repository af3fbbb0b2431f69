/* Stand-in for Flurry's task: run() does the work and keeps its failure from the caller. */
package com.flurry.sdk;

public abstract class u3007ou3007u3007u3007oO implements Runnable {
    public abstract void oOO〇〇o() throws Exception;

    @Override
    public final void run() {
        try {
            oOO〇〇o();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
