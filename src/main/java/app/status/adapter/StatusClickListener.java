/*
 * Opens a detail activity for one tapped status. It chooses the video or image screen by the
 * model's video flag, and passes the status path, its saved flag and the adapter's business flag
 * as extras.
 */
package app.status.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.status.model.StatusModel;

import com.dravozo.whatsappstatus.activities.ShowStatusDetailActivity;
import com.dravozo.whatsappstatus.activities.ShowVideoStatusDetailActivity;

public class StatusClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final StatusModel status;

    public StatusClickListener(StatusAdapter adapter, StatusModel status) {
        this.adapter = adapter;
        this.status = status;
    }

    @Override
    public void onClick(View v) {

        try {
            Intent intent;

            if (status.video) {
                intent = new Intent(adapter.activity, ShowVideoStatusDetailActivity.class);
            } else {
                intent = new Intent(adapter.activity, ShowStatusDetailActivity.class);
            }


            // Only the path string travels, not the StatusModel itself; the StatusRepository find
            // methods look models up by that path.
            Bundle args = new Bundle();
            args.putString("statusmodel", status.path);
            args.putBoolean("issaved", status.saved);
            args.putBoolean("isBusinessItem", adapter.isBusinessItem);
            intent.putExtras(args);
            adapter.activity.startActivity(intent);

        } catch (Exception e) {
            // Any failure while building or starting the intent is logged and the tap is ignored.
            Log.e("", e.getMessage());
        }
    }
}
