package com.example.edgelightingborder.activity;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationEdgeLight_Activity extends AppCompatActivity {}
