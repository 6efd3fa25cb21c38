/*
 * End-to-end checks of the two status screens and the navigation, from files on the faked storage
 * to grid cells and the intents a tap starts. Each test writes its files first, starts the
 * launcher and settles. It then picks tabs through grid so each page loads as a user would see it.
 * Tabs are checked by cell count, by the overlay on video cells and by the detail intent's extras:
 * statusmodel carries the file name, while issaved and isBusinessItem mark where the item came
 * from.
 */
package com.dravozo.whatsappstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.adapter.StatusAdapter;

import com.dravozo.whatsappstatus.activities.MainActivity;
import com.dravozo.whatsappstatus.activities.ShowStatusDetailActivity;
import com.dravozo.whatsappstatus.activities.ShowVideoStatusDetailActivity;
import com.dravozo.whatsappstatus.activities.ui.businessStatuses.BusinessStatusFragment;
import com.dravozo.whatsappstatus.activities.ui.statuses.StatusesFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class StatusesScreenTest extends AppTest {

    static void assertTabs(Fragment screen) {
        TabLayout tabs = screen.getView().findViewById(R.id.pager_header);
        // Both screens share the same three tabs, so one check serves them both.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Images", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        assertEquals("Saved", tabs.getTabAt(2).getText());
    }

    @Test
    public void startShowsStatusesInTwoColumnGridsAndOpensTheTappedOne() throws Exception {
        picture(STATUSES, "old.jpg", 1000);
        // The later modified time makes new.jpg the first cell, though it is written second.
        File newest = picture(STATUSES, "new.jpg", 2000);
        video(STATUSES, "clip.mp4");
        // .nomedia must appear in neither grid, which leaves Images with 2 cells and Videos with
        // 1.
        video(STATUSES, ".nomedia");
        MainActivity main = start(true);
        settle();

        Fragment screen = current(main);
        assertTrue(screen instanceof StatusesFragment);
        assertTabs(screen);
        RecyclerView images = grid(screen, 0);
        assertEquals(2, ((GridLayoutManager) images.getLayoutManager()).getSpanCount());
        assertEquals(2, images.getAdapter().getItemCount());
        // Pictures carry no overlay drawable; the video cell below has one.
        assertNull(item(images, 0).overlay.getDrawable());
        RecyclerView videos = grid(screen, 1);
        assertEquals(1, videos.getAdapter().getItemCount());
        assertNotNull(item(videos, 0).overlay.getDrawable());

        item(grid(screen, 0), 0).thumbnail.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowStatusDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent names the status by file name, here new.jpg, the newest.
        assertEquals(newest.getName(), detail.getStringExtra("statusmodel"));
        // Defaults of true make these asserts fail if the extras are missing.
        assertFalse(detail.getBooleanExtra("issaved", true));
        assertFalse(detail.getBooleanExtra("isBusinessItem", true));
        item(videos, 0).thumbnail.performClick();
        assertEquals(ShowVideoStatusDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusesLoadOnceThePermissionIsGrantedAndTheScreenClosesWhenRefused() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        MainActivity main = start(false);
        // Without the grant, the launcher requests the storage permission instead of loading.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The grant is delivered by hand as the dialog would deliver it; the scan then runs and
        // Images shows the one picture.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals(1, grid(current(main), 0).getAdapter().getItemCount());

        // A second launcher on the same storage covers the refusal path.
        main = start(false);
        request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
        // Refusing closes the app after the toast.
        assertTrue(main.isFinishing());
    }

    @Test
    public void noStatusesIsToldToTheUser() {
        // Storage is empty, so the scan finds no status folder and the user is told with a toast.
        start(true);
        settle();
        assertEquals("No status found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedTabListsTheSavedCopiesWhenShown() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        picture(SAVED, "FILE_1.jpg", 1000);
        video(SAVED, "FILE_2.mp4");
        // The business copy sits in a subfolder and must not be counted, so the Saved tab shows 2
        // cells, not 3.
        picture(new File(SAVED, "business"), "FILE_3.jpg", 1000);
        MainActivity main = start(true);
        settle();

        RecyclerView saved = grid(current(main), 2);
        assertEquals(2, saved.getAdapter().getItemCount());
        item(saved, 0).thumbnail.performClick();
        // Any saved cell opens its detail screen marked as saved.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("issaved", false));

        StatusAdapter adapter = (StatusAdapter) saved.getAdapter();
        // The video's position is read from the adapter, so the test does not depend on the order
        // the folder is listed in.
        int video = adapter.statuses.get(0).video ? 0 : 1;
        StatusAdapter.StatusViewHolder reused = item(saved, video);
        // Binding the picture into the video's holder must clear the overlay the video left, so a
        // reused cell keeps no stale overlay.
        adapter.onBindViewHolder(reused, 1 - video);
        assertNull(reused.overlay.getDrawable());
    }

    @Test
    public void savedTabWithNoCopiesSaysSo() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        SAVED.mkdirs();
        MainActivity main = start(true);
        settle();
        // Reset, so only the toast from opening the Saved tab is seen.
        ShadowToast.reset();
        grid(current(main), 2);
        // An empty SAVED folder gives the same toast as an empty status folder.
        assertEquals("No status found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessScreenShowsBusinessStatusesAndSavedCopies() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        picture(BUSINESS, "b1.jpg", 1000);
        // b2.jpg is newer, so it is the first Images cell, as the intent check below expects.
        picture(BUSINESS, "b2.jpg", 2000);
        video(BUSINESS, "b3.mp4");
        // This business copy is the one cell the business Saved tab should list.
        picture(new File(SAVED, "business"), "FILE_1.jpg", 1000);
        MainActivity main = start(true);
        main.findViewById(R.id.navigation_business).performClick();
        settle();

        Fragment screen = current(main);
        assertTrue(screen instanceof BusinessStatusFragment);
        assertTabs(screen);
        RecyclerView images = grid(screen, 0);
        // Two business pictures; the .mp4 goes to Videos, which holds 1.
        assertEquals(2, images.getAdapter().getItemCount());
        item(images, 0).thumbnail.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("b2.jpg", detail.getStringExtra("statusmodel"));
        assertTrue(detail.getBooleanExtra("isBusinessItem", false));
        assertEquals(1, grid(screen, 1).getAdapter().getItemCount());

        RecyclerView saved = grid(screen, 2);
        assertEquals(1, saved.getAdapter().getItemCount());
        item(saved, 0).thumbnail.performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertTrue(detail.getBooleanExtra("issaved", false));
        assertTrue(detail.getBooleanExtra("isBusinessItem", false));
    }

    @Test
    public void rateAndAboutOpenTheStorePageAndBackOut() {
        // checkActivities makes startActivity fail unless some activity resolves the intent, so a
        // browser entry is registered for the store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.statussaver"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        MainActivity main = start(true);
        settle();

        for (int item : new int[] {R.id.navigation_rate, R.id.navigation_about}) {
            main.findViewById(item).performClick();
            settle();
            assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
            // After starting the store page, the screen backs out, leaving Statuses in the
            // container.
            assertTrue(current(main) instanceof StatusesFragment);
        }
        // The back stack is empty by now, so one Back finishes the launcher.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
