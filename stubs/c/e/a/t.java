/*
 * Stand-in: the image loader (Picasso) under its shrunk name. d() is the one loader; it hands on
 * to Picasso 2.5.2, made on the first request from that request's context.
 */
package c.e.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public final class t {
    private static final t loader = new t();

    public static t d() {
        return loader;
    }

    Picasso picasso(Context context) {
        return Picasso.with(context);
    }
}
