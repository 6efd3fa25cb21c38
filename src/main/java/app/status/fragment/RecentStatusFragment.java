/*
 * Shows a two-column vertical grid of statuses, with the source list chosen by the "type"
 * argument. Type 1 uses StatusRepository.statuses and type 2 uses videos, both with the business
 * flag off.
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

public class RecentStatusFragment extends Fragment {
    public RecyclerView recyclerView;
    public int viewType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing "type" key gives 0, which overrides the
        // field's default of 1 and matches no branch below.
        viewType = getArguments().getInt("type", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_status, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.statusRecyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        StatusAdapter adapter = null;
        // For any other type the adapter stays null and the grid shows nothing.
        if (viewType == 1) {
            // The adapter keeps the list reference it is given, so a later reassignment of
            // StatusRepository.statuses is not seen by this grid.
            adapter = new StatusAdapter(StatusRepository.statuses, getActivity(), false);
        } else if (viewType == 2) {
            adapter = new StatusAdapter(StatusRepository.videos, getActivity(), false);
        }
        recyclerView.setAdapter(adapter);
        return view;
    }
}
