package com.example.edgelightingborder.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.annotation.IdRes;

import com.example.edgelightingborder.R;

import java.util.function.IntConsumer;

/**
 * The controls that the settings screens share: seek bars, switches and colour slots, each showing
 * its stored value and storing every change, directly in a preference or through the screen.
 */
public class SettingControls {

    /**
     * Shows value on the seek bar, then hands on every change. The listener is attached after
     * setProgress, so loading the value does not write it back.
     */
    public static void seekBar(Activity activity, @IdRes int id, int value, final IntConsumer onChange) {
        SeekBar seekBar = activity.findViewById(id);
        seekBar.setProgress(value);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onChange.accept(progress);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * A seek bar over an int preference: shows the stored value, or defaultValue, and stores every
     * change.
     */
    public static void seekBar(Activity activity, @IdRes int id, final SharedPreferences prefs, final String key, int defaultValue) {
        seekBar(activity, id, prefs.getInt(key, defaultValue), progress -> prefs.edit().putInt(key, progress).apply());
    }

    /**
     * A switch over a boolean preference, off until stored: shows the stored value and stores
     * every change.
     */
    public static void toggle(Activity activity, @IdRes int id, final SharedPreferences prefs, final String key) {
        CompoundButton button = activity.findViewById(id);
        button.setChecked(prefs.getBoolean(key, false));
        button.setOnCheckedChangeListener((view, isChecked) -> prefs.edit().putBoolean(key, isChecked).apply());
    }

    /**
     * A colour slot over an int preference: shows the stored colour, or defaultColor, and stores
     * the one chosen.
     */
    public static void colorSlot(Activity activity, @IdRes int id, final SharedPreferences prefs, final String key, int defaultColor) {
        colorSlot(activity, id, prefs.getInt(key, defaultColor), color -> prefs.edit().putInt(key, color).apply());
    }

    /**
     * Shows color on the slot; a tap offers the palette (R.array.palette_names and
     * R.array.palette_colors) and hands on the colour chosen.
     */
    public static void colorSlot(final Activity activity, @IdRes int id, int color, final IntConsumer onChange) {
        final View slot = activity.findViewById(id);
        slot.setBackgroundColor(color);
        slot.setOnClickListener(view -> new AlertDialog.Builder(activity)
                .setTitle(R.string.choose_colour)
                .setItems(R.array.palette_names, (dialog, which) -> {
                    TypedArray colors = activity.getResources().obtainTypedArray(R.array.palette_colors);
                    int chosen = colors.getColor(which, color);
                    colors.recycle();
                    slot.setBackgroundColor(chosen);
                    onChange.accept(chosen);
                })
                .show());
    }
}
