/*
 * Shows a list of StatusModel entries in a RecyclerView, one thumbnail per item, with an overlay
 * image on video entries. Each bind attaches a StatusClickListener. When the item is tapped, that
 * listener reads this adapter's activity and isBusinessItem fields, so those fields are state
 * shared between the two classes.
 */
package app.status.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.status.model.StatusModel;

import com.dravozo.whatsappstatus.R;

import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    public List<StatusModel> statuses;
    /**
     * Set by the constructor and forwarded with every click to the detail screen.
     */
    public boolean isBusinessItem = false;

    public Context context;
    public Activity activity;


    public StatusAdapter(List<StatusModel> statuses, Activity activity, boolean isBusinessItem) {
        this.statuses = statuses;
        this.activity = activity;
        this.isBusinessItem = isBusinessItem;
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored only here, so it stays null until the first view holder is
        // created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.statuslist_item_view, parent, false);
        return new StatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, final int position) {
        final StatusModel status = statuses.get(position);
        holder.thumbnail.setImageBitmap(status.thumbnail);
        // Holders are reused, so the overlay must be cleared for non-video items. Otherwise a row
        // that last showed a video would keep its overlay.
        if (status.video) {
            holder.overlay.setImageResource(R.drawable.video_overlay);
        } else {
            holder.overlay.setImageDrawable(null);
        }
        // A new listener per bind captures the status at this position, so a recycled holder opens
        // the item it now shows.
        holder.thumbnail.setOnClickListener(new StatusClickListener(this, status));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so the grid stays empty instead of failing.
        return statuses == null ? 0 : statuses.size();
    }

    public static class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView overlay;

        public StatusViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView);
            overlay = itemView.findViewById(R.id.overlay);
            LinearLayout relativeLayout = itemView.findViewById(R.id.relativeLayout);

        }
    }
}
