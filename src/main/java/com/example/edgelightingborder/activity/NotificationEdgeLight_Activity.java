/*
 * Binds the notification border settings to one SharedPreferences file: an enable switch, a
 * three-item effect list, two colour slots and four seek bars, each showing the stored value or
 * its default and writing every change with apply(). The effect list reports taps back to this
 * screen through Recyclerviewinterface, and onItemClick stores the tapped position as the effect
 * number. A button opens the system notification-access settings.
 */
package com.example.edgelightingborder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.adapter.Recycler_Adapter;
import com.example.edgelightingborder.helper.Recycler_helper;
import com.example.edgelightingborder.interfaces.Recyclerviewinterface;
import com.example.edgelightingborder.utils.SettingControls;

import java.util.ArrayList;

/**
 * Settings screen for the border that NotificationBorder_Service shows on each new notification,
 * stored under the keys that the service reads.
 */
public class NotificationEdgeLight_Activity extends AppCompatActivity implements Recyclerviewinterface {
    public SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationedgelight_activity);
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        // The same file name that WallpaperEdgelight_Activity uses, so both screens write into one
        // preferences file.
        sharedPreferences = getSharedPreferences("com.addeveloperr.edgelightingborder", MODE_PRIVATE);

        SettingControls.toggle(this, R.id.switchNotification, sharedPreferences, "enableNotification");

        // The effects in the service's numbering: 0 and 1 are moving gradients, 2 the solid edge.
        ArrayList<Recycler_helper> effects = new ArrayList<>();
        effects.add(new Recycler_helper(R.drawable.effect_wave, getString(R.string.effect_wave)));
        effects.add(new Recycler_helper(R.drawable.effect_switch, getString(R.string.effect_switch)));
        effects.add(new Recycler_helper(R.drawable.effect_solid, getString(R.string.effect_solid)));
        RecyclerView effectList = findViewById(R.id.recyclerEffects);
        // This screen is passed both as context and as the click interface, so taps on the list
        // arrive in onItemClick.
        effectList.setAdapter(new Recycler_Adapter(this, effects, this));

        // Both colour defaults are opaque (alpha 255) and apply only until a colour is stored
        // under the key.
        SettingControls.colorSlot(this, R.id.color1, sharedPreferences, "color1", Color.argb(255, 0, 191, 255));
        SettingControls.colorSlot(this, R.id.color2, sharedPreferences, "color2", Color.argb(255, 255, 105, 180));
        // The speed bar stops at 900, so a pass (1000 - speed ms) lasts at least 100 ms.
        SettingControls.seekBar(this, R.id.seekSpeed, sharedPreferences, "speed", 500);
        // The defaults 10, 50 and 255 below are used only while the key has never been stored.
        SettingControls.seekBar(this, R.id.seekThickness, sharedPreferences, "thickness", 10);
        SettingControls.seekBar(this, R.id.seekCornerRadius, sharedPreferences, "cornerRadius", 50);
        SettingControls.seekBar(this, R.id.seekOpacity, sharedPreferences, "opacity", 255);

        // Without notification access the listener service receives nothing.
        findViewById(R.id.btnNotificationAccess).setOnClickListener(view ->
                startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)));
    }

    @Override
    public void onItemClick(int position) {
        // Stores the list position as is, so the order of the items added in onCreate fixes the
        // effect numbers: tapping the third item stores 2.
        sharedPreferences.edit().putInt("effect", position).apply();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
