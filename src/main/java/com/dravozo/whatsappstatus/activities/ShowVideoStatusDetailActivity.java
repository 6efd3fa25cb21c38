/*
 * Plays one video status and offers a floating menu to copy it to the public Movies folder, save
 * it into the app's status directory, share it, delete it or hand it to an external app. onCreate
 * starts the interstitial and banner ads, then resolves the StatusModel from the intent extras
 * through one of four StatusRepository lookups. It also attaches a MediaController and builds the
 * menu. Playback starts in onResume, which runs after onCreate and each time the screen returns to
 * the foreground. Menu callbacks lowercase the tapped entry's text and pass it to handleAction,
 * whose string literals must match the entry texts.
 */
package com.dravozo.whatsappstatus.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dravozo.whatsappstatus.R;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

import app.status.model.StatusModel;
import app.status.model.StatusRepository;
import app.status.MediaType;
import app.status.StatusFiles;

import ui.fab.RapidFabBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Shows a status video and the actions to save, share or delete it.
 */
public class ShowVideoStatusDetailActivity extends AppCompatActivity implements c.g.a.f.a.b_2.a_2 {

    /**
     * Resolved in onCreate; onResume and every branch of handleAction read statusModel.file
     * directly.
     */
    public StatusModel statusModel;
    /**
     * Holds this activity so the actions can pass a Context to Toasts, the content resolver and
     * StatusFiles.shareFile.
     */
    public Activity activity;


    public RapidFloatingActionLayout rapidFloatingActionLayout;
    public RapidFloatingActionButton rapidFloatingActionButton;
    /**
     * Kept after build so the menu callbacks can collapse the menu layout after an action.
     */
    public RapidFabBuilder fabBuilder;
    /**
     * Copied from the isBusinessItem extra; it picks the repository lookup, the event name suffix
     * and the Save directory.
     */
    public boolean isBusiness;
    /**
     * Assigned in onCreate, then given the file path and started in onResume.
     */
    public VideoView videoView;
    /**
     * Created in onCreate; handleAction requests another load after a download, a save and a
     * successful delete.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public final String tag = ShowVideoStatusDetailActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video_status_detail);
        activity = this;

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.activity_back_icon);
        toolbar.setTitle("Video Status");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        videoView = findViewById(R.id.videoView);
        rapidFloatingActionLayout = findViewById(R.id.activity_main_rfal);
        rapidFloatingActionButton = findViewById(R.id.activity_main_rfab);

        // The ad SDK is initialized before the interstitial and the banner are created.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(ShowVideoStatusDetailActivity.this, "INTERSTITIAL_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };

        // The listener travels in this first request's config, and its onAdLoaded shows the
        // interstitial as soon as loading completes.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        adView = new AdView(this, "VIDEO_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // pick the status source from the saved and business flags
        Bundle b = getIntent().getExtras();
        // The statusmodel extra is the lookup path, issaved marks items from the saved area, and
        // isBusinessItem picks business over standard.
        final String path = b.getString("statusmodel");
        boolean isSaved = b.getBoolean("issaved");
        isBusiness = b.getBoolean("isBusinessItem");

        // Saved and business uses findDownloadedStatus, saved and standard uses findSavedStatus,
        // unsaved and business uses findBusinessStatus, otherwise findStatus.
        statusModel = isSaved ? isBusiness ? StatusRepository.findDownloadedStatus(path) : StatusRepository.findSavedStatus(path)
                : isBusiness ? StatusRepository.findBusinessStatus(path) : StatusRepository.findStatus(path);

        StatusRepository.trackEvent("On ShowVideoDetail" + (isBusiness ? " Business" : " Standard"));

        videoView = findViewById(R.id.videoView);
        // The media controller is attached here, but the video path is set only in onResume.
        videoView.setMediaController(new MediaController(this));


        // Entries are added in a fixed order: Download To Gallery, then Save or Delete depending
        // on isSaved, then Share and Secret Save, so each item gets four entries.
        final c.g.a.f.a.b_2 labelList = new c.g.a.f.a.b_2(this);
        labelList.setOnRapidFloatingActionContentLabelListListener(this);
        ArrayList<c.g.a.f.a.a_2> labelItems = new ArrayList<>();

        c.g.a.f.a.a_2 labelItem = new c.g.a.f.a.a_2<>();
        // The callbacks lowercase this text and handleAction compares it against literals, so
        // renaming an entry means changing both places.
        labelItem.e = "Download To Gallery";
        labelItem.b = R.drawable.download_icon;
        labelItem.c = -14234299;
        labelItem.d = -16021992;
        labelItems.add(labelItem);

        // Save is offered only for items not yet saved, and Delete only for saved ones.
        if (!isSaved) {
            labelItem = new c.g.a.f.a.a_2<>();
            labelItem.e = "Save";
            labelItem.b = R.drawable.save_icon;
            labelItem.c = -14234299;
            labelItem.d = -16021992;
            labelItems.add(labelItem);

        }

        if (isSaved) {
            labelItem = new c.g.a.f.a.a_2<>();
            labelItem.e = "Delete";
            labelItem.b = R.drawable.delete_icon;
            labelItem.c = -14234299;
            labelItem.d = -16021992;
            labelItems.add(labelItem);
        }
        labelItem = new c.g.a.f.a.a_2<>();
        labelItem.e = "Share";
        labelItem.b = R.drawable.share_icon;
        labelItem.c = -14234299;
        labelItem.d = -16021992;
        labelItems.add(labelItem);

        labelItem = new c.g.a.f.a.a_2<>();
        labelItem.e = "Secret Save";
        labelItem.b = R.drawable.share_icon;
        labelItem.c = -14234299;
        labelItem.d = -16021992;
        labelItems.add(labelItem);

        labelList.e(labelItems);
        labelList.h = Color.GRAY;

        // The builder joins the layout, the button and the filled entry list, and build runs after
        // all entries are added.
        RapidFabBuilder rapidFabBuilder = new RapidFabBuilder(this,
                rapidFloatingActionLayout,
                rapidFloatingActionButton,
                labelList);
        rapidFabBuilder.build();
        fabBuilder = rapidFabBuilder;
    }

    /**
     * Sets the path and starts playback on every resume, so returning to the screen starts the
     * video again from the path.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoView.setVideoPath(statusModel.file.getPath());
        videoView.start();
    }

    /**
     * Lowercases the tapped entry's text, for example "Secret Save" becomes "secret save", runs
     * the matching action, then collapses the menu.
     */
    @Override
    public void f(int i, c.g.a.f.a.a_2 labelItem) {
        String label = labelItem.e.toLowerCase();
        handleAction(label);
        fabBuilder.layout.collapse();
        fabBuilder.layout.collapse();
    }

