/*
 * Stand-in: one image request of the loader (Picasso's RequestCreator) under its shrunk name:
 * c_4 is the placeholder shown until the image arrives, b(ImageView, Callback) loads into the view.
 */
package c.e.a;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class x {
    public final t loader;
    public final Uri uri;
    public final int resourceId;
    public int c_4;

    public x(t loader, Uri uri, int resourceId) {
        this.loader = loader;
        this.uri = uri;
        this.resourceId = resourceId;
    }

    public void b(ImageView target, Callback callback) {
        Picasso picasso = loader.picasso(target.getContext());
        RequestCreator request = resourceId != 0 ? picasso.load(resourceId) : picasso.load(uri);
        if (c_4 != 0) {
            request.placeholder(c_4);
        }
        request.into(target, callback);
    }
}
