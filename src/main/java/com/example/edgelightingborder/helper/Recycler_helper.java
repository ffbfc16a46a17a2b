package com.example.edgelightingborder.helper;

/**
 * One item of the effect list that Recycler_Adapter shows: an image resource and its name.
 */
public class Recycler_helper {
    private final int img;
    private final String txt;

    public Recycler_helper(int img, String txt) {
        this.img = img;
        this.txt = txt;
    }

    public int getImg() {
        return img;
    }

    public String getTxt() {
        return txt;
    }
}
