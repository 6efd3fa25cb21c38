/*
 * Lists one status folder off the main thread and hands the sorted result back to the UI. The
 * constructor starts the scan at once, so statuses and videos stay null until the listener's
 * onLoadComplete runs on the UI thread; read them only from there or later. An empty or unlistable
 * folder instead posts a NoStatusNotifier to the UI thread and leaves both lists null.
 * createThumbnail is static, so screens that list files themselves, such as BusinessSavedFragment,
 * use it too.
 */
package app.status;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import app.status.model.StatusModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Scans the messenger's status folder (the business messenger's when business is set) on a new
 * background thread: videos into videos, the other files into statuses, newest first. The
 * listener hears of the result on the UI thread.
 */
public class StatusLoader2 {

    private final Activity activity;
    public final LoadListener listener;
    private final boolean business;
    /**
     * Set by scan just before onLoadComplete is posted; null before that and after an empty scan.
     */
    public List<StatusModel> statuses;
    public List<StatusModel> videos;

    public StatusLoader2(Activity activity, LoadListener listener) {
        this(activity, listener, false);
    }

    public StatusLoader2(Activity activity, LoadListener listener, boolean business) {
        this.activity = activity;
        this.listener = listener;
        this.business = business;
        // The scan starts before the constructor returns, and its results reach the listener
        // later, through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                scan();
            }
        }).start();
    }

    private void scan() {
        File dir = new File(Environment.getExternalStorageDirectory(), business
                ? "WhatsApp Business/Media/.Statuses" : "WhatsApp/Media/.Statuses");
        // listFiles returns null when the folder is missing or cannot be listed.
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            activity.runOnUiThread(new NoStatusNotifier(this));
            return;
        }
        // Both lists keep this order, because the loop appends files in sorted sequence.
        Arrays.sort(files, StatusLoader.NEWEST_FIRST);
        List<StatusModel> statuses = new ArrayList<>();
        List<StatusModel> videos = new ArrayList<>();
        for (File file : files) {
            StatusModel statusModel = new StatusModel(file, file.getName(), file.getAbsolutePath());
            // The folder's .nomedia marker is skipped, so it gets neither a thumbnail nor a grid
            // cell.
            if (statusModel.name.equals(".nomedia")) {
                continue;
            }
            // Each thumbnail is decoded here on the worker thread, one per file, so scan time
            // grows with the number of files.
            statusModel.thumbnail = createThumbnail(statusModel);
            if (statusModel.video) {
                videos.add(statusModel);
            } else {
                statuses.add(statusModel);
            }
        }
        // The fields are assigned only after both lists are complete and before completion is
        // posted, so onLoadComplete always sees full lists.
        this.statuses = statuses;
        this.videos = videos;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onLoadComplete();
            }
        });
    }

    /**
     * A video's micro thumbnail, else the picture scaled to 128 x 128.
     */
    public static Bitmap createThumbnail(StatusModel statusModel) {
        String path = statusModel.file.getAbsolutePath();
        if (statusModel.video) {
            return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
        }
        // For a picture, decodeFile's bitmap is scaled and center-cropped to a fixed square; for
        // example, a 40 x 60 picture becomes a 128 x 128 thumbnail.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 128, 128);
    }

    public interface LoadListener {
        void onMessage(String message);

        /**
         * Posted to the UI thread once statuses and videos are set.
         */
        void onLoadComplete();
    }
}
