package com.flurry.sdk;

public final class EventManager {
    static EventManager instance;
    public u3007oou3007oO primaryStore;
    public u3007OoOu3007Ou3007u3007 reporter;
    public u3007ooOOou3007u3007 secondaryStore;

    private EventManager() {
        u3007oou3007oO store = new u3007oou3007oO();
        this.primaryStore = store;
        // The secondary store must exist before the reporter, which is built over it.
        this.secondaryStore = new u3007u3007u3007u3007oou3007();
        this.reporter = new u3007OoOu3007Ou3007u3007(this.secondaryStore);
    }

    /**
     * Creates the instance once under the class lock. All callers then share it.
     */
    public static synchronized EventManager getInstance() {
        EventManager eventManager;
        synchronized (EventManager.class) {
            if (instance == null) {
                instance = new EventManager();
            }
            eventManager = instance;
        }
        return eventManager;
    }

    public final void postEvent(Ou3007Ou3007u3007u3007O event) {
        // Events posted before the handler is set are discarded, not queued.
        fk handler = this.primaryStore.oOO〇〇o.oOO〇〇o;
        if (handler != null) {
            handler.OOoO〇(event);
        }
    }
}
