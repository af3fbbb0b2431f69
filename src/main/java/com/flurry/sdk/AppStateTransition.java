package com.flurry.sdk;

/**
 * Pairs the state before and after a change.
 */
public final class AppStateTransition {
    public final p currentState;
    public final p previousState;

    public AppStateTransition(p previous, p current) {
        this.previousState = previous;
        this.currentState = current;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Previous");
        sb.append(this.previousState.toString());
        sb.append("Current");
        sb.append(this.currentState.toString());
        return sb.toString();
    }
}
