/*
 * Holds the string keys under which the wallpaper and border settings are saved in
 * SharedPreferences, plus the file name of the stored background image. All keys share one dotted
 * prefix so they stay distinct within a preference file. Which file holds them is decided by the
 * code that opens it, such as WallpaperBackgroundSetting_Activity, which opens its file by name.
 */
package com.example.edgelightingborder.utils;

public class AppConstants {
    /*SharedPreferences names: */
    public static final String PREF_ENABLE_NAME = "com.addeveloperr.edgelightingborder.enablename";
    /**
     * WallpaperBackgroundSetting_Activity also writes out this same string as a literal when it
     * loads and saves its image switch, but uses this constant after an import. If only this value
     * changed, the switch and the import would use different keys.
     */
    public static final String PREF_ENABLE_IMAGE = "com.addeveloperr.edgelightingborder.enableimage";
    public static final String PREF_NAME_STRING = "com.addeveloperr.edgelightingborder.name";
    /**
     * The settings activity writes these four keys from seek bars as raw progress values. It reads
     * them back with a default of 0 when unset, so their range is whatever the layout gives those
     * bars.
     */
    public static final String PREF_IMAGE_VISIBILITY_UNLOCKED = "com.addeveloperr.edgelightingborder.imagevisibilityunlocked";
    public static final String PREF_IMAGE_VISIBILITY_LOCKED = "com.addeveloperr.edgelightingborder.imagevisibilitylocked";
    public static final String PREF_IMAGE_DESATURATION_UNLOCKED = "com.addeveloperr.edgelightingborder.imagedesaturationunlocked";
    public static final String PREF_IMAGE_DESATURATION_LOCKED = "com.addeveloperr.edgelightingborder.imagedesaturationlocked";
    public static final String PREF_BORDER_COLOR1 = "com.addeveloperr.edgelightingborder.bordercolor1";
    public static final String PREF_BORDER_COLOR2 = "com.addeveloperr.edgelightingborder.bordercolor2";
    public static final String PREF_BORDER_COLOR3 = "com.addeveloperr.edgelightingborder.bordercolor3";
    public static final String PREF_BORDER_COLOR4 = "com.addeveloperr.edgelightingborder.bordercolor4";
    public static final String PREF_BORDER_COLOR5 = "com.addeveloperr.edgelightingborder.bordercolor5";
    public static final String PREF_BORDER_COLOR6 = "com.addeveloperr.edgelightingborder.bordercolor6";
    public static final String PREF_CYCLE_SPEED = "com.addeveloperr.edgelightingborder.cyclespeed";
    public static final String PREF_BORDER_SIZE = "com.addeveloperr.edgelightingborder.bordersize";
    public static final String PREF_BORDER_SIZE_LOCKSCREEN = "com.addeveloperr.edgelightingborder.bordersizelockscreen";
    public static final String PREF_NAME_SIZE = "com.addeveloperr.edgelightingborder.namesize";
    public static final String PREF_NAME_TYPE = "com.addeveloperr.edgelightingborder.fonttype";
    public static final String PREF_ENABLE_NOTCH = "com.addeveloperr.edgelightingborder.enablenotch";
    public static final String PREF_NOTCH_WIDTH = "com.addeveloperr.edgelightingborder.notchwidth";
    public static final String PREF_NOTCH_HEIGHT = "com.addeveloperr.edgelightingborder.notchheight";
    public static final String PREF_NOTCH_FULLNESS_BOTTOM = "com.addeveloperr.edgelightingborder.notchfullnessbottom";
    public static final String PREF_RADIUS_TOP = "com.addeveloperr.edgelightingborder.radiustop";
    public static final String PREF_RADIUS_BOTTOM = "com.addeveloperr.edgelightingborder.radiusbottom";
    public static final String PREF_NOTCH_RADIUS_TOP = "com.addeveloperr.edgelightingborder.notchradiustop";
    public static final String PREF_NOTCH_RADIUS_BOTTOM = "com.addeveloperr.edgelightingborder.notchradiusbottom";
    public static final String PREF_HAS_NEW_IMAGE = "com.addeveloperr.edgelightingborder.hasnewimage";

    public static final String BACKGROUND_IMAGE_FILENAME = "bg.png";
}
