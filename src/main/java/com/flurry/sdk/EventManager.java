/*
 * Keeps one lazily created EventManager that owns a primary store, a secondary store and a
 * reporter, and forwards posted events to the primary store's current handler.
 */
package com.flurry.sdk;

public final class EventManager {
    static EventManager instance;
    public PrimaryEventStore primaryStore;
    public EventReporter reporter;
    public EventStore secondaryStore;

    private EventManager() {
        PrimaryEventStore store = new PrimaryEventStore();
        this.primaryStore = store;
        this.secondaryStore = new SecondaryEventStore();
        // The reporter is built on the secondary store, so that store has to be created first.
        this.reporter = new EventReporter(this.secondaryStore);
    }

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

    public final void postEvent(PostedEvent event) {
        EventHandler handler = this.primaryStore.handlerSlot.handler;
        // Events posted while no handler is set are dropped, not queued.
        if (handler != null) {
            handler.handle(event);
        }
    }
}
