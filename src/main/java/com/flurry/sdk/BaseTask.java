package com.flurry.sdk;

/**
 * Adds a mutable int state, starting at 0, to the task.
 */
public abstract class BaseTask extends u3007ou3007u3007u3007oO {
    public int state = 0;
}
