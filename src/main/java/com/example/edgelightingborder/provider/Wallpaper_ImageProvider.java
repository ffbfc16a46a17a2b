/*
 * Imports a user-chosen picture into the app's private files as bg.png and lets other code read it
 * back. importFile decodes the picture from a content URI, shrinks it to the real screen size when
 * it is larger in either dimension, writes it as PNG and then raises a preference flag that the
 * wallpaper engine listens for. getImage and hasImage read the same fixed path, so they give no
 * picture until an import has written the file.
 */
package com.example.edgelightingborder.provider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Wallpaper_ImageProvider {

    public void importFile(Uri uri, Context context) throws IOException {
        File file = new File(context.getFilesDir() + File.separator + "bg.png");
        FileOutputStream fo = null;

        String msg = "Decode start: " + System.nanoTime();

        Log.e("BL##", msg);

        Bitmap img;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            img = BitmapFactory.decodeStream(in);
        }
        // decodeStream returns null for data it cannot decode, so such a URI fails here before
        // anything is written.
        if (img == null) throw new IOException("Not a picture: " + uri);

        msg = "Decode End: " + System.nanoTime();
        Log.e("BL##", msg);

        // The context must be an Activity, because the real display size, which includes the
        // system bars, is read through its window manager.
        Point size = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        msg = String.format("DW: %d, OW: %d, DH: %d, OH: %d", screenWidth, img.getWidth(), screenHeight, img.getHeight());
        Log.e("BL##", msg);

        // The picture is resized only when a side exceeds the screen; extractThumbnail then scales
        // and center-crops to exactly the screen size, so a 4000x3000 photo on a 1080x2340 screen
        // becomes 1080x2340. A picture smaller on both sides is kept as is and centered when
        // drawn.
        if (screenWidth < img.getWidth() || screenHeight < img.getHeight()) {
            Log.e("BL##", "Image resized");
            img = ThumbnailUtils.extractThumbnail(img, screenWidth, screenHeight);
        } else Log.e("BL##", "Image not resized");

        try {
            fo = new FileOutputStream(file);

            msg = "Compress start: " + System.nanoTime();
            Log.e("BL##", msg);

            img.compress(Bitmap.CompressFormat.PNG, 100, fo);

            msg = "Compress end: " + System.nanoTime();
            Log.e("BL##", msg);

            // The flag is raised only after compress has written the PNG, so the engine's listener
            // reloads the new file. It is lowered first, so the raise is a change even when no
            // engine was listening to reset it after the last import.
            context.getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE).edit().putBoolean("com.addeveloperr.edgelightingborder.hasnewimage", false).apply();
            context.getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE).edit().putBoolean("com.addeveloperr.edgelightingborder.hasnewimage", true).apply();

            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } catch (Throwable e) {
            // Any other failure, such as running out of memory while compressing, reaches the
            // caller as an IOException.
            throw new IOException(e);
        }
    }

    public Bitmap getImage(Context context) {
        File file = new File(context.getFilesDir() + File.separator + "bg.png");
        if (file.exists())
            return BitmapFactory.decodeFile(context.getFilesDir() + File.separator + "bg.png");
        else
            return null;
    }

    public boolean hasImage(Context context) {
        File file = new File(context.getFilesDir() + File.separator + "bg.png");
        return file.exists();
    }

}
