/*
 * A manual run rather than an assertion test. It mirrors a chosen folder into the faked external
 * storage, starts the launcher with the storage permission and saves what the window draws as a
 * PNG. Without the storage property it starts on the default, empty storage. It prints the
 * screenshot's absolute path so the file can be found after the run.
 */
package com.dravozo.whatsappstatus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dravozo.whatsappstatus.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;

/**
 * Starts the app as a phone would: mvn -q test -Dtest=Launch -Dstorage=DIR copies DIR into the
 * phone's external storage, grants the storage permission, opens the launcher and writes a
 * screenshot to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        String storage = System.getProperty("storage");
        if (storage != null) {
            copy(new File(storage).toPath(), Environment.getExternalStorageDirectory().toPath());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Twenty rounds of a 100 ms sleep and 300 ms of main-looper idle give the background scans
        // time to post their results before the screenshot.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The class runs in native graphics mode, so drawing fills the bitmap with real pixels.
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // For example, DIR/x/a.jpg maps to x/a.jpg under the storage root. Files.walk
                // yields a folder before its contents, so parents exist before each copy.
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    // Files.copy fails when the target already exists, so the run expects storage
                    // without those files.
                    Files.copy(path, target);
                }
            }
        }
    }
}
