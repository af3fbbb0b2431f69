/*
 * Pairs a previous and a current AppState; toString joins them with fixed labels and no
 * separators, so both must be non-null.
 */
package com.flurry.sdk;

public final class AppStateTransition {
    public final AppState currentState;
    public final AppState previousState;

    public AppStateTransition(AppState previous, AppState current) {
        this.previousState = previous;
        this.currentState = current;
    }

    @Override
    public final String toString() {
        // For example, states A then B give "PreviousACurrentB".
        StringBuilder sb = new StringBuilder();
        sb.append("Previous");
        sb.append(this.previousState.toString());
        sb.append("Current");
        sb.append(this.currentState.toString());
        return sb.toString();
    }
}
