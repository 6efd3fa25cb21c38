/*
 * Unit tests for StatusRepository's static helpers, run on the shared faked phone. They set the
 * repository's static lists directly and check which lists each find method searches. They also
 * check small helpers: event tracking, URL building, the pressed-state background, HTTP method
 * rules and the view cache. Because the lists are static, each test that relies on them assigns
 * them itself instead of trusting earlier state.
 */
package com.dravozo.whatsappstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.status.model.StatusModel;
import app.status.model.StatusRepository;

import okhttp3.HttpUrl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class StatusRepositoryTest extends AppTest {

    static StatusModel status(String path) {
        // Name and file path are the same string, so a lookup key matches either one.
        return new StatusModel(new File(path), path, null);
    }

    static List<StatusModel> list(StatusModel... statuses) {
        return Arrays.asList(statuses);
    }

    @Test
    public void eachLookupSearchesItsOwnListsImagesBeforeVideos() {
        StatusModel image = status("a");
        StatusModel video = status("a");
        // The leading null checks that findStatus steps over null entries.
        StatusRepository.statuses = list(null, image);
        StatusRepository.videos = list(video, status("v"));
        StatusRepository.businessStatuses = list(status("x"));
        StatusRepository.businessVideos = list(status("b"));
        StatusRepository.savedStatuses = list(status("s"));
        StatusRepository.downloadedStatuses = list(status("d"));

        // image and video share the name a, so getting image back shows statuses are searched
        // before videos.
        assertSame(image, StatusRepository.findStatus("a"));
        assertSame(StatusRepository.videos.get(1), StatusRepository.findStatus("v"));
        // b is only in businessVideos, so the plain lookup must not reach the business lists.
        assertNull(StatusRepository.findStatus("b"));
        assertSame(StatusRepository.businessVideos.get(0), StatusRepository.findBusinessStatus("b"));
        // a exists only in the plain lists, so the business lookup returns null.
        assertNull(StatusRepository.findBusinessStatus("a"));
        assertSame(StatusRepository.savedStatuses.get(0), StatusRepository.findSavedStatus("s"));
        assertNull(StatusRepository.findSavedStatus("d"));
        assertSame(StatusRepository.downloadedStatuses.get(0), StatusRepository.findDownloadedStatus("d"));
        assertNull(StatusRepository.findDownloadedStatus("s"));
    }

    @Test
    public void trackEventDropsABlankName() {
        // After a blank name exactly one line is logged under the client's tag. A named event adds
        // nothing, so the count stays at 1.
        StatusRepository.trackEvent(" ");
        assertEquals(1, ShadowLog.getLogsForTag("com.amplitude.api.AmplitudeClient").size());
        StatusRepository.trackEvent("On ShowPictureDetail Standard");
        assertEquals(1, ShadowLog.getLogsForTag("com.amplitude.api.AmplitudeClient").size());
    }

    @Test
    public void buildUrlJoinsPathAndQuery() {
        // The scheme and host are dropped, the encoded path stays encoded, and the raw query
        // follows a question mark, a bare y parameter included. With no query, no question mark is
        // added.
        assertEquals("/a%20b?x=1&y", StatusRepository.buildUrl(HttpUrl.get("http://localhost/a%20b?x=1&y")));
        assertEquals("/a", StatusRepository.buildUrl(HttpUrl.get("http://localhost/a")));
    }

    @Test
    public void stateBackgroundShowsPressedOnlyWhenPressedAndEnabled() {
        ColorDrawable normal = new ColorDrawable(1);
        ColorDrawable pressed = new ColorDrawable(2);
        StateListDrawable background = StatusRepository.createStateBackground(normal, pressed);
        // Pressed alone does not count; the pressed drawable also needs state_enabled.
        background.setState(new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled});
        assertSame(pressed, background.getCurrent());
        background.setState(new int[] {android.R.attr.state_pressed});
        assertSame(normal, background.getCurrent());
    }

    @Test
    public void methodRulesAreExactAndCaseSensitive() {
        // Matching is exact: lowercase get is not recognised as GET, so it is taken to have a
        // body.
        assertFalse(StatusRepository.hasRequestBody("GET"));
        assertFalse(StatusRepository.hasRequestBody("HEAD"));
        assertTrue(StatusRepository.hasRequestBody("get"));
        assertTrue(StatusRepository.hasRequestBody("POST"));
        for (String method : new String[] {"POST", "PATCH", "PUT", "DELETE", "MOVE"}) {
            assertTrue(method, StatusRepository.isWriteMethod(method));
        }
        assertFalse(StatusRepository.isWriteMethod("GET"));
        // Lowercase post is not a write method either, so the write check is case-sensitive too.
        assertFalse(StatusRepository.isWriteMethod("post"));
    }

    @Test
    public void findCachedViewKeepsTheFirstViewFound() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView child = new TextView(parent.getContext());
        child.setId(7);
        // A miss returns null and, as the next step shows, does not stop a later lookup from
        // finding the view.
        assertNull(StatusRepository.findCachedView(parent, 7));
        parent.addView(child);
        assertSame(child, StatusRepository.findCachedView(parent, 7));
        parent.removeView(child);
        // The view is still returned after removal, so it comes from the cache rather than a new
        // search of the parent.
        assertSame(child, StatusRepository.findCachedView(parent, 7));
    }
}
