/* Stand-in for Flurry's data provider: it runs its tasks and keeps what it publishes, for a run to read back. */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataProvider<T> {
    public final String name;
    public final List<T> published = Collections.synchronizedList(new ArrayList<>());

    protected DataProvider(String name) {
        this.name = name;
    }

    protected void runTask(Runnable task) {
        task.run();
    }

    void publish(T data) {
        published.add(data);
    }
}
