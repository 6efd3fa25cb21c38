/*
 * Shows the copies saved from business statuses in a two-column grid, read from a fixed folder
 * under external storage. Each load lists that folder, turns every entry into a saved StatusModel
 * with a thumbnail, publishes the list as StatusRepository.downloadedStatuses and binds a new
 * StatusAdapter to the grid. Loads start from onCreateView, from onResume while the fragment is
 * the visible page, and from setUserVisibleHint when the page becomes visible after resuming. One
 * appearance of the screen can therefore run several full reloads.
 */
package app.status.saver.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.StatusAdapter;
import app.status.StatusLoader2;
import app.status.model.StatusModel;
import app.status.model.StatusRepository;

import com.dravozo.whatsappstatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BusinessSavedFragment extends Fragment {
    /**
     * Set in onCreateView; every load binds its new adapter here.
     */
    public RecyclerView recyclerView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // only once the fragment has reached the resumed state
        if (isVisibleToUser && isResumed()) {
            if (getUserVisibleHint()) {
                loadBusinessStatuses();
            }
        }
    }

    /**
     * Needs recyclerView from onCreateView, so call it only after the view exists. Each call
     * rereads the directory and builds a thumbnail for every file on the calling thread.
     */
    public final void loadBusinessStatuses() {
        List<StatusModel> savedStatuses = new ArrayList<>();

        // The path is the storage root, then the app's saved folder, then business, with a
        // trailing separator. For a root of /sdcard it ends in /business/.
        String path = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "com.example.statussaver" + File.separator + "business" + File.separator;
        File targetDirector = new File(path);
        File[] allFiles = targetDirector.listFiles();
        StatusModel model;

        // listFiles returns null when the directory is missing or unreadable. The method then
        // leaves the current adapter and downloadedStatuses unchanged.
        if (null == allFiles)
            return;

        // Every entry is listed, including non-media files, and all are marked saved.
        for (File file : allFiles) {
            model = new StatusModel();
            model.file = file;
            // Case-sensitive suffix check on the full path.
            if (file.getPath().endsWith(".mp4")) {
                // Only a lowercase .mp4 suffix counts as video; for example, clip.MP4 or clip.3gp
                // is thumbnailed as a picture.
                model.video = true;
            }

            // createThumbnail reads model.file and model.video, so both must be set before this
            // call.
            model.thumbnail = StatusLoader2.createThumbnail(model);
            model.saved = true;
            model.path = file.getPath();
            savedStatuses.add(model);
        }

        // Replaces the shared list on every call.
        StatusRepository.downloadedStatuses = savedStatuses;
        List<StatusModel> allStatuses = new ArrayList<>();
        // The adapter gets its own copy, so later changes to downloadedStatuses do not alter the
        // shown grid.
        for (StatusModel status : StatusRepository.downloadedStatuses) {
            if (status != null) {
                allStatuses.add(status);
            }
        }
        StatusAdapter adapter = new StatusAdapter(allStatuses, getActivity(), true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load while another page is shown; setUserVisibleHint loads once this page
        // becomes visible.
        if (!getUserVisibleHint()) {
            return;
        }
        loadBusinessStatuses();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusRecyclerView);
        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Loads once here as well, because the visibility and resume paths may run before the view
        // exists.
        loadBusinessStatuses();
        return view;
    }




}
