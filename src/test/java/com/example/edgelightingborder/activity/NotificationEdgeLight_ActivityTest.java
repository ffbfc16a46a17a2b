/*
 * Drives the notification edge-light settings screen under Robolectric. It checks that each
 * control writes the preference key that the notification border service reads: the switch, the
 * effect list, the second colour, the speed and the opacity. It then checks that the access button
 * opens the system notification-listener settings.
 */
package com.example.edgelightingborder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.edgelightingborder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationEdgeLight_ActivityTest {

    @Test
    public void storesWhatTheBorderServiceReads() {
        NotificationEdgeLight_Activity activity = Robolectric.buildActivity(NotificationEdgeLight_Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);

        ((CompoundButton) activity.findViewById(R.id.switchNotification)).setChecked(true);
        RecyclerView effects = activity.findViewById(R.id.recyclerEffects);
        // A RecyclerView adds its item views only during layout, so measuring and laying it out
        // here is what gives getChildAt(1) a child to click.
        effects.measure(0, 0);
        effects.layout(0, 0, 1000, 300);
        effects.getChildAt(1).performClick();
        activity.findViewById(R.id.color2).performClick();
        // Picks the fourth entry of the colour dialog that the colour 2 swatch just opened; the
        // test expects #00FF00 to be stored for it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        SeekBar speed = activity.findViewById(R.id.seekSpeed);
        speed.setProgress(1000);
        ((SeekBar) activity.findViewById(R.id.seekOpacity)).setProgress(128);

        assertTrue(prefs.getBoolean("enableNotification", false));
        assertEquals(1, prefs.getInt("effect", 0));
        assertEquals(Color.parseColor("#00FF00"), prefs.getInt("color2", 0));
        // A border pass lasts 1000 minus the stored speed in ms, so even with the bar set to 1000
        // the stored value has to stay below 1000.
        assertTrue("a pass lasts more than 0 ms", 1000 - prefs.getInt("speed", 0) > 0);
        assertEquals(128, prefs.getInt("opacity", 0));

        activity.findViewById(R.id.btnNotificationAccess).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
