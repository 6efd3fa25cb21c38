package app.status.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.StatusAdapter;
import app.status.model.StatusRepository;

import b.m.b.m;

import com.dravozo.whatsappstatus.R;

public class RecentStatusFragment extends m {
    public RecyclerView recyclerView;
    public int viewType = 1;

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        // The initial 1 is always overwritten. A missing "type" gives 0, which matches neither
        // branch, so the list gets a null adapter and shows nothing.
        viewType = h.getInt("type", 0);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(j(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        StatusAdapter adapter = null;
        // 1 shows image statuses and 2 shows videos. The adapter keeps the list object passed
        // here, so a later reassignment of the repository field is not seen.
        if (viewType == 1) {
            adapter = new StatusAdapter(StatusRepository.statuses, j(), false);
        } else if (viewType == 2) {
            adapter = new StatusAdapter(StatusRepository.videos, j(), false);
        }
        recyclerView.setAdapter(adapter);
        return view;
    }
}
