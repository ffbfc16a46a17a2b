/*
 * Checks screen helpers and bitmap utilities on a fixed 360 by 640 dp extra-high-density
 * configuration. It covers the screen size and overlay window parameters, the clamping of corner
 * radii in a rounded-rect path, and the sample size and output size of bitmap scaling.
 */
package com.example.edgelightingborder.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.WindowManager;

import com.devsmart.android.BitmapUtils;
import com.example.edgelightingborder.notification.Notification_BorderlightappCustomTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xhdpi is 2 pixels per dp, so 360 by 640 dp is 720 by 1280 px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HelpersTest {

    @Test
    public void overlayParamsSpanTheRealScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertArrayEquals(new int[]{720, 1280}, ScreenDisplay.getScreenSize(context));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ScreenDisplay.layoutParams(context);
        assertEquals(720, params.width);
        assertEquals(1280, params.height);
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, params.type);
    }

    @Test
    public void roundedRectClampsItsRadiiToTheBox() {
        RectF bounds = new RectF();
        // Radii of 80 are larger than the 100 by 60 box, yet the computed bounds stay the box
        // itself.
        Notification_BorderlightappCustomTextView.RoundedRect(0, 0, 100, 60, 80, 80, true, true, true, true).computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 100, 60), bounds);
    }

    @Test
    public void bitmapSizing() {
        assertEquals(4, BitmapUtils.createBitmapScaledOptions(100, 400).inSampleSize);
        assertEquals(1, BitmapUtils.createBitmapScaledOptions(400, 100).inSampleSize);
        // A 40 by 20 bitmap is expected to come back at 10 by 20 from these arguments.
        Bitmap resized = BitmapUtils.createResized(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 90, 10, 20, Bitmap.Config.ARGB_8888);
        assertEquals(10, resized.getWidth());
        assertEquals(20, resized.getHeight());
    }
}
