/*
 * Binds the wallpaper settings to the shared preferences file. It sets up eleven seek bars and six
 * colour slots that default to 0, two switches that default to off, a name field saved on every
 * edit, and a font grid. The font grid shows and stores a 1-based font number, converting to and
 * from the 0-based grid position. Two buttons leave the screen: one opens the background picture
 * screen, the other the system live wallpaper chooser with SetWallpaper_Service preselected.
 */
package com.example.edgelightingborder.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.GridView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.adapter.NameFont_Adapter;
import com.example.edgelightingborder.service.SetWallpaper_Service;
import com.example.edgelightingborder.utils.AppConstants;
import com.example.edgelightingborder.utils.SettingControls;

/**
 * Settings screen for the edge light wallpaper: border, notch, name and colours, stored under the
 * AppConstants keys that SetWallpaper_Service reads. The background picture has its own screen.
 */
public class WallpaperEdgelight_Activity extends AppCompatActivity {
    /**
     * The name fonts in the order of SetWallpaper_Service.makename(): font number n is entry n - 1.
     */
    private static final String[] FONTS = {"ad.ttf", "ad2.ttf", "ALGER.TTF", "breeserif.ttf", "Creepster-Regular.ttf",
            "Elsie-Regular.ttf", "Monofett-Regular.ttf", "Monoton-Regular.ttf", "Sacramento-Regular.ttf",
            "SnowburstOne-Regular.ttf", "TulpenOne-Regular.ttf", "Yellowtail-Regular.ttf"};

    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaperedgelight_activity);
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        // The same file name that NotificationEdgeLight_Activity uses, so both screens share one
        // preferences file, keyed here by the AppConstants names.
        sharedPreferences = getSharedPreferences("com.addeveloperr.edgelightingborder", MODE_PRIVATE);

        bindSeekBarToPref(R.id.seekCycleSpeed, AppConstants.PREF_CYCLE_SPEED);
        bindSeekBarToPref(R.id.seekBorderSize, AppConstants.PREF_BORDER_SIZE);
        bindSeekBarToPref(R.id.seekBorderSizeLock, AppConstants.PREF_BORDER_SIZE_LOCKSCREEN);
        bindSeekBarToPref(R.id.seekRadiusTop, AppConstants.PREF_RADIUS_TOP);
        bindSeekBarToPref(R.id.seekRadiusBottom, AppConstants.PREF_RADIUS_BOTTOM);
        bindSeekBarToPref(R.id.seekNotchWidth, AppConstants.PREF_NOTCH_WIDTH);
        bindSeekBarToPref(R.id.seekNotchHeight, AppConstants.PREF_NOTCH_HEIGHT);
        bindSeekBarToPref(R.id.seekNotchRadiusTop, AppConstants.PREF_NOTCH_RADIUS_TOP);
        bindSeekBarToPref(R.id.seekNotchRadiusBottom, AppConstants.PREF_NOTCH_RADIUS_BOTTOM);
        bindSeekBarToPref(R.id.seekNotchFullness, AppConstants.PREF_NOTCH_FULLNESS_BOTTOM);
        bindSeekBarToPref(R.id.seekNameSize, AppConstants.PREF_NAME_SIZE);
        SettingControls.toggle(this, R.id.switchNotch, sharedPreferences, AppConstants.PREF_ENABLE_NOTCH);
        SettingControls.toggle(this, R.id.switchName, sharedPreferences, AppConstants.PREF_ENABLE_NAME);

        // Parallel arrays of equal length: slot i is bound to colorKeys[i], so the order of both
        // must match.
        int[] slots = {R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5, R.id.color6};
        String[] colorKeys = {AppConstants.PREF_BORDER_COLOR1, AppConstants.PREF_BORDER_COLOR2, AppConstants.PREF_BORDER_COLOR3,
                AppConstants.PREF_BORDER_COLOR4, AppConstants.PREF_BORDER_COLOR5, AppConstants.PREF_BORDER_COLOR6};
        for (int i = 0; i < slots.length; i++) {
            // An unset colour reads as the int 0, which in ARGB is fully transparent.
            SettingControls.colorSlot(this, slots[i], sharedPreferences, colorKeys[i], 0);
        }

        // The name is saved as typed; the service draws each line of it on its own.
        EditText name = findViewById(R.id.editName);
        // Filled in before the watcher is added, so loading the stored name does not save it
        // again; if nothing is stored, the field shows empty.
        name.setText(sharedPreferences.getString(AppConstants.PREF_NAME_STRING, ""));
        name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke is saved at once with apply() rather
                // than on leaving the screen.
                sharedPreferences.edit().putString(AppConstants.PREF_NAME_STRING, s.toString()).apply();
            }
        });

        GridView fonts = findViewById(R.id.gridFont);
        fonts.setAdapter(new NameFont_Adapter(this, FONTS));
        // Stored font numbers start at 1 and grid positions at 0: with nothing stored, the default
        // 1 checks position 0 (ad.ttf), and a stored 3 checks ALGER.TTF.
        fonts.setItemChecked(sharedPreferences.getInt(AppConstants.PREF_NAME_TYPE, 1) - 1, true);
        // The reverse mapping: tapping position 0 stores 1, matching the 1-based numbering read
        // above.
        fonts.setOnItemClickListener((parent, view, position, id) ->
                sharedPreferences.edit().putInt(AppConstants.PREF_NAME_TYPE, position + 1).apply());

        findViewById(R.id.btnBackground).setOnClickListener(view -> {
            startActivity(new Intent(this, WallpaperBackgroundSetting_Activity.class));
            // Forward navigation slides in from the right, the mirror of the transition used when
            // going back.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
        findViewById(R.id.btn_set_lwp).setOnClickListener(view -> {
            // The system live wallpaper chooser with SetWallpaper_Service preselected.
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Names the service that the chooser should offer; the user still has to apply it in
            // that system screen.
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, SetWallpaper_Service.class));
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }

    /**
     * Loads the stored value into the seek bar, with 0 when it is unset, and then saves every
     * change.
     */
    private void bindSeekBarToPref(@IdRes int id, String prefKey) {
        // Every wallpaper seek bar shares the default 0, so an unset value leaves its bar at the
        // start.
        SettingControls.seekBar(this, id, sharedPreferences, prefKey, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
