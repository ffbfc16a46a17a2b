/*
 * Builds the app's home screen: a navigation drawer, four buttons that open the feature screens,
 * banner and full-screen ads, and a promotion dialog shown at launch. All setup runs in onCreate
 * in a fixed order: the banner, storage permissions, view lookup, the dialog, drawer wiring, wider
 * runtime permissions, a one-time auto-start prompt, the click handlers, an overlay-permission
 * request, and finally a reset of the edge lighting preferences. Two of the buttons share a click
 * counter that decides when a full-screen ad is shown, and the drawer handles the rate, share and
 * more-apps items.
 */
package com.example.edgelightingborder.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.edgelightingborder.Ads.LiveBannerManager;
import com.example.edgelightingborder.Ads.LiveFullManager;
import com.example.edgelightingborder.R;
import com.example.edgelightingborder.lockscreen.LockScreen_SessionManager;
import com.example.edgelightingborder.wallpaper.WallpaperEdgelight_Activity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives drawer item clicks through onNavigationItemSelected, which is registered on
 * nav_view in onCreate.
 */
public class MainEdgelight_Activity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onCreate before deviceCheck can run; its auto-start flag decides whether the
     * auto-start prompt is shown.
     */
    LockScreen_SessionManager lockScreen_sessionManager;
    /**
     * Storage permissions checked by checkPermissions; only the ones not yet granted are
     * requested.
     */
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    ImageView iv_menu;
    DrawerLayout drawer_ly;
    NavigationView nav_view;
    public static Activity activity;
    /**
     * Request code that links the checkPermissions request to the branch in
     * onRequestPermissionsResult.
     */
    int MULTIPLE_PERMISSIONS = 100;
    /**
     * Promotion dialog built in pramotionapp_dialog; kept as a field so the "no thanks" listener
     * can dismiss it.
     */
    private Dialog dialog;
    private TextView tv_wallpaperedge, tv_lockscreen, tv_magicedgelight, tv_notification;
    SharedPreferences sharedPreferences;
    /**
     * Target package, activity and dialog title for the auto-start settings screen; deviceCheck
     * sets them before it shows its dialog, and the "Allow" button reads them when clicked.
     */
    String package_name, package_activity, package_titile;
    /**
     * Clicks on the magic edge light and lock screen buttons since the last full-screen ad; both
     * buttons share it.
     */
    int counter=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before bannerAdsSetup and init, because both look up views in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainedgelight_activity);
        bannerAdsSetup();
        checkPermissions();
        init();
        // The promotion dialog is shown on every creation of this activity, not just the first.
        pramotionapp_dialog();

        // The toggle ties the drawer's open and close state to the drawer strings; syncState sets
        // its first state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(MainEdgelight_Activity.this, drawer_ly, R.string.drawer_open, R.string.drawer_close);
        drawer_ly.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        nav_view.setNavigationItemSelectedListener(MainEdgelight_Activity.this);


        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_ly.openDrawer(GravityCompat.START);
            }
        });

        // Runtime permission checks exist only from API 23; older systems grant these at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If any one of the listed permissions is missing, the whole list is requested again
            // with request code 10; onRequestPermissionsResult only handles code 100, so this
            // request's outcome passes only through super.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_SETTINGS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CHANGE_CONFIGURATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CHANGE_CONFIGURATION, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE}, 10);

            }
        }

        // A preferences file named after the package, separate from the edge lighting file written
        // at the end of onCreate.
        sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        lockScreen_sessionManager = new LockScreen_SessionManager(MainEdgelight_Activity.this);

        // deviceCheck sets the auto-start flag in every branch, so the prompt is skipped on later
        // launches as long as the manager keeps that value.
        if (!lockScreen_sessionManager.getAutoStart()) {
            deviceCheck();
        }

        // goToMain has an empty body, so this call does nothing.
        goToMain();

        tv_wallpaperedge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The wallpaper edge button shows a full-screen ad on every click, before
                    // opening its screen.
                    fullAdsSetup();
                    Intent intent = new Intent(MainEdgelight_Activity.this, WallpaperEdgelight_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        tv_magicedgelight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ad is shown only on the fourth click: the first three clicks raise counter
                // from 0 to 3 with no ad; at 3 the ad is shown and counter goes back to 0. The
                // lock screen button below changes the same counter, so clicks on both buttons are
                // counted together.
                if (counter==3){
                    fullAdsSetup();
                    Intent intent = new Intent(MainEdgelight_Activity.this, MagicEdgeLight_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    counter=0;
                }else {
                    Intent intent = new Intent(MainEdgelight_Activity.this, MagicEdgeLight_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    counter++;
                }

            }
        });

        // Same pattern as the magic edge light button, with the same shared counter.
        tv_lockscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter==3){
                    fullAdsSetup();
                    Intent intent = new Intent(MainEdgelight_Activity.this, LockScreenWallpaper_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    counter=0;
                }else {
                    Intent intent = new Intent(MainEdgelight_Activity.this, LockScreenWallpaper_Activity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    counter++;
                }

            }
        });

        // Like the wallpaper edge button, this shows a full-screen ad on every click.
        tv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullAdsSetup();
                Intent intent = new Intent(MainEdgelight_Activity.this, NotificationEdgeLight_Activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });


        // The activity is kept in a static field so other classes can reach it, until it is
        // destroyed.
        activity=MainEdgelight_Activity.this;

        // canDrawOverlays exists only from API 23; below that the check and the request are
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(MainEdgelight_Activity.this)) {
                // Opens the system screen that grants drawing over other apps for this package
                // only; its return arrives in onActivityResult with code 123.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 123);
            }
        }

        // Reset the edge lighting defaults while this app's live wallpaper is not the active one
        WallpaperManager wm = WallpaperManager.getInstance(MainEdgelight_Activity.this);
        // getWallpaperInfo returns null when a static image rather than a live wallpaper is set,
        // so the defaults are written both then and when another app's live wallpaper is active.
        // Because this runs on every creation, any earlier edits in this file are overwritten each
        // time this app's wallpaper is not the active one.
        if (wm.getWallpaperInfo() == null ||
                !wm.getWallpaperInfo().getPackageName().equals(getPackageName())) {

            // A separate preferences file whose keys the wallpaper and settings screens read.
            final SharedPreferences pref =
                    MainEdgelight_Activity.this.getSharedPreferences("com.addeveloperr.edgelightingborder",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("com.addeveloperr.edgelightingborder.cyclespeed", 10);
            editor.putInt("com.addeveloperr.edgelightingborder.bordersize", 20);
            editor.putInt("com.addeveloperr.edgelightingborder.bordersizelockscreen", 20);
            editor.putInt("com.addeveloperr.edgelightingborder.radiusbottom", 76);
            editor.putInt("com.addeveloperr.edgelightingborder.radiustop", 96);
            editor.putBoolean("com.addeveloperr.edgelightingborder.enablenotch", true);
            editor.putBoolean("com.addeveloperr.edgelightingborder.enableimage", false);
            editor.putBoolean("com.addeveloperr.edgelightingborder.enablename", true);
            editor.putInt("com.addeveloperr.edgelightingborder.notchwidth", 158);
            editor.putInt("com.addeveloperr.edgelightingborder.notchheight", 80);
            editor.putInt("com.addeveloperr.edgelightingborder.notchradiustop", 28);
            editor.putInt("com.addeveloperr.edgelightingborder.notchradiusbottom", 50);
            editor.putInt("com.addeveloperr.edgelightingborder.notchfullnessbottom", 82);
            editor.putInt("com.addeveloperr.edgelightingborder.imagevisibilitylocked", 100);
            editor.putInt("com.addeveloperr.edgelightingborder.imagevisibilityunlocked", 40);
            editor.putInt("com.addeveloperr.edgelightingborder.imagedesaturationlocked", 0);
            editor.putInt("com.addeveloperr.edgelightingborder.imagedesaturationunlocked", 50);
            editor.putString("com.addeveloperr.edgelightingborder.name", "Edge Light");
            editor.putInt("com.addeveloperr.edgelightingborder.namesize", 80);
            editor.putInt("com.addeveloperr.edgelightingborder.fonttype", 1);
            // Colors are stored as packed ARGB ints from Color.parseColor, not as strings.
            editor.putInt("com.addeveloperr.edgelightingborder.bordercolor1", Color.parseColor("#00BFFF"));
            editor.putInt("com.addeveloperr.edgelightingborder.bordercolor2", Color.parseColor("#FFFF00"));
            editor.putInt("com.addeveloperr.edgelightingborder.bordercolor3", Color.parseColor("#00FF00"));
            editor.putInt("com.addeveloperr.edgelightingborder.bordercolor4", Color.parseColor("#FF69B4"));
            editor.putInt("com.addeveloperr.edgelightingborder.bordercolor5", Color.parseColor("#FFA500"));
            editor.putInt("com.addeveloperr.edgelightingborder.bordercolor6", Color.parseColor("#D500F9"));

            // apply writes in the background, so onCreate does not block on disk.
            editor.apply();
        }
    }

    /**
     * The ids do not follow the field names: tv_wallpaperedge is bound to R.id.magicedgelight and
     * tv_magicedgelight to R.id.customwallppr, so check the layout before renaming either.
     */
    private void init() {
        tv_lockscreen = findViewById(R.id.magiclock);
        tv_magicedgelight = findViewById(R.id.customwallppr);
        tv_wallpaperedge = findViewById(R.id.magicedgelight);
        tv_notification = findViewById(R.id.btnNotificationEdge);
        drawer_ly = findViewById(R.id.drawer_ly);
        iv_menu = findViewById(R.id.iv_menu);
        nav_view = findViewById(R.id.nav_view);
    }

    /**
     * Shows a dialog that leads to a maker's auto-start settings screen. Four cases are handled:
     * the first is matched on Build.MANUFACTURER and the other three on Build.BRAND, all ignoring
     * case. Each matched case sets the target component and title, marks auto-start as handled,
     * then shows the dialog. Any other device gets no dialog, but the flag is still set, so the
     * check is not repeated.
     */
    public void deviceCheck() {

        String manufacturer = android.os.Build.MANUFACTURER;

        final AlertDialog.Builder builder = new AlertDialog.Builder(MainEdgelight_Activity.this);

        builder.setMessage("This devices require additional auto start permission to work properly.");

        // The listener reads package_name and package_activity only when clicked, after the branch
        // below has filled them. Any exception from startActivity, such as a missing component, is
        // caught and ignored, so no error reaches the user.
        builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(package_name, package_activity));
                    startActivity(intent);
                    Toast.makeText(MainEdgelight_Activity.this, "Turn on autostart for this app from the list", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        });

        if (manufacturer.equalsIgnoreCase("Xiaomi")) {
            package_titile = "Xiaomi device detected";
            package_name = "com.miui.securitycenter";
            package_activity = "com.miui.permcenter.autostart.AutoStartManagementActivity";
            lockScreen_sessionManager.setAutoStart(true);
            // setTitle returns the builder, so the title is set and the dialog is created and
            // shown in one chain.
            builder.setTitle(package_titile).show();
        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {
            package_titile = "Letv device detected";
            package_name = "com.letv.android.letvsafe";
            package_activity = "com.letv.android.letvsafe.AutobootManageActivity";
            lockScreen_sessionManager.setAutoStart(true);
            builder.setTitle(package_titile).show();
        } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
            package_titile = "vivo device detected";
            package_name = "com.vivo.permissionmanager";
            package_activity = "com.vivo.permissionmanager.activity.BgStartUpManagerActivity";
            lockScreen_sessionManager.setAutoStart(true);
            builder.setTitle(package_titile).show();
        } else if (Build.BRAND.equalsIgnoreCase("oppo")) {
            package_titile = "oppo device detected";
            package_name = "com.coloros.safecenter";
            package_activity = "com.coloros.safecenter.permission.startup.StartupAppListActivity";
            lockScreen_sessionManager.setAutoStart(true);
            builder.setTitle(package_titile).show();
        } else {
            lockScreen_sessionManager.setAutoStart(true);
        }

    }

    /**
     * Collects the storage permissions that are not yet granted and requests only those, under
     * request code 100. Returns true when all are granted; onCreate does not use the return value.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(getApplicationContext(), p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // Sizing the array to the list lets toArray fill it in place.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the result of the checkPermissions request is handled; the code 10 request from
        // onCreate falls through.
        if (requestCode == MULTIPLE_PERMISSIONS) {
            // Only the first entry is tested. If the user grants the first permission but denies
            // the second, the activity stays open; if the first is denied, or the result array is
            // empty because the request was cancelled, a toast is shown and the activity finishes.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else {
                Toast.makeText(this, "Please Allow Permission First", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 123 is the overlay-permission screen from onCreate. The check's result is not kept,
        // so returning from that screen changes no state here.
        if (requestCode == 123) {
            Settings.canDrawOverlays(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Only the home, rate, share and more-apps items close the drawer; the notification item
        // opens its screen with the drawer left open.
        if (id == R.id.Home_Main) {
            drawer_ly.closeDrawer(GravityCompat.START);
        } else if (id == R.id.Notification) {
            Intent intent = new Intent(this, NotificationEdgeLight_Activity.class);
            startActivity(intent);
        } else if (id == R.id.Rate) {
            drawer_ly.closeDrawer(GravityCompat.START);
            // code for rate bttn
            try {
                // Tries the market scheme first; when no app handles it, startActivity throws
                // ActivityNotFoundException and the web store page is opened instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        } else if (id == R.id.Share) {
            drawer_ly.closeDrawer(GravityCompat.START);
            String shareBody = "https://play.google.com/store/apps/details?id=com.example.edgelightingborder\n\n";
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser makes the user pick a target each time; any failure while starting
                // it is caught and discarded.
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            } catch (Exception e) {
                e.toString();
            }
        } else if (id == R.id.moreapp) {
            drawer_ly.closeDrawer(GravityCompat.START);
            Intent moreapp = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));

            try {
                // The new-task flag starts the store page in its own task; the catch retries the
                // same web URI without the flag.
                moreapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(moreapp);
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        }
        // Returning false keeps the tapped item from being shown as selected in the drawer.
        return false;
    }

    /**
     * The dialog cannot be cancelled, so back presses and taps outside it are ignored; only the
     * "no thanks" button dismisses it.
     */
    public void pramotionapp_dialog() {

        dialog = new Dialog(MainEdgelight_Activity.this);
        dialog.setContentView(R.layout.apppramotion_layout);
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own shape show, without the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Buttons are looked up on the dialog, not the activity, because they live in the dialog's
        // layout; the lookup works only after setContentView above.
        TextView btn_download = dialog.findViewById(R.id.btn_download);
        TextView btn_no = dialog.findViewById(R.id.btn_nothanks);
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download button opens a store page but does not dismiss the dialog, so it is
                // still showing when the user returns.
                Intent moreapp = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.mixupyourfavouritesongs"));
                try {
                    moreapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(moreapp);
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mixupyourfavouritesongs")));
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The Audience Network SDK is initialized before the banner is requested in the R.id.mAdview
     * container.
     */
    private void bannerAdsSetup() {
        AudienceNetworkAds.initialize(this);
        LiveBannerManager.AdsFbBanner(this, findViewById(R.id.mAdview), true);
    }

    /**
     * A new manager is created on each call, so no ad state is kept between calls.
     */
    private void fullAdsSetup() {
        LiveFullManager liveFullManager = new LiveFullManager();
        liveFullManager.AdsFbFullShow(this, false);
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then the reverse slide matches the forward slide used when
        // opening the feature screens.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that has already stored itself is not wiped.
        if (activity == this) activity = null;
    }

    private void goToMain() {}

}
