/*
 * Keeps one Context in a package-visible static field; setContext rejects null with a
 * NullPointerException.
 */
package Ooooo.download.core.util;

import android.content.Context;

import java.util.Objects;

public class ContextHolder {

    static Context context;

    public static void setContext(Context context) {
        ContextHolder.context = Objects.requireNonNull(context);
    }
}
