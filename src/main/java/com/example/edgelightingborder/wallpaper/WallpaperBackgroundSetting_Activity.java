/*
 * Settings screen for the background image of a live wallpaper. Four seek bars and an on/off
 * switch save directly into a preference file opened by name. An image picker imports the chosen
 * picture, and a button opens the system live wallpaper chooser set to SetWallpaper_Service. The
 * switch and the picker work together: turning the switch on with no stored image opens the picker
 * instead of saving. onActivityResult then enables the image after a successful import and resets
 * the switch from the stored value. The banner ad is set up before the other views are wired.
 */
package com.example.edgelightingborder.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import com.example.edgelightingborder.Ads.LiveBannerManager1;
import com.example.edgelightingborder.R;
import com.example.edgelightingborder.provider.Wallpaper_ImageProvider;
import com.example.edgelightingborder.service.SetWallpaper_Service;
import com.example.edgelightingborder.utils.AppConstants;
import com.facebook.ads.AudienceNetworkAds;

import java.io.IOException;

public class WallpaperBackgroundSetting_Activity extends AppCompatActivity {
    private ToggleButton swich_bg;
    public static Activity activity;
    public SharedPreferences sharedPreferences;
    private RelativeLayout rv_setbg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backgroundsetting_activity);
        bannerAdsSetup();

        activity = this;
        ImageView img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This is a different file from AppPrefrences' "EdgeLightingPrefrences". Code that reads
        // these settings must open this name.
        this.sharedPreferences = getSharedPreferences("com.addeveloperr.edgelightingborder", MODE_PRIVATE);

        // These calls must come after sharedPreferences is assigned above, because
        // bindSeekBarToPref reads it to set each bar's starting position.
        this.bindSeekBarToPref(R.id.seekBarVisibilityLocked, AppConstants.PREF_IMAGE_VISIBILITY_LOCKED);
        this.bindSeekBarToPref(R.id.seekBarVisibilityUnlocked, AppConstants.PREF_IMAGE_VISIBILITY_UNLOCKED);
        this.bindSeekBarToPref(R.id.seekBarDesaturationLocked, AppConstants.PREF_IMAGE_DESATURATION_LOCKED);
        this.bindSeekBarToPref(R.id.seekBarDesaturationUnlocked, AppConstants.PREF_IMAGE_DESATURATION_UNLOCKED);
        TextView setimag = findViewById(R.id.setBgImage);
        setimag.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent gallery = new Intent();
                gallery.setType("image/*");
                gallery.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the only code onActivityResult handles, and the switch
                // listener below uses it too, so both ways of picking share one result path.
                startActivityForResult(Intent.createChooser(gallery, "Select image"), 1);
            }
        });

        this.swich_bg = findViewById(R.id.switchImage);

        // This literal equals AppConstants.PREF_ENABLE_IMAGE; an unset value shows the switch as
        // off.
        this.swich_bg.setChecked(this.sharedPreferences.getBoolean("com.addeveloperr.edgelightingborder.enableimage", false));

        swich_bg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves when the switch turns off, or when it turns on with an image already
                // stored. Turning it on with no image saves nothing. The switch stays checked on
                // screen until onActivityResult resets it from the stored value after the picker
                // returns.
                if (!isChecked || new Wallpaper_ImageProvider().hasImage(WallpaperBackgroundSetting_Activity.this)) {
                    WallpaperBackgroundSetting_Activity.this.sharedPreferences.edit().putBoolean("com.addeveloperr.edgelightingborder.enableimage", isChecked).apply();
                    return;
                }
                // No image stored yet: ask the user to pick one instead of enabling
                Intent gallery = new Intent();
                gallery.setType("image/*");
                gallery.setAction(Intent.ACTION_GET_CONTENT);
                WallpaperBackgroundSetting_Activity.this.startActivityForResult(Intent.createChooser(gallery, "Select image"), 1);
                Toast.makeText(WallpaperBackgroundSetting_Activity.this, "Please select an image first.", Toast.LENGTH_LONG).show();

            }


        });


        rv_setbg = findViewById(R.id.btn_set_lwp);
        rv_setbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // Names this app's own wallpaper service, so the system chooser opens a preview of
                // it instead of the full list of live wallpapers.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(WallpaperBackgroundSetting_Activity.this, SetWallpaper_Service.class));
                startActivity(intent);

                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);


            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that returns data is imported. A cancelled pick or a null intent
        // leaves the stored flag unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            try {
                new Wallpaper_ImageProvider().importFile(data.getData(), this);
                // This runs only if importFile returned without throwing, so a failed import never
                // turns the image on.
                sharedPreferences.edit().putBoolean(AppConstants.PREF_ENABLE_IMAGE, true).apply();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "The picture could not be imported.", Toast.LENGTH_LONG).show();
            }

        }
        // Whatever the pick gave, the switch shows what is stored.
        if (requestCode == 1) swich_bg.setChecked(sharedPreferences.getBoolean(AppConstants.PREF_ENABLE_IMAGE, false));
    }

    /**
     * Sets the bar from the stored int, 0 when unset, before the listener is attached, so this
     * first setProgress does not write back. After that, every progress change, from the user or
     * from code, is saved at once.
     */
    private void bindSeekBarToPref(@IdRes int id, final String prefKey) {
        SeekBar seekbar = findViewById(id);
        seekbar.setProgress(this.sharedPreferences.getInt(prefKey, 0));
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WallpaperBackgroundSetting_Activity.this.sharedPreferences.edit().putInt(prefKey, progress).apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


    }
    private void bannerAdsSetup() {
        RelativeLayout relativeLayout = findViewById(R.id.mAdview);
        AudienceNetworkAds.initialize(this);
        LiveBannerManager1.AdsFbBanner(this, relativeLayout, true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super; its slide directions are the reverse of those used when the wallpaper
        // chooser is opened.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
