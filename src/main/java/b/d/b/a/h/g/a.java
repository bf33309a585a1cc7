/*
 * Log helpers for billing code: e writes at verbose level and f at warning level.
 */
package b.d.b.a.h.g;

import android.util.Log;

/**
 * The billing client's log.
 */
public final class a {
    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
