/*
 * Starts a scan of the saved-status folder on a background thread and holds the resulting lists
 * for the UI. The constructor either launches a StatusScanTask, which fills pictures, videos and
 * all and then sets an adapter on the UI thread, or, when the folder is missing, logs an event and
 * posts NoStatusToast.
 */
package app.status;

import android.app.Activity;
import android.os.Environment;

import app.status.model.StatusModel;
import app.status.model.StatusRepository;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public class StatusLoader {

    public static final File STATUS_DIR = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.example.statussaver" + File.separator);
    public static final File BUSINESS_STATUS_DIR = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.example.statussaver"+ File.separator +"business"+ File.separator);



    public final StatusHost host;
    public final Activity activity;
    /**
     * pictures, videos and all are null until the scan task replaces them, and they are written on
     * the background thread.
     */
    public List<StatusModel> pictures;
    public List<StatusModel> videos;
    public List<StatusModel> all;

    public static final Comparator<File> NEWEST_FIRST = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            // Sorts by descending modification time: a file modified at 2000 ms comes before one
            // at 1000 ms, and equal times return 0.
            if (lhs.lastModified() > rhs.lastModified()) {
                return -1;

            } else if (lhs.lastModified() < rhs.lastModified()) {
                return 1;
            }
            return (0);
        }
    };

    /**
     * Scans STATUS_DIR on a new background thread, and results reach the UI thread. host must
     * be a StatusLoaderFragment, because both the scan task and NoStatusToast cast it to that
     * type.
     */
    public StatusLoader(Activity activity, StatusHost host) {
        this.activity = activity;
        this.host = host;
        File dir = STATUS_DIR;

        if (dir.exists()) {
            Thread thread = new Thread(new StatusScanTask(this, dir));
            thread.start();
        } else {
            StatusRepository.trackEvent("WhatsApp Status directory not found");
            activity.runOnUiThread(new NoStatusToast(this));
        }
    }

    public interface StatusHost {

    }
}
