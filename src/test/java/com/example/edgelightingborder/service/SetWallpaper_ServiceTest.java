/*
 * Runs the live-wallpaper service through WallpaperHost, which renders one frame onto a
 * bitmap-backed canvas, and checks what that frame drew. It expects a gradient border of the
 * stored size and six colours, a notch cut from the top edge, and the stored name drawn one line
 * at a time. The setup stores every setting except the notch and name switches, so each test turns
 * on only what it checks. The last test shows that both stay off by default.
 */
package com.example.edgelightingborder.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.example.edgelightingborder.utils.AppConstants;

import java.awt.Shape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaper_ServiceTest {
    /**
     * One colour per border-colour key, in key order; the drawn gradient is compared against this
     * array.
     */
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);

    @Before
    public void storeSettings() {
        SharedPreferences.Editor editor = prefs.edit()
                .putInt(AppConstants.PREF_BORDER_SIZE, 30).putInt(AppConstants.PREF_NOTCH_HEIGHT, 80)
                .putInt(AppConstants.PREF_NOTCH_WIDTH, 150).putInt(AppConstants.PREF_NAME_TYPE, 3)
                .putString(AppConstants.PREF_NAME_STRING, "Edge\nLight");
        String[] keys = {AppConstants.PREF_BORDER_COLOR1, AppConstants.PREF_BORDER_COLOR2, AppConstants.PREF_BORDER_COLOR3,
                AppConstants.PREF_BORDER_COLOR4, AppConstants.PREF_BORDER_COLOR5, AppConstants.PREF_BORDER_COLOR6};
        for (int i = 0; i < keys.length; i++) editor.putInt(keys[i], COLORS[i]);
        editor.commit();
    }

    /** Whether the outline leaves out the middle of the top edge, where the notch is. */
    private static boolean leavesOutNotch(Path border) {
        // Robolectric's path shadow keeps a java.awt shape, which is fetched by reflection so that
        // its containment can be tested.
        Shape outline = ReflectionHelpers.callInstanceMethod(Shadow.extract(border), "getJavaShape");
        // 540 is the middle of the 1080 px wide portrait frame, and 40 lies within the 80 px notch
        // height. A notch cut therefore leaves that point outside the outline.
        return !outline.contains(540, 40);
    }

    @Test
    public void frameShowsTheBorderInTheChosenColoursTheNotchAndEachNameLine() {
        prefs.edit().putBoolean(AppConstants.PREF_ENABLE_NOTCH, true).putBoolean(AppConstants.PREF_ENABLE_NAME, true).commit();
        ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) shadowOf(new WallpaperHost(1080, 2340).canvas);

        // Two path draws are expected, and the first is taken as the border.
        assertEquals(2, canvas.getPathPaintHistoryCount());
        Paint border = canvas.getDrawnPathPaint(0);
        assertEquals(30, border.getStrokeWidth(), 0.5);
        long[] colors = ReflectionHelpers.getField(border.getShader(), "mColorLongs");
        int[] drawn = new int[colors.length];
        for (int i = 0; i < colors.length; i++) drawn[i] = Color.toArgb(colors[i]);
        // The gradient's stops are the six stored colours, in order.
        assertArrayEquals(COLORS, drawn);
        assertTrue(leavesOutNotch(canvas.getDrawnPath(0)));

        // The name is split at its newline, with one text draw per line.
        assertEquals(2, canvas.getTextHistoryCount());
        assertEquals("Edge", canvas.getDrawnTextEvent(0).text);
        assertEquals("Light", canvas.getDrawnTextEvent(1).text);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheNameIsCenteredOnTheRotatedPortraitFrame() {
        prefs.edit().putBoolean(AppConstants.PREF_ENABLE_NAME, true).commit();
        ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) shadowOf(new WallpaperHost(2340, 1080).canvas);
        // The landscape surface is 2340 by 1080, yet the name's x is 540, which is half the
        // portrait width of 1080 rather than half of 2340.
        assertEquals(540, canvas.getDrawnTextEvent(0).x, 0.5);
    }

    @Test
    public void notchAndNameStayOffUntilTurnedOn() {
        ShadowLegacyCanvas canvas = (ShadowLegacyCanvas) shadowOf(new WallpaperHost(1080, 2340).canvas);
        // With the notch off, the top-middle point stays inside the outline.
        assertFalse(leavesOutNotch(canvas.getDrawnPath(0)));
        assertEquals(0, canvas.getTextHistoryCount());
    }
}
