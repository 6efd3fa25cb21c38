/*
 * Holds one status file with its path, name, media kind, optional thumbnail and saved flag.
 */
package app.status.model;

import android.graphics.Bitmap;

import java.io.File;

public class StatusModel {
    public boolean saved = false;
    public File file;
    public boolean video;
    public Bitmap thumbnail;
    public String path;
    public String name;

    public StatusModel() {
    }

    public StatusModel(File file, String path, String absolutePath) {
        this.file = file;
        this.path = path;
        this.name = file.getName();
        // The check is case-sensitive: "clip.mp4" counts as a video, "clip.MP4" does not. The
        // thumbnail and saved fields keep their defaults.
        this.video = file.getName().endsWith(".mp4");
    }
}