    /**
     * Same dispatch as f: lowercase the entry text, run handleAction, collapse the menu.
     */
    @Override
    public void l(int i, c.g.a.f.a.a_2 labelItem) {
        String label = labelItem.e.toLowerCase();
        handleAction(label);
        fabBuilder.layout.collapse();
        fabBuilder.layout.collapse();


    }

    /**
     * Runs the action picked from the floating menu.
     */
    public final void handleAction(String label) {
        // Copies the video's bytes into the public Movies directory, then inserts a MediaStore
        // video row pointing at the new path.
        if (label.equals("download to gallery")) {
            StatusRepository.trackEvent("On VideoDetail -> Download To Gallery" + (isBusiness ? " Business" : " Standard"));
            String inputDirPath = statusModel.file.getPath();
            Context context = activity;
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
            // The name comes from the current time in milliseconds; at time 12345 the file is
            // Movies/Video-12345.mp4.
            String galleryPath = sdCard.toString() + "/Video-" + System.currentTimeMillis() + ".mp4";
            // Try-with-resources closes both streams even when the copy or the insert throws.
            try (FileInputStream sourceStream = new FileInputStream(inputDirPath);
                 FileOutputStream destinationStream = new FileOutputStream(galleryPath)) {

                FileChannel source = sourceStream.getChannel();
                FileChannel destination = destinationStream.getChannel();
                // One transferTo call copies from position 0 for the full source size.
                source.transferTo(0, source.size(), destination);

                ContentValues content = new ContentValues();

                // The date column is filled in only on API level 29 or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    content.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                }

                content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "video/mp4");
                content.put(MediaStore.Images.ImageColumns.DATA, galleryPath);
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
                Toast.makeText(context, "File saved to gallery successfully!", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            interstitialAd.loadAd();
        } else if (label.equals("save")) {
            StatusRepository.trackEvent("On VideoDetail -> Save To App" + (isBusiness ? " Business" : " Standard"));
            // The destination is chosen from isBusiness, and copyFile writes the copy there with
            // an .mp4 suffix.
            File destSaved = StatusFiles.getStatusDirectory(isBusiness);
            try {
                File newFile = StatusFiles.copyFile(statusModel.file, destSaved, ".mp4");
                // The toast shows only when copyFile returned a file that exists on disk.
                if (newFile != null && newFile.exists()) {
                    Toast.makeText(activity, "Video saved successfully!", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            interstitialAd.loadAd();

        } else if (label.equals("share")) {
            StatusRepository.trackEvent("On VideoDetail -> Share From App" + (isBusiness ? " Business" : " Standard"));
            StatusFiles.shareFile(statusModel.file.getPath(), activity, MediaType.VIDEO);

        } else if (label.equals("delete")) {
            // The delete event is tracked before the existence check, so it is counted even when
            // nothing gets deleted.
            StatusRepository.trackEvent("On VideoDetail -> Delete From App" + (isBusiness ? " Business" : " Standard"));
            if (statusModel.file.exists()) {
                // Only a successful delete loads an ad and closes the screen; otherwise the screen
                // stays open with no message.
                if (statusModel.file.delete()) {
                    interstitialAd.loadAd();
                    finish();

                }
            }
        } else if (label.equals("secret save")) {
            Intent intent = null;
            try {
                // A missing package yields a null intent, so putExtra throws and the catch leaves
                // intent null; the videoUri extra carries a file path.
                intent = getPackageManager().getLaunchIntentForPackage("com.example.securestorage");
                intent.putExtra("videoUri", statusModel.file.getPath());
            } catch (Exception e) {
                // app not installed; fall back to its store page
            }

            // Without a launch intent, a view intent for the package's store page is started
            // instead.
            startActivity(intent == null ? new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.securestorage")) : intent);
        }

    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
