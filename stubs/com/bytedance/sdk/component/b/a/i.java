/* Stand-in for the ByteDance SDK's HTTP client: it holds the connect, read and write timeouts that its builder is given. */
package com.bytedance.sdk.component.b.a;

import java.util.concurrent.TimeUnit;

public class i {
    public final long connectTimeoutMs;
    public final long readTimeoutMs;
    public final long writeTimeoutMs;

    i(a builder) {
        connectTimeoutMs = builder.connect;
        readTimeoutMs = builder.read;
        writeTimeoutMs = builder.write;
    }

    public static class a {
        long connect;
        long read;
        long write;

        public a a(long value, TimeUnit unit) {
            connect = unit.toMillis(value);
            return this;
        }

        public a b(long value, TimeUnit unit) {
            read = unit.toMillis(value);
            return this;
        }

        public a c(long value, TimeUnit unit) {
            write = unit.toMillis(value);
            return this;
        }

        public i a() {
            return new i(this);
        }
    }
}
