/*
 * Hosts a full-size LockScreen_EdgeLightingView preview in the edgePreview frame and binds five
 * controls to the lock screen edge settings: speed and thickness seek bars, a mix-colours switch
 * and two colour slots. Every control loads its current value before its listener is attached, so
 * opening the screen neither writes settings back nor restarts the preview. Each listener stores
 * the new value through AppPrefrences first and only then calls startEdge(true), so the restarted
 * preview sees that value.
 */
package com.example.edgelightingborder.activity;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.lockscreen.LockScreen_EdgeLightingView;
import com.example.edgelightingborder.utils.AppPrefrences;
import com.example.edgelightingborder.utils.SettingControls;

/**
 * The lock screen edge light: shows LockScreen_EdgeLightingView animating and edits what it reads
 * through AppPrefrences; after each change the view re-reads its settings.
 */
public class LockScreenWallpaper_Activity extends AppCompatActivity {
    AppPrefrences appPrefrences;
    LockScreen_EdgeLightingView edgeLightingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreenwallpaper_activity);
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        // Created before the controls below, which read their starting values through it.
        appPrefrences = new AppPrefrences(this);

        // The listener adapter overrides nothing, so no animator event reaches this screen; the
        // animator runs from 0 to 1.
        edgeLightingView = new LockScreen_EdgeLightingView(this, new AnimatorListenerAdapter() {
        }, ValueAnimator.ofFloat(0f, 1f), true);
        FrameLayout preview = findViewById(R.id.edgePreview);
        preview.addView(edgeLightingView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The speed bar starts at 1: the view animates only while speed is not 0.
        SettingControls.seekBar(this, R.id.seekSpeed, AppPrefrences.key_current_edge_speed(this), speed -> {
            appPrefrences.set_key_current_edge_speed(speed);
            edgeLightingView.startEdge(true);
        });
        SettingControls.seekBar(this, R.id.seekThickness, appPrefrences.key_current_edge_thick(), thickness -> {
            appPrefrences.set_key_current_edge_thick(thickness);
            edgeLightingView.startEdge(true);
        });
        CompoundButton mixColors = findViewById(R.id.switchMix);
        // Set before the listener is attached, so the stored value is not written back on load.
        mixColors.setChecked(appPrefrences.key_edge_mix_color());
        mixColors.setOnCheckedChangeListener((view, isChecked) -> {
            appPrefrences.set_key_edge_mix_color(isChecked);
            edgeLightingView.startEdge(true);
        });
        SettingControls.colorSlot(this, R.id.color1, appPrefrences.key_edge_color1(), color -> {
            appPrefrences.set_key_edge_color1(color);
            edgeLightingView.startEdge(true);
        });
        SettingControls.colorSlot(this, R.id.color2, appPrefrences.key_edge_color2(), color -> {
            appPrefrences.set_key_edge_color2(color);
            edgeLightingView.startEdge(true);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so the closing screen slides out to the right instead
        // of using the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
