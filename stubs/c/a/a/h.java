/*
 * Stand-in: one analytics event under its shrunk name, run on the client's log thread. With no
 * server to send it to, it is logged locally.
 */
package c.a.a;

import android.util.Log;

import org.json.JSONObject;

public final class h implements Runnable {
    public final String eventType;
    public final long timestamp;

    public h(e_2 client, String eventType, JSONObject eventProperties, JSONObject apiProperties,
             JSONObject userProperties, JSONObject groups, JSONObject groupProperties, long timestamp,
             boolean outOfSession) {
        this.eventType = eventType;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        Log.i("analytics", eventType + " at " + timestamp);
    }
}
