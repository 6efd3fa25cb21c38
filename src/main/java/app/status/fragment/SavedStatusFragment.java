/*
 * Shows a two-column vertical grid of business statuses, picking businessStatuses for "type" 1 and
 * businessVideos for "type" 2. Every adapter it builds is marked as business, so taps forward that
 * flag to the detail screen.
 */
package app.status.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.StatusAdapter;
import app.status.model.StatusRepository;

import com.dravozo.whatsappstatus.R;

public class SavedStatusFragment extends Fragment {
    public RecyclerView recyclerView;

    public int viewType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments. Without a "type" key viewType becomes 0, no branch matches and the
        // grid is left without an adapter.
        viewType = getArguments().getInt("type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        StatusAdapter adapter = null;
        if (viewType == 1) {
            // The true flag reaches StatusClickListener through the adapter and is sent as the
            // isBusinessItem extra.
            adapter = new StatusAdapter(StatusRepository.businessStatuses, getActivity(), true);
        } else if (viewType == 2) {
            // The list reference is captured now, so replacing StatusRepository.businessVideos
            // later does not update this grid.
            adapter = new StatusAdapter(StatusRepository.businessVideos, getActivity(), true);
        }
        recyclerView.setAdapter(adapter);
        return view;
    }
}
