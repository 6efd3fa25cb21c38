/*
 * Shows recent statuses in three tabs above a banner ad. On Android M and later, it first checks
 * every permission in StatusPermissions.PERMISSIONS. If any permission is missing, it requests
 * them all, and it creates the StatusLoader2 only when every result comes back granted; a denial
 * shows a toast and finishes the activity. When the loader calls onLoadComplete, its status and
 * video lists go into static StatusRepository fields, and a pager adapter with Images, Videos and
 * Saved pages is attached to the pager tied to the tab strip. The banner is created and loaded in
 * onCreateView and destroyed in onDestroy.
 */
package com.dravozo.whatsappstatus.activities.ui.statuses;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.status.adapter.StatusPagerAdapter;
import app.status.fragment.RecentStatusFragment;
import app.status.fragment.StatusLoaderFragment;
import app.status.model.StatusModel;
import app.status.model.StatusRepository;
import app.status.StatusLoader2;
import app.status.StatusPermissions;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.tabs.TabLayout;
import com.dravozo.whatsappstatus.R;

import java.util.List;

public class StatusesFragment extends Fragment implements StatusLoader2.LoadListener {

    public StatusLoader2 statusLoader = null;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AdView adView;
    /**
     * The same code is checked in onRequestPermissionsResult, which tells this request apart from
     * any other.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 1;
    /**
     * The child fragment manager, saved at the end of onCreateView for the pager adapter built
     * later.
     */
    public FragmentManager childManager;


    /**
     * Called from onCreateView when the permissions are already held or the SDK is below M, and
     * from onRequestPermissionsResult after a grant.
     */
    public void initStatusLoader(){
        statusLoader = new StatusLoader2(getActivity(),this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Runtime permission checks apply only from Android M; below it, the loader starts at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FragmentActivity activity = getActivity();
            boolean permissionsEnabled = true;
            // Stops at the first permission not granted, because one missing permission is enough
            // to request the whole set.
            for (String permission : StatusPermissions.PERMISSIONS) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsEnabled = false;
                    break;
                }
            }
            if (!permissionsEnabled) {
                // Until onRequestPermissionsResult sees every result granted, statusLoader stays
                // null and no tabs are filled.
                requestPermissions(StatusPermissions.PERMISSIONS, REQUEST_PERMISSIONS_REQUEST_CODE);
            } else {
                initStatusLoader();
            }
        }else {
            initStatusLoader();
        }

        viewPager = (ViewPager) root.findViewById(R.id.vpPager);
        tabLayout = (TabLayout) root.findViewById(R.id.pager_header);



        tabLayout.setupWithViewPager(viewPager);




        // The Audience Network SDK is initialised before the AdView is created from the same
        // activity.
        AudienceNetworkAds.initialize(getActivity());
        adView = new AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) root.findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Saved last, after the ad setup, for use when loading completes.
        childManager = getChildFragmentManager();

        return root;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the request made in onCreateView is handled; any other code falls through the
        // switch and is ignored.
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE: {
                boolean granted = true;
                // An empty grantResults array leaves granted true, so the loader is started.
                for(int result : grantResults) {
                    if(result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                // For example, results {GRANTED, DENIED} stop the loop at index 1 with granted
                // false, so the activity is finished.
                if (granted) {
                    initStatusLoader();
                }else {
                    onPermissionDenied();
                }

                break;
            }
        }

    }


    /**
     * Finishing the host activity means the screen cannot be used without the permissions.
     */
    public void onPermissionDenied(){
        Toast.makeText(getActivity(), "Permission not granted", Toast.LENGTH_SHORT).show();
            getActivity().finish();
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

        // Each completed load replaces the static lists.
        StatusRepository.statuses = statuses;
        StatusRepository.videos = videos;

        // Relies on childManager from onCreateView, so onCreateView must have run before loading
        // completes.
        StatusPagerAdapter adapter = new StatusPagerAdapter(childManager);
        Bundle statusBundle = new Bundle();
        // The "type" int pairs each RecentStatusFragment with its tab: 1 for Images and 2 for
        // Videos.
        statusBundle.putInt("type",1);
        Bundle videoBundle = new Bundle();
        videoBundle.putInt("type",2);
        Fragment statusFragment = new RecentStatusFragment();
        Fragment videoFragment = new RecentStatusFragment();
        StatusLoaderFragment savedFragment = new StatusLoaderFragment();
        statusFragment.setArguments(statusBundle);
        videoFragment.setArguments(videoBundle);
        // Pages and titles are added in lockstep, so index 0 is Images, 1 is Videos and 2 is
        // Saved.
        adapter.fragments.add(statusFragment);
        adapter.titles.add("Images");
        adapter.fragments.add(videoFragment);
        adapter.titles.add("Videos");
        adapter.fragments.add(savedFragment);
        adapter.titles.add("Saved");
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tab strip rebuilds its tabs from the new pages.
        adapter.notifyDataSetChanged();

    }



    @Override
    public void onDestroy() {
        // adView is assigned only in onCreateView, so it can still be null here.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the default resume handling.
        super.onResume();
    }
}
