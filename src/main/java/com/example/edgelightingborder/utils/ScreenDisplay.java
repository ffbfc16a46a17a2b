package com.example.edgelightingborder.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ScreenDisplay  {

    /**
     * Builds full-screen, non-touchable overlay layout params.
     *
     * @param context Any context
     * @return LayoutParams
     */
    public static ViewGroup.LayoutParams layoutParams(Context context){

        // type 6 is replaced below on Android O and newer
        WindowManager.LayoutParams  layout = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                6,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
        );

        layout.gravity = Gravity.TOP | Gravity.LEFT;

        // This applies only when the bar is shown and the display is rotated 270 degrees. The
        // overlay is then shifted right by the navigation bar thickness in pixels.
        if (ScreenDisplay.hasNavigationBarOnSide(context)) {

            layout.x = ScreenDisplay.getNavigationBarHeight(context);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layout.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;

        // The explicit pixel size replaces MATCH_PARENT, so the overlay spans the whole physical
        // screen.
        int screenSize[] = getScreenSize(context);

        layout.width = screenSize[0];
        layout.height = screenSize[1];

        return layout;
    }


    /**
     * Returns the real screen size.
     *
     * @param context Any context
     * @return int[] x,y
     */
    public static int []getScreenSize(Context context)
    {
        int arrScreen[] = new int[2];
        WindowManager window_manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth;
        int screenHeight;
        Display display = window_manager.getDefaultDisplay();

        // On API 17 and newer, getRealSize includes the system bars. The getSize and
        // getWidth/getHeight fallbacks on older releases may report a smaller area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Point point = new Point();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                display.getRealSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }

            else
            {
                display.getSize(point);
                screenWidth = point.x;
                screenHeight = point.y;
            }
        }
        else
        {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }

        arrScreen[0] = screenWidth;
        arrScreen[1] = screenHeight;

        return arrScreen;
    }


    /**
     * hasNavigationBarOnSide Device has the bar at the bottom or at the side..
     *
     * @param context Any context
     * @return boolean
     */
    public static boolean hasNavigationBarOnSide(Context context)
    {
        // This requires API 25 or newer, since the check is strictly greater than N. Every other
        // rotation returns false.
        return hasNavigationBar(context.getResources()) &&
                Build.VERSION.SDK_INT > Build.VERSION_CODES.N && ((WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getRotation() == Surface.ROTATION_270;
    }

    /**
     * hasNavigationBar Checks if the device has an on-screen keys normal bar.
     *
     * @param res getResources context
     * @return boolean
     */
    private static boolean hasNavigationBar(Resources res) {
        // getIdentifier returns 0 when the resource is absent, and the id > 0 check turns that
        // case into false.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }


    /**
     * Returns the navigation bar height, or 0 if there is no navigation bar.
     *
     * @param context application context.
     * @return navigation bar height.
     */
    public static int getNavigationBarHeight(Context context)
    {
        Resources resources = context.getResources();
        // The value is in pixels. It is 0 when the dimen resource is missing or the platform does
        // not show an on-screen bar.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && hasNavigationBar(resources)) {

            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
