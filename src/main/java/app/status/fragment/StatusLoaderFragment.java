package app.status.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.StatusLoader;

import b.m.b.m;

import com.dravozo.whatsappstatus.R;

public class StatusLoaderFragment extends m implements StatusLoader.StatusHost {

    public StatusLoader loader;
    public RecyclerView recyclerView;

    @Override
    public void A0(boolean isVisibleToUser) {
        super.A0(isVisibleToUser);
        // only once the fragment has reached the resumed state
        if (isVisibleToUser && b_4 >= 7) {
            // Goes through d0 so the visible case passes the same guard.
            d0();
        }
    }

    @Override
    public void d0() {
        E = true;
        if (!I) {
            return;
        }
        // Each call builds a fresh loader and replaces the field. Nothing here keeps a reference
        // to the earlier one.
        loader = new StatusLoader(j(), this);
    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(j(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Also built on view creation, so a loader is made even if d0 does not run.
        loader = new StatusLoader(j(), this);
        return view;
    }

}
