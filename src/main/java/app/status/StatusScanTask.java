/*
 * Runnable that lists a folder and builds a StatusModel with a thumbnail for each entry, newest
 * first. It splits these into the loader's pictures, videos and all lists, then on the UI thread
 * publishes all to StatusRepository and sets a StatusAdapter on the fragment's RecyclerView. An
 * empty or unreadable folder instead logs an event and shows NoStatusToast.
 */
package app.status;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import app.status.adapter.StatusAdapter;
import app.status.fragment.StatusLoaderFragment;
import app.status.model.StatusModel;
import app.status.model.StatusRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusScanTask implements Runnable {
    public final StatusLoader loader;
    public final File directory;

    @Override
    public void run() {
        final File[] files = directory.listFiles();
        // Fresh lists are assigned before the check, so a rerun never keeps entries from an
        // earlier scan, even when the folder is empty.
        loader.pictures = new ArrayList<>();
        loader.videos = new ArrayList<>();
        loader.all = new ArrayList<>();
        if (files != null && files.length > 0) {
            Arrays.sort(files, StatusLoader.NEWEST_FIRST);
            for (File file : files) {
                StatusModel statusModel = new StatusModel(file, file.getName(), file.getAbsolutePath());
                // Every entry from this folder is marked saved.
                statusModel.saved = true;
                if(statusModel.video){
                    statusModel.thumbnail = ThumbnailUtils.createVideoThumbnail(statusModel.file.getAbsolutePath(), MediaStore.Images.Thumbnails.MICRO_KIND);

                }else {
                    statusModel.thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(statusModel.file.getAbsolutePath()),128 ,128);
                }
                if (statusModel.video) {
                    loader.videos.add(statusModel);
                } else {
                    // Non-video entries named .nomedia or business are skipped after their
                    // thumbnail is built, so they reach neither pictures nor all.
                    if(statusModel.name.equals(".nomedia") || statusModel.name.equals("business")){
                        continue;
                    }
                    loader.pictures.add(statusModel);
                }
                loader.all.add(statusModel);
            }

            loader.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                   StatusLoaderFragment statusLoaderFragment = (StatusLoaderFragment) loader.host;
                    // This reads all through the fragment's own loader field, not this task's
                    // loader, and then shares it through StatusRepository.savedStatuses.
                    StatusRepository.savedStatuses = statusLoaderFragment.loader.all;
                    StatusAdapter statusRecyclerAdapter  = new StatusAdapter(StatusRepository.savedStatuses, statusLoaderFragment.getActivity(), false);
                    statusLoaderFragment.recyclerView.setAdapter(statusRecyclerAdapter);
                }
            });
        } else {
            StatusRepository.trackEvent("No status found!");
            loader.activity.runOnUiThread(new NoStatusToast(loader));
        }
    }

    public StatusScanTask(StatusLoader loader, File directory) {
        this.loader = loader;
        this.directory = directory;
    }
}
