/*
 * Wraps one SharedPreferences file, named EdgeLightingPrefrences, with typed getters that return a
 * fixed default when a key is unset. The setters all write through one shared editor and apply at
 * once, without blocking. Three getters are static and take a Context, opening the same file on
 * each call so callers need no instance. The rest read through the instance's preferences field.
 * Several getters, such as key_edge_radius_round, have no matching setter in this class.
 */
package com.example.edgelightingborder.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class AppPrefrences {

    public SharedPreferences preferences ;

    /**
     * Created once in the constructor and reused by every setter. Each setter calls apply right
     * after its put, so no pending change is left waiting for another call to commit it.
     */
    SharedPreferences.Editor editor ;


    public  AppPrefrences(Context context){

        preferences = context.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Opens the same file as the instance methods, so a value saved by set_key_current_edge_speed
     * is returned here, and 500 is returned when nothing has been saved.
     */
    public static final int key_current_edge_speed(Context context) {
        return context.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).getInt("key_current_edge_speed", 500);
    }

    public final void set_key_current_edge_speed(int current_edge_speed) {
        this.editor.putInt("key_current_edge_speed", current_edge_speed);
        this.editor.apply();
    }


    public final int key_current_edge_thick() {
        return this.preferences.getInt("key_current_edge_thick", 20);
    }

    public final void set_key_current_edge_thick(int current_edge_thick) {
        this.editor.putInt("key_current_edge_thick", current_edge_thick);
        this.editor.apply();
    }

    public final int key_edge_radius_round() {
        return this.preferences.getInt("key_edge_radius_round", 10);
    }

    public final int key_current_edge_alpha_color() {
        return this.preferences.getInt("key_current_edge_alpha_color", 200);
    }

    public static final int key_current_music_color(Context context) {
        return context.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).getInt("key_current_music_color", Color.BLUE);
    }

    public static final int key_current_music_color_2(Context context) {
        return context.getSharedPreferences("EdgeLightingPrefrences", Context.MODE_PRIVATE).getInt("key_current_music_color_2", Color.BLUE);
    }


    public final int key_current_music_speed() {
        return this.preferences.getInt("key_current_music_speed", 300);
    }


    public final int key_current_music_opacity() {
        return this.preferences.getInt("key_current_music_opacity", 255);
    }


    /**
     * Reads the same key as key_edge_mix_color below and differs only in its default: true here,
     * false there. The two agree once set_key_edge_mix_color has stored a value.
     */
    public final boolean key_edge_mix_color2() {
        return this.preferences.getBoolean("key_edge_mix_color", true);
    }


    public final boolean key_edge_mix_color() {
        return this.preferences.getBoolean("key_edge_mix_color", false);
    }

    public final void set_key_edge_mix_color(boolean edge_mix_color) {
        this.editor.putBoolean("key_edge_mix_color", edge_mix_color);
        this.editor.apply();
    }


    /**
     * The first color is stored under key_current_edge_color, with no number, while the second
     * uses key_current_edge_color_2. set_key_edge_color1 writes this same unnumbered key.
     */
    public final int key_edge_color1() {
        return this.preferences.getInt("key_current_edge_color", Color.parseColor("#FFD600"));
    }  //for default selection


    public final  int key_edge_color2() {
        return this.preferences.getInt("key_current_edge_color_2", Color.parseColor("#F4511E"));
    }


    public final void set_key_edge_color1(int edge_color1) {
        this.editor.putInt("key_current_edge_color", edge_color1);
        this.editor.apply();
    }


    public final  void set_key_edge_color2(int edge_color2) {
        this.editor.putInt("key_current_edge_color_2", edge_color2);
        this.editor.apply();
    }

    public  final int key_current_music_round_radius() {
        return this.preferences.getInt("key_current_music_round_radius", 10);
    }

    public final int key_current_music_type() {
        return this.preferences.getInt("key_current_music_type", 2);
    }

    public final int key_current_music_thick() {
        return this.preferences.getInt("key_current_music_thick", 20);

    } 
    public final int key_current_edge_lighting_type() {
        return this.preferences.getInt("key_current_edge_lighting_type", 1);

    }

}
