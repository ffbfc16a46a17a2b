/*
 * Checks the lock-screen edge-lighting screen and its two drawing views against the
 * EdgeLightingPrefrences preferences file. The first test edits speed, thickness, colour mixing
 * and colour 1 through the activity and reads them back from that file. It then lets the main
 * looper run a few frames and inspects the running edge view's animator, paint and gradient to see
 * the new values in use. The second test stores a radius and an opacity first. It then draws a
 * rounded-corner layout onto a canvas whose shadow and subclass record the corner radius and every
 * layer saved and restored.
 */
package com.example.edgelightingborder.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.activity.LockScreenWallpaper_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenWallpaper_ActivityTest {

    @Test
    public void editsGoThroughAppPrefrencesAndTheAnimatingEdgeUsesThem() {
        // With the choreographer paused, animation frames come only when the test advances the
        // main looper clock, so the animator's state depends on the idleFor calls below.
        ShadowChoreographer.setPaused(true);
        LockScreenWallpaper_Activity activity = Robolectric.buildActivity(LockScreenWallpaper_Activity.class).setup().get();
        // The edge view is the first child the activity puts in the preview frame.
        LockScreen_EdgeLightingView edge = (LockScreen_EdgeLightingView) ((FrameLayout) activity.findViewById(R.id.edgePreview)).getChildAt(0);
        assertTrue(edge.valueAnimator.isRunning());

        ((SeekBar) activity.findViewById(R.id.seekSpeed)).setProgress(800);
        ((SeekBar) activity.findViewById(R.id.seekThickness)).setProgress(30);
        ((CompoundButton) activity.findViewById(R.id.switchMix)).setChecked(true);
        activity.findViewById(R.id.color1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        // This is a different file from the one the notification screen uses, and the test expects
        // these edits to land here.
        SharedPreferences prefs = activity.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE);
        assertEquals(800, prefs.getInt("key_current_edge_speed", 0));
        assertEquals(30, prefs.getInt("key_current_edge_thick", 0));
        assertTrue(prefs.getBoolean("key_edge_mix_color", false));
        int red = Color.parseColor("#FF1744");
        assertEquals(red, prefs.getInt("key_current_edge_color", 0));

        // the next frames: a pass now lasts 2000 - 800 ms, drawn 30 px wide in colour 1 mixed
        for (int frame = 0; frame < 5; frame++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(edge.valueAnimator.isRunning());
        assertEquals(1200, edge.valueAnimator.getDuration());
        edge.draw(new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888)));
        assertEquals(30, edge.paint.getStrokeWidth(), 0);
        // LinearGradient has no public getter for its colours, so they are read from its private
        // field and converted to ARGB ints.
        long[] colors = ReflectionHelpers.getField(edge.linearGradient, "mColorLongs");
        assertEquals(Color.argb(200, Color.red(red), Color.green(red), Color.blue(red)), Color.toArgb(colors[0]));
        // With mixing on, the third stop is a colour other than colour 1, at alpha 160 rather than
        // the 200 of the first stop.
        assertEquals(Color.argb(160, 0xF4, 0x51, 0x1E), Color.toArgb(colors[2]));
    }

    /** Records the corner radius of the last round rect drawn on any canvas. */
    @Implements(Canvas.class)
    public static class RoundRectCanvas extends ShadowLegacyCanvas {
        /**
         * Static, so the test can read the value after drawing without getting hold of the shadow
         * instance.
         */
        static float lastRadius;

        @Implementation
        @Override
        protected void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            lastRadius = rx;
            // Passing the call on lets the legacy shadow keep its own record of the draw.
            super.drawRoundRect(rect, rx, ry, paint);
        }
    }

    @Test
    @Config(shadows = RoundRectCanvas.class)
    public void roundedCornerLayoutFramesWithTheBorderRadiusAndOpacity() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the layout built next reads these values.
        context.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).edit()
                .putInt("key_edge_radius_round", 8).putInt("key_current_edge_alpha_color", 180).commit();
        int[] layer = new int[2]; // alpha of the last layer, layers left open
        // The anonymous Canvas counts every saveLayerAlpha and restore. The counters live in an
        // array because the inner class can only use effectively final locals.
        new LockScreen_RoundedCornerLayout(context).draw(new Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public int saveLayerAlpha(float left, float top, float right, float bottom, int alpha, int saveFlags) {
                layer[0] = alpha;
                layer[1]++;
                return super.saveLayerAlpha(left, top, right, bottom, alpha, saveFlags);
            }

            @Override
            public void restore() {
                layer[1]--;
                super.restore();
            }
        });
        // The stored radius of 8 is expected to come out as a drawn corner radius of 48.
        assertEquals(48, RoundRectCanvas.lastRadius, 0);
        // The layer is saved with the stored opacity as its alpha.
        assertEquals(180, layer[0]);
        // Zero means there were as many restores as layer saves, so no layer stays open after
        // drawing.
        assertEquals(0, layer[1]);
    }
}
