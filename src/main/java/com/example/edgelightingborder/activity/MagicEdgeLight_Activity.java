package com.example.edgelightingborder.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.adapter.MagicVideo_Adapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The magic edge light: a grid of the edge videos in res/raw; a tap plays the chosen one above it.
 */
public class MagicEdgeLight_Activity extends AppCompatActivity {
    /**
     * The open screen, so that the static playSelectedVideo() can reach it. It keeps pointing at
     * this instance after it is destroyed, until the next onCreate overwrites it.
     */
    public static MagicEdgeLight_Activity activity;
    VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magicedgelight_activity);
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        activity = this;
        videoView = findViewById(R.id.videoView);

        // Every raw resource is an edge video, named as the adapter looks it up.
        List<String> videos = new ArrayList<>();
        for (Field field : R.raw.class.getFields()) {
            videos.add(field.getName());
        }
        Collections.sort(videos);
        GridView grid = findViewById(R.id.gridVideos);
        grid.setAdapter(new MagicVideo_Adapter(this, videos));
    }

    /**
     * Plays the video that MagicVideo_Adapter stored as selected_video_name.
     */
    public static void playSelectedVideo() {
        activity.videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + MagicVideo_Adapter.selected_video_name));
        activity.videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
