package com.example.edgelightingborder.wallpaper;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperEdgelight_Activity extends AppCompatActivity {}
