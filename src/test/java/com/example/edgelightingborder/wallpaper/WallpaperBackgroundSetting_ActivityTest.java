/*
 * Exercises the wallpaper background screen by feeding picker results to it directly: each pick
 * writes a small PNG into the cache directory and delivers its file Uri as a successful result.
 * The tests check that a picture is copied into the files directory and turns the image setting
 * on, and that the image switch cannot be turned on before a picture exists. They also check that
 * a cancelled or undecodable pick leaves the switch off, and that a new picture reaches a running
 * wallpaper engine.
 */
package com.example.edgelightingborder.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.service.SetWallpaper_Service;
import com.example.edgelightingborder.service.WallpaperHost;
import com.example.edgelightingborder.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperBackgroundSetting_ActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);

    /**
     * The file name never changes, so a later pick overwrites the earlier picture. Only the width
     * varies, which lets a test tell two pictures apart.
     */
    private File png(int width) throws Exception {
        File png = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    private void pick(WallpaperBackgroundSetting_Activity activity, Intent picker, int width) throws Exception {
        // The screen is expected to start a chooser rather than a picker directly.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(width))));
        // Lets any work the activity posted for the result finish before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedPictureIsStoredAsBgPngAndTurnsTheImageOn() throws Exception {
        WallpaperBackgroundSetting_Activity activity = Robolectric.buildActivity(WallpaperBackgroundSetting_Activity.class).setup().get();
        activity.findViewById(R.id.setBgImage).performClick();
        pick(activity, shadowOf(activity).getNextStartedActivity(), 40);

        // The picked picture is copied into the app's files directory under the background file
        // name.
        assertTrue(new File(app.getFilesDir(), AppConstants.BACKGROUND_IMAGE_FILENAME).exists());
        assertTrue(prefs.getBoolean(AppConstants.PREF_ENABLE_IMAGE, false));
        // Besides turning the image on, the pick also flags the picture as new.
        assertTrue(prefs.getBoolean(AppConstants.PREF_HAS_NEW_IMAGE, false));
        ((SeekBar) activity.findViewById(R.id.seekBarVisibilityLocked)).setProgress(70);
        assertEquals(70, prefs.getInt(AppConstants.PREF_IMAGE_VISIBILITY_LOCKED, 0));
        activity.findViewById(R.id.btn_set_lwp).performClick();
        // The set-wallpaper button starts an activity whose intent names the wallpaper service as
        // the live wallpaper component.
        assertEquals(new ComponentName(activity, SetWallpaper_Service.class), shadowOf(activity).getNextStartedActivity()
                .getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void switchingTheImageOnWithoutAPictureAsksForOneFirst() throws Exception {
        WallpaperBackgroundSetting_Activity activity = Robolectric.buildActivity(WallpaperBackgroundSetting_Activity.class).setup().get();
        CompoundButton image = activity.findViewById(R.id.switchImage);
        image.setChecked(true);
        // Nothing is stored while no picture exists yet: the key is absent, not false.
        assertFalse(prefs.contains(AppConstants.PREF_ENABLE_IMAGE));
        assertEquals("Please select an image first.", ShadowToast.getTextOfLatestToast());

        // Turning the switch on started the picker, so the next started activity is the chooser.
        pick(activity, shadowOf(activity).getNextStartedActivity(), 40);
        assertTrue(prefs.getBoolean(AppConstants.PREF_ENABLE_IMAGE, false));
        image.setChecked(false);
        // The default of true proves that false was actually written.
        assertFalse(prefs.getBoolean(AppConstants.PREF_ENABLE_IMAGE, true));
    }

    @Test
    public void switchShowsWhatIsStoredAfterACancelledOrFailedPickAndAfterAPick() throws Exception {
        WallpaperBackgroundSetting_Activity activity = Robolectric.buildActivity(WallpaperBackgroundSetting_Activity.class).setup().get();
        CompoundButton image = activity.findViewById(R.id.switchImage);
        image.setChecked(true);
        // A cancelled pick carries no data, and the switch goes back off.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertFalse(image.isChecked());

        File notes = new File(app.getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "not a picture".getBytes());
        // Without this, Robolectric's bitmap factory would turn the text bytes into a bitmap and
        // the failed-import path would not run.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, no bitmap comes of it
        image.setChecked(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertFalse(image.isChecked());
        assertEquals("The picture could not be imported.", ShadowToast.getTextOfLatestToast());
        // A failed import leaves no file behind.
        assertFalse(new File(app.getFilesDir(), AppConstants.BACKGROUND_IMAGE_FILENAME).exists());

        activity.findViewById(R.id.setBgImage).performClick();
        pick(activity, shadowOf(activity).getNextStartedActivity(), 40);
        // A successful pick through the button checks the switch, matching what is now stored.
        assertTrue(image.isChecked());
    }

    @Test
    public void aNewPictureReachesTheRunningWallpaper() throws Exception {
        WallpaperBackgroundSetting_Activity activity = Robolectric.buildActivity(WallpaperBackgroundSetting_Activity.class).setup().get();
        activity.findViewById(R.id.setBgImage).performClick();
        pick(activity, shadowOf(activity).getNextStartedActivity(), 40);
        // The host creates the engine and draws one frame, so the engine already exists when the
        // second picture arrives.
        WallpaperHost host = new WallpaperHost(1080, 2340);

        activity.findViewById(R.id.setBgImage).performClick();
        pick(activity, shadowOf(activity).getNextStartedActivity(), 30);
        // The engine's background field now holds the 30 px wide second picture, not the 40 px
        // first one, so the new picture was loaded into the existing engine.
        assertEquals(30, ReflectionHelpers.<Bitmap>getField(host.engine, "backgroundImage").getWidth());
    }
}
