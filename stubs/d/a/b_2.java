/*
 * Stand-in: the crash reporter under its shrunk name. Its server can't be had here, so a reported
 * throwable is logged.
 */
package d.a;

import android.util.Log;

public final class b_2 {
    public static void a(Throwable throwable) {
        Log.e("crash", "reported", throwable);
    }
}
