/*
 * Posts notifications to the notification border service under Robolectric and watches the overlay
 * windows it adds through the shadow window manager. Each test stores settings in the service's
 * preferences file, posts through post, which builds a fresh service, and then moves the main
 * looper clock frame by frame with frames. The service keeps its overlay view and window manager
 * in static fields. So the setup clears them before each test, grants the overlay permission and
 * pauses the choreographer, which makes the border's timing follow the test clock.
 */
package com.example.edgelightingborder.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.WindowManager;

import com.example.edgelightingborder.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationBorder_ServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);
    /**
     * The shadow records each view added to the application's window manager, which is how the
     * tests see the overlay appear and go.
     */
    private final ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));

    @Before
    public void freshOverlay() {
        // the service keeps its overlay and window manager in static fields
        NotificationBorder_Service.view = null;
        NotificationBorder_Service.windowManager = null;
        // Grants the draw-over-apps permission so that the service's overlay path is what runs.
        ShadowSettings.setCanDrawOverlays(true);
        // frames only as the clock reaches them, so the border's passes take their real time
        ShadowChoreographer.setPaused(true);
        // Colour 1 blue and colour 2 red are what the gradient and solid tests check against. A
        // speed of 500 gives a pass of 1000 - 500 = 500 ms.
        prefs.edit().putBoolean("enableNotification", true).putInt("speed", 500)
                .putInt("color1", Color.BLUE).putInt("color2", Color.RED).commit();
    }

    private void post(boolean ongoing) {
        Notification notification = new Notification.Builder(app, "news").setSmallIcon(android.R.drawable.ic_dialog_info).setOngoing(ongoing).build();
        // A new service instance for each post still shares the static overlay fields with earlier
        // ones.
        Robolectric.buildService(NotificationBorder_Service.class).create().get().onNotificationPosted(
                new StatusBarNotification("org.example.chat", "org.example.chat", 1, null, 1000, 0, notification, Process.myUserHandle(), null, 0));
        // Runs whatever the service posted to the main looper, so the overlay is in place before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run for ms, a frame at a time. */
    private static void frames(int ms) {
        // Steps of 16 ms round up, so frames(100) advances 7 steps, which is 112 ms.
        for (int time = 0; time < ms; time += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    @Test
    public void gradientBorderShowsForThreePassesThenGoes() {
        // Effect 1 is the gradient, and an opacity of 51 is expected as a view alpha of 51 / 255 =
        // 0.2.
        prefs.edit().putInt("effect", 1).putInt("opacity", 51).commit();
        post(false);
        assertEquals(1, windows.getViews().size());
        View overlay = windows.getViews().get(0);
        assertEquals(0.2f, overlay.getAlpha(), 0.01);
        frames(100);
        // The gradient effect leaves the solid edge view hidden.
        assertEquals(View.GONE, overlay.findViewById(R.id.edge).getVisibility());
        Notification_BorderlightappCustomTextView shader = overlay.findViewById(R.id.shader);
        long[] colors = ReflectionHelpers.getField(shader.paint.getShader(), "mColorLongs");
        int[] drawn = new int[colors.length];
        for (int i = 0; i < colors.length; i++) drawn[i] = Color.toArgb(colors[i]);
        int blue = Color.argb(200, 0, 0, 255), red = Color.argb(200, 255, 0, 0);
        // Both colours carry alpha 200, in the order colour 1, colour 1, colour 2, colour 1.
        assertArrayEquals(new int[]{blue, blue, red, blue}, drawn);

        // Three 500 ms passes end at 1500 ms. After about 112 + 1264 = 1376 ms the overlay is
        // still there, and after 256 ms more, about 1632 ms, it has been removed.
        frames(1250);
        assertEquals(1, windows.getViews().size());
        frames(250);
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void solidEdgeEasesIntoColourTwo() {
        prefs.edit().putInt("effect", 2).putInt("thickness", 12).commit();
        post(false);
        View edge = windows.getViews().get(0).findViewById(R.id.edge);
        // 480 ms is 30 frames, late enough for the stroke to have nearly reached colour 2 red from
        // blue. The check therefore allows a small margin rather than an exact colour.
        frames(480);
        assertEquals(View.VISIBLE, edge.getVisibility());
        GradientDrawable stroke = (GradientDrawable) edge.getBackground();
        // The stored thickness is used as the stroke width as it stands.
        assertEquals(12, shadowOf(stroke).getStrokeWidth());
        int color = shadowOf(stroke).getStrokeColor();
        assertTrue(Color.red(color) > 240 && Color.blue(color) < 15);
    }

    @Test
    public void ongoingNotificationsAndTheSwitchOffAddNothing() {
        // An ongoing notification is ignored even while the switch is on.
        post(true);
        prefs.edit().putBoolean("enableNotification", false).commit();
        post(false);
        // Gives any delayed add time to happen before checking that nothing was added.
        frames(100);
        assertTrue(windows.getViews().isEmpty());
    }
}
