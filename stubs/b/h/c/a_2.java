/*
 * Stand-in: androidx ContextCompat under its shrunk name; a(Context, String) checks a permission.
 */
package b.h.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class a_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
