/*
 * Shows business statuses in three tabs: Images, Videos and Saved. Building the view creates a
 * StatusLoader2 with this fragment as its listener and a true flag. The loader reports text
 * through onMessage, which shows it as a toast, and calls onLoadComplete when its lists are ready.
 * That callback copies the loader's status and video lists into the static business fields of
 * StatusRepository. It then builds a pager adapter for the three pages and attaches it to the
 * pager tied to the tab strip.
 */
package com.dravozo.whatsappstatus.activities.ui.businessStatuses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.status.adapter.StatusPagerAdapter;
import app.status.saver.fragment.BusinessSavedFragment;
import app.status.fragment.SavedStatusFragment;
import app.status.model.StatusModel;
import app.status.model.StatusRepository;
import app.status.StatusLoader2;

import com.google.android.material.tabs.TabLayout;
import com.dravozo.whatsappstatus.R;

import java.util.List;

public class BusinessStatusFragment extends Fragment implements StatusLoader2.LoadListener {

    /**
     * Null until onCreateView creates the loader; onLoadComplete reads its statuses and videos
     * lists.
     */
    public StatusLoader2 statusLoader = null;
    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_savedstatuses, container, false);
        viewPager = root.findViewById(R.id.vpPager);
        tabLayout =  root.findViewById(R.id.pager_header);

        // The tab strip follows whatever adapter the pager gets, so it stays empty until
        // onLoadComplete sets one.
        tabLayout.setupWithViewPager(viewPager);

        statusLoader = new StatusLoader2(getActivity(),this,true);



        return root;
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadComplete() { // called when the loading of status and videos is complete

        StatusLoader2 loader = statusLoader;
        List<StatusModel> statuses = loader.statuses;
        List<StatusModel> videos = loader.videos;

        // Static fields keep these lists after this fragment is gone, and each completed load
        // replaces them.
        StatusRepository.businessStatuses = statuses;
        StatusRepository.businessVideos = videos;

        // The child fragment manager is used because the pages live inside this fragment rather
        // than in the activity.
        StatusPagerAdapter adapter = new StatusPagerAdapter(getChildFragmentManager());
        Bundle statusBundle = new Bundle();
        // The int stored under "type" tells the pages apart: 1 goes with the Images tab and 2 with
        // the Videos tab.
        statusBundle.putInt("type",1);
        Bundle videoBundle = new Bundle();
        videoBundle.putInt("type",2);
        Fragment statusFragment2 = new SavedStatusFragment();
        Fragment videoFragment = new SavedStatusFragment();
        BusinessSavedFragment savedFragment = new BusinessSavedFragment();
        statusFragment2.setArguments(statusBundle);
        videoFragment.setArguments(videoBundle);
        // Fragments and titles are added in matching order, so index 0 is Images, 1 is Videos and
        // 2 is Saved; both lists must stay the same length.
        adapter.fragments.add(statusFragment2);
        adapter.titles.add("Images");
        adapter.fragments.add(videoFragment);
        adapter.titles.add("Videos");
        adapter.fragments.add(savedFragment);
        adapter.titles.add("Saved");
        viewPager.setAdapter(adapter);
        // Runs after setAdapter, so the pager and tabs pick up all three pages.
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
