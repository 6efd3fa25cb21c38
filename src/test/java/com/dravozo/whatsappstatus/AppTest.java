/*
 * Shared base for the Robolectric tests. It fakes external storage in a project folder and offers
 * helpers that build status files, start the launcher, wait out background loads and reach into
 * the screens' grids. Tests lay out files under STATUSES, BUSINESS or SAVED, call start, then
 * settle before reading any grid, because statuses are scanned on worker threads and delivered
 * through the main looper. The folder constants match the paths the app builds under the storage
 * root.
 */
package com.dravozo.whatsappstatus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.status.adapter.StatusAdapter;
import app.status.adapter.StatusPagerAdapter;

import com.dravozo.whatsappstatus.activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * A phone for the tests: one external storage for all of them, as the app keeps its folders in
 * static fields, emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Absolute, so paths built from it match those the app gets from Environment after the
     * redirect in emptyStorage.
     */
    static final File SDCARD = new File("target/sdcard").getAbsoluteFile();
    static final File STATUSES = new File(SDCARD, "WhatsApp/Media/.Statuses");
    static final File BUSINESS = new File(SDCARD, "WhatsApp Business/Media/.Statuses");
    /**
     * Saved copies go here; business copies go in its business subfolder.
     */
    static final File SAVED = new File(SDCARD, "com.example.statussaver");

    @Before
    public void emptyStorage() {
        // Deleting and recreating the folder, then pointing Environment at it, gives every test an
        // empty phone whatever an earlier test wrote.
        delete(SDCARD);
        SDCARD.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
    }

    static void delete(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first, because File.delete fails on a non-empty directory.
        file.delete();
    }

    /** A picture of width 40, modified at the given time. */
    static File picture(File dir, String name, long modified) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        // The width of 40 lets detail tests tell the full picture from a 128-pixel thumbnail.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set after writing, because the write itself would update the time; this time is what
        // orders statuses newest first.
        file.setLastModified(modified);
        return file;
    }

    static File video(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // The content is a few text bytes, not a playable video; the tests rely only on the
            // file's name and folder.
            out.write("video".getBytes());
        }
        return file;
    }

    static MainActivity start(boolean granted) {
        if (granted) {
            // Without the grant, the launcher asks for the permission instead, which the
            // permission test relies on.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // setup drives the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the loading threads finish and the main thread run what they posted. */
    static void settle() {
        // Ten rounds of a 50 ms real sleep and 300 ms of main-looper idle: the sleep lets worker
        // threads run, the idle runs what they posted, and repeating covers work that posts
        // further work.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }

    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Picks a tab of a screen as a user does, and returns its grid. */
    static RecyclerView grid(Fragment screen, int tab) {
        TabLayout tabs = screen.getView().findViewById(R.id.pager_header);
        tabs.getTabAt(tab).select();
        settle();
        ViewPager pager = screen.getView().findViewById(R.id.vpPager);
        // The pager's fragments list is indexed like the tabs, and each page's root view is the
        // grid itself.
        return (RecyclerView) ((StatusPagerAdapter) pager.getAdapter()).fragments.get(tab).getView();
    }

    static StatusAdapter.StatusViewHolder item(RecyclerView grid, int position) {
        // Returns null when the position has no laid-out view holder, such as a cell scrolled off
        // screen.
        return (StatusAdapter.StatusViewHolder) grid.findViewHolderForAdapterPosition(position);
    }
}
