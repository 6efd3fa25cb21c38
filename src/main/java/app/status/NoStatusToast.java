package app.status;

import android.widget.Toast;

import app.status.fragment.StatusLoaderFragment;

/**
 * Posted to the UI thread because a Toast has to be made there. loader.host must be a
 * StatusLoaderFragment.
 */
public class NoStatusToast implements Runnable {
    public final StatusLoader loader;

    @Override
    public void run() {
        StatusLoaderFragment fragment = (StatusLoaderFragment) loader.host;
        Toast.makeText(fragment.getActivity(), "No status found", Toast.LENGTH_SHORT).show();
    }

    public NoStatusToast(StatusLoader loader) {
        this.loader = loader;
    }
}
