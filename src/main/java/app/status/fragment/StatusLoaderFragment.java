package app.status.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.StatusLoader;

import com.dravozo.whatsappstatus.R;

public class StatusLoaderFragment extends Fragment implements StatusLoader.StatusHost {

    public StatusLoader loader;
    public RecyclerView recyclerView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // only once the fragment has reached the resumed state
        if (isVisibleToUser && isResumed()) {
            // Goes through onResume so the visible case passes the same guard.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        // Each call builds a fresh loader and replaces the field. Nothing here keeps a reference
        // to the earlier one.
        loader = new StatusLoader(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Also built on view creation, so a loader is made even if onResume does not run.
        loader = new StatusLoader(getActivity(), this);
        return view;
    }

}
