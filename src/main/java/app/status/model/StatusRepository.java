/*
 * Lookups walk one or two static lists in a fixed order and return the first entry whose path
 * equals the argument, or null when none matches. The remaining static methods keep no state apart
 * from the tag cache that findCachedView stores on a view.
 */
package app.status.model;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import c.a.a.e_2;
import c.a.a.h;
import c.a.a.t;

import okhttp3.HttpUrl;

import java.util.List;

/**
 * Holds the status lists shared across the app, plus small helper methods.
 */
public class StatusRepository {
    /**
     * Each list stays null until it is assigned; a find method that reaches a null list throws a
     * NullPointerException in its loop.
     */
    public static List<StatusModel> statuses;
    public static List<StatusModel> savedStatuses;
    public static List<StatusModel> downloadedStatuses;
    public static List<StatusModel> videos;
    public static List<StatusModel> businessVideos;
    public static List<StatusModel> businessStatuses;


    /**
     * Images are scanned before videos, so if both hold the same path the image entry wins. Null
     * entries are skipped, but an entry with a null path throws.
     */
    public static StatusModel findStatus(String path) {
        for (StatusModel s : statuses) {
            if (s != null && s.path.equals(path)) {
                return s;
            }
        }

        for (StatusModel s : videos) {
            if (s != null && s.path.equals(path)) {
                return s;
            }
        }

        return null;
    }

    /**
     * Same search over the business lists, business statuses first, then business videos.
     */
    public static StatusModel findBusinessStatus(String path) {
        for (StatusModel s : businessStatuses) {
            if (s != null && s.path.equals(path)) {
                return s;
            }
        }

        for (StatusModel s : businessVideos) {
            if (s != null && s.path.equals(path)) {
                return s;
            }
        }

        return null;
    }


    public static StatusModel findDownloadedStatus(String path) {
        for (StatusModel s : downloadedStatuses) {
            if (s != null && s.path.equals(path)) {
                return s;
            }
        }
        return null;
    }


    public static StatusModel findSavedStatus(String path) {
        for (StatusModel s : savedStatuses) {
            if (s != null && s.path.equals(path)) {
                return s;
            }
        }
        return null;
    }


    /**
     * The event is dropped when t.b(name) is true, with an error log, or when amp.c("logEvent()")
     * returns false. Otherwise the timestamp taken here, at call time, is passed along with the
     * name.
     */
    public static void trackEvent(String name){
        e_2 amp = c.a.a.a_2.a();
        long timestamp = System.currentTimeMillis();
        boolean valid;
        if (t.b(name)) {
            Log.e("com.amplitude.api.AmplitudeClient", "Argument eventType cannot be null or blank in logEvent()");
            valid = false;
        } else {
            valid = amp.c("logEvent()");
        }
        if (valid) {
            // the event is queued on the analytics client's own thread
            amp.m(new h(amp, name, null, null, null, null, null, timestamp, false));
        }
    }

    public static String buildUrl(HttpUrl url) {
        String encodedPath = url.encodedPath();
        String encodedQuery = url.encodedQuery();
        // Path "/a/b" with query "x=1" becomes "/a/b?x=1"; with a null query the result is just
        // "/a/b".
        return encodedQuery != null ? encodedPath + "?" + encodedQuery : encodedPath;
    }

    public static StateListDrawable createStateBackground(Drawable normal, Drawable pressed) {
        StateListDrawable states = new StateListDrawable();
        // Order matters: a StateListDrawable uses the first matching state set, and the empty set
        // matches every state, so adding it first would hide the pressed drawable.
        states.addState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        states.addState(new int[0], normal); // Empty state is the default.
        return states;
    }

    public static boolean hasRequestBody(String method) {
        // The comparison is exact and case-sensitive, so "get" or any unknown method counts as
        // having a body; a null method throws.
        return !(method.equals("GET") ||
                method.equals("HEAD"));
    }

    public static boolean isWriteMethod(String method) {
        // Only these five exact uppercase names count, so "OPTIONS" or "post" return false.
        return method.equals("POST") ||
                method.equals("PATCH") ||
                method.equals("PUT") ||
                method.equals("DELETE") ||
                method.equals("MOVE");
    }

    /**
     * Stores a SparseArray cache as the parent's tag, so that tag must be unset or already this
     * cache, or the cast throws. An id that is not found caches null and is searched again on
     * every call, and the result is an unchecked cast to the caller's type.
     */
    @SuppressWarnings("unchecked") public static <T extends View> T findCachedView(View parent, int id) {
        SparseArray<View> cache = (SparseArray<View>) parent.getTag();
        if (cache == null) {
            cache = new SparseArray<>();
            parent.setTag(cache);
        }
        View child = cache.get(id);
        if (child == null) {
            child = parent.findViewById(id);
            cache.put(id, child);
        }
        return (T) child;
    }
}
