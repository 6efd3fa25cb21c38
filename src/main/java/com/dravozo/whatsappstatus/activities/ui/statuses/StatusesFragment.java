package com.dravozo.whatsappstatus.activities.ui.statuses;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import b.h.c.a_2;
import b.m.b.c0;
import b.m.b.m;
import b.m.b.p;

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

public class StatusesFragment extends m implements StatusLoader2.LoadListener {

    public StatusLoader2 statusLoader = null;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AdView adView;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 1;
    public c0 childManager;


    /**
     * Called only below API 23, or once every permission in StatusPermissions.PERMISSIONS is
     * granted.
     */
    public void initStatusLoader(){
        statusLoader = new StatusLoader2(j(),this);
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // Runtime permission grants exist only from API 23. Earlier versions grant at install, so
        // the loader starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            p activity = j();
            boolean permissionsEnabled = true;
            // Stops at the first missing permission. The request then asks for the whole array.
            for (String permission : StatusPermissions.PERMISSIONS) {
                if (a_2.a(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsEnabled = false;
                    break;
                }
            }
            if (!permissionsEnabled) {
                // Until c0 sees every result granted, statusLoader stays null and no tabs are
                // filled.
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




        AudienceNetworkAds.initialize(j());
        adView = new AdView(j(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) root.findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Kept for onLoadComplete, which builds its adapter from this value.
        childManager = l();

        return root;
    }

    @Override
    public void c0(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_REQUEST_CODE: {
                boolean granted = true;
                // A single refused permission takes the denied path.
                for(int result : grantResults) {
                    if(result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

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
     * Reached when any requested permission is refused. On this path the loader is never created.
     */
    public void onPermissionDenied(){
        Toast.makeText(j(), "Permission not granted", Toast.LENGTH_SHORT).show();
            j().finish();
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(j(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onLoadComplete() { // called when the loading of status and videos is complete

        StatusLoader2 loader = statusLoader;
        List<StatusModel> statuses = loader.statuses;
        List<StatusModel> videos = loader.videos;

        // These are different static fields from the business lists, so the two screens do not
        // overwrite each other's data.
        StatusRepository.statuses = statuses;
        StatusRepository.videos = videos;

        // Relies on childManager from R, so R must have run before loading completes.
        StatusPagerAdapter adapter = new StatusPagerAdapter(childManager);
        Bundle statusBundle = new Bundle();
        statusBundle.putInt("type",1);
        Bundle videoBundle = new Bundle();
        videoBundle.putInt("type",2);
        m statusFragment = new RecentStatusFragment();
        m videoFragment = new RecentStatusFragment();
        StatusLoaderFragment savedFragment = new StatusLoaderFragment();
        statusFragment.u0(statusBundle);
        videoFragment.u0(videoBundle);
        adapter.fragments.add(statusFragment);
        adapter.titles.add("Images");
        adapter.fragments.add(videoFragment);
        adapter.titles.add("Videos");
        adapter.fragments.add(savedFragment);
        adapter.titles.add("Saved");
        viewPager.setAdapter(adapter);
        adapter.d();

    }



    @Override
    public void S() {
        // adView is assigned only in R, so it can still be null here.
        if (adView != null) {
            adView.destroy();
        }
        // marks the lifecycle callback as handled
        this.E = true;
    }

    @Override
    public void d0() {
        this.E = true;
    }
}
