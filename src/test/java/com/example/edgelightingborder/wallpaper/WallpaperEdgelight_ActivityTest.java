/*
 * Checks the wallpaper edge-light settings screen. Values stored before it opens must appear in
 * its controls. Each edit made through a seek bar, colour dialog, font grid, name field or switch
 * must be written at once to the preferences file the wallpaper service reads. A second test
 * checks two buttons: one opens the background screen, and the other opens the system
 * live-wallpaper chooser with this app's wallpaper service preselected.
 */
package com.example.edgelightingborder.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.service.SetWallpaper_Service;
import com.example.edgelightingborder.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperEdgelight_ActivityTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);

    @Test
    public void showsStoredSettingsAndStoresEveryEdit() {
        // These are stored before the activity is built, so its creation is what reads them into
        // the controls.
        prefs.edit().putInt(AppConstants.PREF_NOTCH_WIDTH, 158).putInt(AppConstants.PREF_BORDER_COLOR2, Color.GREEN).commit();
        WallpaperEdgelight_Activity activity = Robolectric.buildActivity(WallpaperEdgelight_Activity.class).setup().get();
        assertEquals(158, ((SeekBar) activity.findViewById(R.id.seekNotchWidth)).getProgress());
        assertEquals(Color.GREEN, ((ColorDrawable) activity.findViewById(R.id.color2).getBackground()).getColor());

        ((SeekBar) activity.findViewById(R.id.seekBorderSize)).setProgress(35);
        ((SeekBar) activity.findViewById(R.id.seekCycleSpeed)).setProgress(15);
        activity.findViewById(R.id.color1).performClick();
        // The first colour-dialog entry is expected to be stored and shown as #FF1744.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        GridView fonts = activity.findViewById(R.id.gridFont);
        // Grid position 2 is expected to be stored as name type 3.
        fonts.performItemClick(null, 2, 0);
        ((EditText) activity.findViewById(R.id.editName)).setText("Edge\nLight");
        ((CompoundButton) activity.findViewById(R.id.switchName)).setChecked(true);
        ((CompoundButton) activity.findViewById(R.id.switchNotch)).setChecked(true);

        assertEquals(35, prefs.getInt(AppConstants.PREF_BORDER_SIZE, 0));
        assertEquals(15, prefs.getInt(AppConstants.PREF_CYCLE_SPEED, 0));
        assertEquals(Color.parseColor("#FF1744"), prefs.getInt(AppConstants.PREF_BORDER_COLOR1, 0));
        // The swatch's background follows the chosen colour as well as the preference.
        assertEquals(Color.parseColor("#FF1744"), ((ColorDrawable) activity.findViewById(R.id.color1).getBackground()).getColor());
        assertEquals(3, prefs.getInt(AppConstants.PREF_NAME_TYPE, 0));
        assertEquals("Edge\nLight", prefs.getString(AppConstants.PREF_NAME_STRING, null));
        assertTrue(prefs.getBoolean(AppConstants.PREF_ENABLE_NAME, false));
        assertTrue(prefs.getBoolean(AppConstants.PREF_ENABLE_NOTCH, false));
    }

    @Test
    public void opensTheBackgroundScreenAndTheLiveWallpaperChooser() {
        WallpaperEdgelight_Activity activity = Robolectric.buildActivity(WallpaperEdgelight_Activity.class).setup().get();
        activity.findViewById(R.id.btnBackground).performClick();
        assertEquals(WallpaperBackgroundSetting_Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_set_lwp).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The intent's extra names SetWallpaper_Service, so the system chooser opens on this app's
        // wallpaper.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        assertEquals(new ComponentName(activity, SetWallpaper_Service.class),
                chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }
}
