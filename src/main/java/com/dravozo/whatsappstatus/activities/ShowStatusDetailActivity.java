/*
 * Displays one picture status full screen and offers a floating menu to copy it to the public
 * Pictures folder, save it into the app's status directory, share it, delete it or hand it to an
 * external app. onCreate reads three intent extras and resolves the StatusModel through one of
 * four StatusRepository lookups. It then loads the image with Picasso, starts an interstitial and
 * a banner ad, and builds the menu entries. The menu callbacks lowercase the tapped entry's text
 * and pass it to handleAction, so the entry texts in onCreate and the literals in handleAction
 * must stay matched.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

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
 * Shows WhatsApp Statuses
 *
 */
public class ShowStatusDetailActivity extends AppCompatActivity implements c.g.a.f.a.b_2.a_2 {

    /**
     * Target view for the Picasso request made in onCreate.
     */
    public ImageView imageView;
    /**
     * Resolved once in onCreate from the intent extras; every branch of handleAction reads
     * statusModel.file directly.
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
     * Kept after build so the menu callbacks can collapse the menu layout once an action has run.
     */
    public RapidFabBuilder fabBuilder;
    /**
     * Copied from the isBusinessItem extra; it picks the repository lookup, the suffix of every
     * tracked event name and the target directory for Save.
     */
    public boolean isBusiness;
    /**
     * Created in onCreate; handleAction requests another load after a download, a save and a
     * successful delete.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public final String tag = ShowStatusDetailActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_status_detail);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.activity_back_icon);
        toolbar.setTitle("Picture Status");
        toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imageView = findViewById(R.id.imageView);
        rapidFloatingActionLayout = findViewById(R.id.activity_main_rfal);
        rapidFloatingActionButton = findViewById(R.id.activity_main_rfab);


        // The statusmodel extra is a path used as the lookup key, issaved marks items from the
        // saved area, and isBusinessItem picks business over standard.
        Bundle b = getIntent().getExtras();
        String path = b.getString("statusmodel");
        boolean isSaved = b.getBoolean("issaved");
        isBusiness = b.getBoolean("isBusinessItem");
        // Four-way choice: saved and business uses findDownloadedStatus, saved and standard uses
        // findSavedStatus, unsaved and business uses findBusinessStatus, otherwise findStatus; for
        // example issaved false with isBusinessItem true resolves through findBusinessStatus.
        statusModel = isSaved ? isBusiness ? StatusRepository.findDownloadedStatus(path) : StatusRepository.findSavedStatus(path)
                : isBusiness ? StatusRepository.findBusinessStatus(path) : StatusRepository.findStatus(path);

        // The event name ends in " Business" or " Standard" depending on isBusiness.
        StatusRepository.trackEvent("On ShowPictureDetail" + (isBusiness ? " Business" : " Standard"));
        try {
            Picasso picasso = Picasso.with(this);
            // When the model has no file, Picasso gets a null Uri instead of a call to
            // Uri.fromFile on null, so only the placeholder can show.
            RequestCreator request = statusModel.file == null ? picasso.load((Uri) null) : picasso.load(Uri.fromFile(statusModel.file));
            request.placeholder(R.drawable.loading);
            request.into(imageView, null);

        } catch (Exception e) {
            // Failures while setting up the image load are caught here, so the ad and menu setup
            // below still run.
            Log.getStackTraceString(e);
            d.a.b_2.a(e);

        }

        // The ad SDK is initialized before the interstitial and the banner are created.
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(ShowStatusDetailActivity.this, "INTERSTITIAL_PLACEMENT_ID");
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

        // The listener travels in the load config of this first request, and its onAdLoaded shows
        // the interstitial as soon as loading completes.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        // The banner is added to the banner_container layout and requested right away.
        adView = new AdView(this, "PICTURE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();


        // Entries are added in a fixed order: Download To Gallery, then Save for unsaved items or
        // Delete for saved ones, then Share and Secret Save, so every item gets four entries.
        final c.g.a.f.a.b_2 labelList = new c.g.a.f.a.b_2(this);
        labelList.setOnRapidFloatingActionContentLabelListListener(this);
        ArrayList<c.g.a.f.a.a_2> labelItems = new ArrayList<>();

        c.g.a.f.a.a_2 labelItem = new c.g.a.f.a.a_2<>();
        // This text is lowercased by the callbacks and compared in handleAction, so renaming an
        // entry means changing both places.
        labelItem.e = "Download To Gallery";
        labelItem.b = R.drawable.download_icon;
        labelItem.c = -14234299;
        labelItem.d = -16021992;
        labelItems.add(labelItem);

        // Save is offered only for items not yet saved, and the block below offers Delete only for
        // saved ones.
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

        // The builder is given the layout, the button and the filled entry list, and build runs
        // only after all entries are added.
        RapidFabBuilder rapidFabBuilder = new RapidFabBuilder(this,
                rapidFloatingActionLayout,
                rapidFloatingActionButton,
                labelList);
        rapidFabBuilder.build();
        fabBuilder = rapidFabBuilder;


    }


    /**
     * Lowercases the tapped entry's text, for example "Download To Gallery" becomes "download to
     * gallery", runs the matching action, then collapses the menu.
     */
    @Override
    public void f(int i, c.g.a.f.a.a_2 labelItem) {
        String label = labelItem.e.toLowerCase();
        handleAction(label);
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
        // Copies the file's bytes into the public Pictures directory, then inserts a MediaStore
        // row pointing at the new path so the system media index lists it.
        if (label.equals("download to gallery")) {
            StatusRepository.trackEvent("On ImageDetail -> Download To Gallery" + (isBusiness ? " Business" : " Standard"));
            String inputDirPath = statusModel.file.getPath();
            Context context = activity;
            File sdCard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The name comes from the current time in milliseconds; at time 12345 the file is
            // Pictures/Image-12345.jpg.
            String galleryPath = sdCard.toString() + "/Image-" + System.currentTimeMillis() + ".jpg";
            // Try-with-resources closes both streams even when the copy or the insert throws.
            try (FileInputStream sourceStream = new FileInputStream(inputDirPath);
                 FileOutputStream destinationStream = new FileOutputStream(galleryPath)) {

                FileChannel source = sourceStream.getChannel();
                FileChannel destination = destinationStream.getChannel();
                // One transferTo call copies from position 0 for the full source size.
                source.transferTo(0, source.size(), destination);

                ContentValues content = new ContentValues();

                // DATE_TAKEN is filled in only on API level 29 or higher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    content.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
                }

                content.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                content.put(MediaStore.Images.ImageColumns.DATA, galleryPath);
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
                Toast.makeText(context, "File saved to gallery successfully!", Toast.LENGTH_SHORT).show();
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            interstitialAd.loadAd();
        } else if (label.equals("save")) {
            StatusRepository.trackEvent("On ImageDetail -> Save To App" + (isBusiness ? " Business" : " Standard"));
            // StatusFiles.getStatusDirectory chooses the destination from isBusiness, and copyFile
            // writes the copy there with a .jpg suffix.
            File destSaved = StatusFiles.getStatusDirectory(isBusiness);
            try {
                File newFile = StatusFiles.copyFile(statusModel.file, destSaved, ".jpg");
                // The toast shows only when copyFile returned a file that exists on disk.
                if (newFile != null && newFile.exists()) {
                    Toast.makeText(activity, "Image saved successfully!", Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                e.printStackTrace();
                d.a.b_2.a(e);
            }
            interstitialAd.loadAd();

        } else if (label.equals("share")) {
            StatusRepository.trackEvent("On ImageDetail -> Share From App" + (isBusiness ? " Business" : " Standard"));
            StatusFiles.shareFile(statusModel.file.getPath(), activity, MediaType.PICTURE);

        } else if (label.equals("delete")) {

            // Only when the file exists and delete returns true does it load an ad and close the
            // screen; otherwise the screen stays open with no message.
            if (statusModel.file.exists()) {
                StatusRepository.trackEvent("On ImageDetail -> Delete From App" + (isBusiness ? " Business" : " Standard"));
                if (statusModel.file.delete()) {
                    interstitialAd.loadAd();
                    finish();
                }
            }
        } else if (label.equals("secret save")) {
            Intent intent = null;
            try {
                // getLaunchIntentForPackage returns null when the package is not installed, so
                // putExtra throws and the catch leaves intent null; the extra carries a file path.
                intent = getPackageManager().getLaunchIntentForPackage("com.example.securestorage");
                intent.putExtra("imageUri", statusModel.file.getPath());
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

    @Override
    public void onResume() {
        super.onResume();
    }
}
