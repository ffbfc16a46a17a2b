package com.example.edgelightingborder.activity;

import androidx.appcompat.app.AppCompatActivity;

public class LockScreenWallpaper_Activity extends AppCompatActivity {}
