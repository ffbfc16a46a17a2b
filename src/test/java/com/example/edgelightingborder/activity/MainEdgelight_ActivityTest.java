/*
 * Robolectric tests of MainEdgelight_Activity, the launcher screen: its entries, the promotion
 * dialog, the permission and overlay requests, the drawer actions, the per-brand auto-start dialog
 * and the wallpaper defaults written at start. Every started screen is read back as an Intent from
 * the activity's shadow queue, so start() drains that queue before a test taps anything. State is
 * arranged through shadows: overlay permission, build brand and manufacturer, package manager
 * entries, and the preferences files named PREFS and Location.
 */
package com.example.edgelightingborder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.service.SetWallpaper_Service;
import com.example.edgelightingborder.wallpaper.WallpaperEdgelight_Activity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainEdgelight_ActivityTest {
    /**
     * Both the preferences file name and the prefix of its wallpaper keys, as in PREFS +
     * ".cyclespeed".
     */
    private static final String PREFS = "com.addeveloperr.edgelightingborder";

    private static MainEdgelight_Activity launch() {
        // setup() runs the activity through create, start and resume, so everything the screen
        // does on launch has happened on return.
        return Robolectric.buildActivity(MainEdgelight_Activity.class).setup().get();
    }

    /** Launches the screen and sets aside the permission and overlay requests that it starts with. */
    private static MainEdgelight_Activity start() {
        MainEdgelight_Activity activity = launch();
        // Draining the queue here means later next() calls return only screens started by the
        // test's own taps.
        started(activity);
        return activity;
    }

    /** Takes every screen the activity has started so far, permission requests included. */
    private static List<Intent> started(MainEdgelight_Activity activity) {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so the loop ends when it yields
        // null.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) intents.add(intent);
        return intents;
    }

    private static boolean asksForOverlay(List<Intent> intents) {
        for (Intent intent : intents) if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) return true;
        return false;
    }

    private static Intent next(MainEdgelight_Activity activity) {
        // Returns the oldest started intent not yet taken, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsEntriesPromotionAndAsksForPermissions() {
        MainEdgelight_Activity activity = launch();

        assertEquals("Edge Light Wallpaper", ((TextView) activity.findViewById(R.id.magicedgelight)).getText().toString());
        assertEquals("Notification Edge Light", ((TextView) activity.findViewById(R.id.btnNotificationEdge)).getText().toString());
        // The test expects request code 10 for the permission asked at launch.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        List<Intent> requests = started(activity);
        assertTrue(asksForOverlay(requests));

        // The promotion is the latest dialog shown during launch.
        Dialog promotion = ShadowDialog.getLatestDialog();
        assertTrue(promotion.isShowing());
        promotion.findViewById(R.id.btn_download).performClick();
        // Download keeps the dialog open and starts a store intent for the promoted app; only the
        // no-thanks button dismisses it.
        assertTrue(promotion.isShowing());
        assertTrue(next(activity).getDataString().endsWith("id=com.example.mixupyourfavouritesongs"));
        promotion.findViewById(R.id.btn_nothanks).performClick();
        assertFalse(promotion.isShowing());
    }

    @Test
    public void overlayScreenIsSkippedOnceGranted() {
        // Reports the overlay permission as granted, so launch must not start the overlay settings
        // screen.
        ShadowSettings.setCanDrawOverlays(true);
        assertFalse(asksForOverlay(started(launch())));
    }

    @Test
    public void deniedStoragePermissionClosesTheScreen() {
        MainEdgelight_Activity activity = start();
        // Calls the result handler directly, as if the user had denied the storage permission for
        // request 100.
        activity.onRequestPermissionsResult(100, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
        assertEquals("Please Allow Permission First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachEntryOpensItsScreen() {
        MainEdgelight_Activity activity = start();
        // Parallel with screens: magicedgelight opens WallpaperEdgelight_Activity, customwallppr
        // opens MagicEdgeLight_Activity and magiclock opens LockScreenWallpaper_Activity.
        int[] entries = {R.id.magicedgelight, R.id.customwallppr, R.id.magiclock, R.id.btnNotificationEdge};
        Class<?>[] screens = {WallpaperEdgelight_Activity.class, MagicEdgeLight_Activity.class, LockScreenWallpaper_Activity.class, NotificationEdgeLight_Activity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // Each tap's screen is the next in the queue; none is left over from launch because
            // start() drained it.
            assertEquals(screens[i].getName(), next(activity).getComponent().getClassName());
        }
    }

    @Test
    public void everyFourthTapOnMagicOrLockShowsTheFullScreenAd() {
        MainEdgelight_Activity activity = start();
        int[] taps = {R.id.customwallppr, R.id.magiclock, R.id.customwallppr};
        // Three counted taps show nothing; the fourth, on magiclock, shows the ad toast.
        for (int tap : taps) activity.findViewById(tap).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        activity.findViewById(R.id.magiclock).performClick();
        assertEquals("No ad server in this build", ShadowToast.getTextOfLatestToast());
        // Three more taps leave the toast count at 1; the wallpaper entry after them raises it to
        // 2.
        for (int tap : taps) activity.findViewById(tap).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        activity.findViewById(R.id.magicedgelight).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static void select(MainEdgelight_Activity activity, int item) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the drawer's item listener as a menu tap would; the idle then runs any work it
        // posted.
        nav.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end; nothing draws the window here, which would drive it. */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms steps, about one second, each followed by computeScroll() to advance the
        // drawer's settling slide.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerHomeClosesAndNotificationOpensItsScreen() {
        MainEdgelight_Activity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_ly);
        // The menu icon opens the start-side drawer.
        activity.findViewById(R.id.iv_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        select(activity, R.id.Home_Main);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        select(activity, R.id.Notification);
        assertEquals(NotificationEdgeLight_Activity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void drawerRateOpensTheStoreOrElseTheWebPage() {
        MainEdgelight_Activity activity = start();
        select(activity, R.id.Rate);
        // Activity checking is off here, so the store intent is recorded even though nothing
        // handles it.
        assertEquals("market://details?id=com.example.edgelightingborder", next(activity).getDataString());

        // From now on, starting an intent that no activity resolves fails, so the second Rate must
        // end at the web address to pass.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        // Registers one activity that handles VIEW on http with the DEFAULT category, which an
        // implicit startActivity requires; the store intent stays unresolved.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        select(activity, R.id.Rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.edgelightingborder", next(activity).getDataString());
    }

    @Test
    public void drawerShareAndMoreApps() {
        MainEdgelight_Activity activity = start();
        select(activity, R.id.Share);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.example.edgelightingborder"));

        select(activity, R.id.moreapp);
        Intent more = next(activity);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", more.getDataString());
        // The more-apps intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((more.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void xiaomiGetsTheAutoStartDialogOnce() {
        // In this test, the manufacturer name alone triggers the auto-start dialog.
        ShadowBuild.setManufacturer("Xiaomi");
        MainEdgelight_Activity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Xiaomi device detected", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's listener runs from a posted message, so the main looper must run
        // before the started intent appears.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = next(activity);
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", settings.getComponent().getClassName());

        // Clears the recorded dialog, so the null below proves the second launch showed none.
        ShadowAlertDialog.reset();
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void otherBrandsGetTheirOwnSettingsScreenAndUnknownOnesNone() {
        String[][] brands = {
                {"Letv", "com.letv.android.letvsafe"},
                {"vivo", "com.vivo.permissionmanager"},
                {"oppo", "com.coloros.safecenter"}};
        for (String[] brand : brands) {
            // The Location file holds the record of having asked; clearing it makes each brand's
            // launch a first run.
            RuntimeEnvironment.getApplication().getSharedPreferences("Location", Context.MODE_PRIVATE).edit().clear().commit();
            ShadowBuild.setBrand(brand[0]);
            MainEdgelight_Activity activity = start();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(brand[0] + " device detected", shadowOf(dialog).getTitle().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Only the package of the settings screen is checked, not its class.
            assertEquals(brand[1], next(activity).getComponent().getPackageName());
            ShadowAlertDialog.reset();
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("Location", Context.MODE_PRIVATE).edit().clear().commit();
        ShadowBuild.setBrand("generic");
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // An unknown brand shows no dialog but still marks autostart_state as done.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Location", Context.MODE_PRIVATE).getBoolean("autostart_state", false));
    }

    @Test
    public void wallpaperDefaultsAreWrittenOnlyWhileAnotherWallpaperIsActive() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A value that launch overwrites when it writes its defaults.
        prefs.edit().putInt(PREFS + ".cyclespeed", 3).commit();
        start();
        // 10 and 158 are the defaults the test expects launch to write over any stored value.
        assertEquals(10, prefs.getInt(PREFS + ".cyclespeed", 0));
        assertEquals(158, prefs.getInt(PREFS + ".notchwidth", 0));

        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // Makes SetWallpaper_Service the active wallpaper through WallpaperManager by reflection,
        // which needs the permission granted above.
        ReflectionHelpers.callInstanceMethod(WallpaperManager.getInstance(app), "setWallpaperComponent",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(app, SetWallpaper_Service.class)));
        prefs.edit().putInt(PREFS + ".cyclespeed", 3).commit();
        start();
        // With this app's wallpaper active, launch leaves the stored 3 alone.
        assertEquals(3, prefs.getInt(PREFS + ".cyclespeed", 0));
    }
}
