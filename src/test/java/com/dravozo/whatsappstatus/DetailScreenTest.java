/*
 * Drives the two detail screens through a real tap from a grid and checks their floating-menu
 * actions on the faked storage. open starts the launcher with the permission, opens a screen and
 * tab, and taps the first cell. It then builds the detail activity from the intent that tap
 * started, since Robolectric records started activities instead of launching them. menu opens the
 * floating menu and collects its row labels; icon reaches the clickable icon beside a label. The
 * tests check toasts, files written under SAVED or the public folders, and the intents started for
 * share and secret save.
 */
package com.dravozo.whatsappstatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dravozo.whatsappstatus.activities.MainActivity;
import com.dravozo.whatsappstatus.activities.ShowStatusDetailActivity;
import com.dravozo.whatsappstatus.activities.ShowVideoStatusDetailActivity;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class DetailScreenTest extends AppTest {

    /** Opens the detail screen of the first status of a tab, as a user's tap does. */
    static <T extends Activity> T open(Class<T> type, int screenItem, int tab) {
        MainActivity main = start(true);
        main.findViewById(screenItem).performClick();
        settle();
        // Only the first cell is tapped, so each test arranges for the status it wants to be at
        // position 0 of the chosen tab.
        item(grid(current(main), tab), 0).thumbnail.performClick();
        T detail = Robolectric.buildActivity(type, shadowOf(main).getNextStartedActivity()).setup().get();
        // A second settle runs any work the detail screen posts as it starts.
        settle();
        return detail;
    }

    /** Shows the floating menu and returns its labels. */
    static List<TextView> menu(RapidFloatingActionLayout layout, View button) {
        button.performClick();
        // The click must make both the menu content and its frame overlay visible.
        assertEquals(View.VISIBLE, layout.content.getVisibility());
        assertEquals(View.VISIBLE, layout.frameView.getVisibility());
        List<TextView> labels = new ArrayList<>();
        ViewGroup rows = (ViewGroup) layout.content.contentView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Child 0 of each row is its label; icon reads child 1 of the same row.
            labels.add((TextView) ((ViewGroup) rows.getChildAt(i)).getChildAt(0));
        }
        return labels;
    }

    static String[] texts(List<TextView> labels) {
        String[] texts = new String[labels.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = labels.get(i).getText().toString();
        }
        return texts;
    }

    static View icon(TextView label) {
        return ((ViewGroup) label.getParent()).getChildAt(1);
    }

    @Test
    public void pictureDetailShowsThePictureSavesItAndCloses() throws Exception {
        File status = picture(STATUSES, "a.jpg", 1000);
        ShowStatusDetailActivity detail = open(ShowStatusDetailActivity.class, R.id.navigation_statuses, 0);
        // A width of 40 is the source picture's own width, so the screen shows the full image
        // rather than a 128-pixel thumbnail.
        assertEquals(40, ((BitmapDrawable) detail.imageView.getDrawable()).getBitmap().getWidth());

        List<TextView> labels = menu(detail.rapidFloatingActionLayout, detail.rapidFloatingActionButton);
        assertArrayEquals(new String[] {"Download To Gallery", "Save", "Share", "Secret Save"}, texts(labels));
        // Index 1 is Save, in the order asserted above.
        labels.get(1).performClick();
        assertEquals("Image saved successfully!", ShadowToast.getTextOfLatestToast());
        // Picking an item also closes the menu.
        assertEquals(View.GONE, detail.rapidFloatingActionLayout.content.getVisibility());
        File[] saved = SAVED.listFiles();
        assertEquals(1, saved.length);
        // The copy gets a new name, so the test matches the name by pattern and the content byte
        // for byte.
        assertTrue(saved[0].getName().matches("FILE_\\d{8}_\\d{6}_\\d{3}\\.jpg"));
        assertArrayEquals(Files.readAllBytes(status.toPath()), Files.readAllBytes(saved[0].toPath()));

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // Clicking every ImageButton child reaches the toolbar's navigation button without knowing
        // its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pictureMenuCopiesToGallerySharesAndOpensSecretSave() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        ShowStatusDetailActivity detail = open(ShowStatusDetailActivity.class, R.id.navigation_statuses, 0);
        List<TextView> labels = menu(detail.rapidFloatingActionLayout, detail.rapidFloatingActionButton);

        // The icon is clicked here instead of the label, so across the tests both clickable parts
        // of a row are exercised.
        icon(labels.get(0)).performClick();
        assertEquals("File saved to gallery successfully!", ShadowToast.getTextOfLatestToast());
        // The copy lands in the public Pictures folder under the faked storage.
        String[] gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list();
        assertEquals(1, gallery.length);
        assertTrue(gallery[0].matches("Image-\\d+\\.jpg"));

        labels.get(2).performClick();
        // Share starts a chooser wrapping the send intent, whose type is read from EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Secret Save starts a store page for another app instead of saving anything.
        labels.get(3).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.securestorage",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void savedPictureIsDeletedAndTheScreenCloses() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        File copy = picture(SAVED, "FILE_1.jpg", 1000);
        // Tab 2 is Saved, so the detail screen opens as a saved item and the menu's second row
        // reads Delete.
        ShowStatusDetailActivity detail = open(ShowStatusDetailActivity.class, R.id.navigation_statuses, 2);
        List<TextView> labels = menu(detail.rapidFloatingActionLayout, detail.rapidFloatingActionButton);
        assertEquals("Delete", labels.get(1).getText().toString());
        labels.get(1).performClick();
        // Delete removes the saved copy itself, then closes the screen.
        assertFalse(copy.exists());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void businessStatusIsSavedOnAPhoneWithNoSavedFolderYet() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        picture(BUSINESS, "b.jpg", 1000);
        // Nothing exists under SAVED before the tap, so saving must create both SAVED and its
        // business subfolder.
        ShowStatusDetailActivity detail = open(ShowStatusDetailActivity.class, R.id.navigation_business, 0);
        menu(detail.rapidFloatingActionLayout, detail.rapidFloatingActionButton).get(1).performClick();
        assertEquals("Image saved successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(SAVED, "business").list().length);
    }

    @Test
    public void savingAStatusThatIsGoneSavesNothing() throws Exception {
        File status = picture(STATUSES, "a.jpg", 1000);
        ShowStatusDetailActivity detail = open(ShowStatusDetailActivity.class, R.id.navigation_statuses, 0);
        // The source is removed after the screen has opened it, so Save finds no file.
        status.delete();
        // Clears earlier toasts, so the count below covers only the Save click.
        ShadowToast.reset();
        menu(detail.rapidFloatingActionLayout, detail.rapidFloatingActionButton).get(1).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(0, SAVED.list().length);
    }

    @Test
    public void videoDetailPlaysTheVideoAndItsMenuSavesAndShares() throws Exception {
        picture(STATUSES, "a.jpg", 1000);
        File status = video(STATUSES, "v.mp4");
        // Tab 1 is Videos, whose first and only cell is v.mp4.
        ShowVideoStatusDetailActivity detail = open(ShowVideoStatusDetailActivity.class, R.id.navigation_statuses, 1);
        ShadowVideoView video = shadowOf(detail.videoView);
        assertEquals(status.getPath(), video.getVideoPath());
        // START means the screen told the video view to play as soon as it opened.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        List<TextView> labels = menu(detail.rapidFloatingActionLayout, detail.rapidFloatingActionButton);
        assertArrayEquals(new String[] {"Download To Gallery", "Save", "Share", "Secret Save"}, texts(labels));
        // Save is reached through its icon here; the picture test clicks the Save label.
        icon(labels.get(1)).performClick();
        assertEquals("Video saved successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(SAVED.list()[0].endsWith(".mp4"));

        icon(labels.get(0)).performClick();
        // A video's gallery copy goes to the public Movies folder and is also registered through
        // the content resolver, which the insert below checks.
        assertTrue(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).list()[0].matches("Video-\\d+\\.mp4"));
        ShadowContentResolver.InsertStatement row = shadowOf(detail.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("video/mp4", row.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        labels.get(2).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals("video/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
