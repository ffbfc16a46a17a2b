package com.example.edgelightingborder.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MagicEdgeLight_Activity extends AppCompatActivity {
    public static void abc() {
    }
}
