/* Stand-in for Flurry's data provider: it runs its tasks and keeps what it publishes, for a run to read back. */
package com.flurry.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Ou3007OOOO<T> {
    public final String name;
    public final List<T> published = Collections.synchronizedList(new ArrayList<>());

    protected Ou3007OOOO(String name) {
        this.name = name;
    }

    protected void 〇〇oo〇o〇(Runnable task) {
        task.run();
    }

    void publish(T data) {
        published.add(data);
    }
}
