/*
 * Static helpers for status files: copying one into a folder under a timestamped name, locating
 * the status folder, and sharing a file through a chooser. copyFile copies with a FileChannel
 * transfer, and shareFile maps a MediaType to a MIME type.
 */
package app.status;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StatusFiles {
    /**
     * Copies src into dst as "FILE_" plus the local time to the millisecond plus ext, so ext must
     * carry its own dot. Returns null if dst is missing and cannot be created with its parents, and
     * throws FileNotFoundException if src cannot be read or the copy cannot be written.
     */
    public static File copyFile(File src, File dst, String ext) throws IOException {
        // The destination folder is created with its parents first, so the copy can target a
        // folder that does not exist yet; if it cannot be created the result is null, not an
        // exception.
        if (!dst.exists()){
            if (!dst.mkdirs()) return null;
        }

        // Millisecond precision gives copies made within the same second different names.
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());

        File dest =  new File(dst.getPath() + File.separator  + "FILE_"
                + timeStamp + ext);
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dest).getChannel();
        } catch (FileNotFoundException e) {
            if (inChannel != null)
                inChannel.close();
            throw e;
        }
        try {
            // One transferTo call copies from position 0 for the whole source size, and the
            // finally block closes both channels whether or not it throws.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
        return dest;
    }

    public static File getStatusDirectory(boolean business) {
        String path;
        if (business) {
            path = Environment.getExternalStorageDirectory()
                    + File.separator + "com.example.statussaver" + File.separator +  "business" + File.separator;
        } else {
            path = Environment.getExternalStorageDirectory()
                    + File.separator + "com.example.statussaver" + File.separator ;
        }
        return new File(path);
    }

    public static void shareFile(String path, Activity activity, MediaType mediaType){
        String type = "image/*";
        if (mediaType == MediaType.PICTURE){
            type = "image/*";
        }else if (mediaType == MediaType.VIDEO){
            type = "video/*";
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // The chooser lets the user pick the receiving app, and the path is parsed as given into
        // the stream Uri.
        activity.startActivity(Intent.createChooser(intent, "Select"));
    }
}
