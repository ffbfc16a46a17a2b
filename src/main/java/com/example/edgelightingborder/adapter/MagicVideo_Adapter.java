/*
 * Grid adapter that shows one rounded thumbnail for each entry in a list of video names, loading
 * each one with Glide from the app's raw resources. getView inflates a row only once, sizes its
 * thumbnail and play icon relative to the screen, and caches the views in a ViewHolder tag for
 * reuse. Tapping a thumbnail stores that entry's name, without ".mp4", in a static field and asks
 * MagicEdgeLight_Activity to play it.
 */
package com.example.edgelightingborder.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.edgelightingborder.R;
import com.example.edgelightingborder.activity.MagicEdgeLight_Activity;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MagicVideo_Adapter extends BaseAdapter {
    /**
     * Overwritten by every row that binds, so it holds the name of the row bound most recently.
     */
    public static String video_name;
    /**
     * Set only by a thumbnail tap; static, so all adapter instances share it.
     */
    public static String selected_video_name;
    List<String> video_list = new ArrayList<>();
    LayoutInflater layoutInflater;
    Context context;
    int video_height;
    int video_width;

    public MagicVideo_Adapter(Context context, List<String> list) {
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.video_list = list;
        // Half the screen width, e.g. 540 px on a 1080 px wide display, which makes the height
        // 640.
        this.video_width = context.getResources().getDisplayMetrics().widthPixels / 2;
        this.video_height = this.video_width + 100;
    }

    public int getCount() {
        return this.video_list.size();
    }

    public String getItem(int i) {
        return this.video_list.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.magicvideo_row, null);
            viewHolder = new ViewHolder();
            viewHolder.imageview = view.findViewById(R.id.thumbnail);
            viewHolder.img_play = view.findViewById(R.id.play_thumb);
            viewHolder.frm = view.findViewById(R.id.frm);
            // Play icon scales from a 92 px square on a 1080x1920 reference screen; on 720x1280
            // integer division gives 61x61.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.context.getResources().getDisplayMetrics().widthPixels * 92 / 1080, this.context.getResources().getDisplayMetrics().heightPixels * 92 / 1920);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewHolder.img_play.setLayoutParams(layoutParams);
            // Thumbnail uses the same reference sizing, 490x690 on 1080x1920, with a 3 px margin
            // on each side.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.context.getResources().getDisplayMetrics().widthPixels * 490 / 1080, this.context.getResources().getDisplayMetrics().heightPixels * 690 / 1920);
            layoutParams2.setMargins(3, 3, 3, 3);
            viewHolder.imageview.setLayoutParams(layoutParams2);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        try {
            Uri uri = Uri.parse(this.video_list.get(i));
            if (uri != null) {
                video_name = this.video_list.get(i).replace(".mp4", "");
                // The entry is looked up as a raw resource name and turned into an
                // android.resource URI for Glide.
                Glide.with(this.context).load(Uri.parse("android.resource://" + this.context.getPackageName() + "/" + this.context.getResources().getIdentifier(this.video_list.get(i), "raw", this.context.getPackageName()))).into(viewHolder.imageview);
                viewHolder.imageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected_video_name = video_list.get(i).replace(".mp4", "");
                        MagicEdgeLight_Activity.playSelectedVideo();
                    }
                });
            }
        } catch (Exception e) {
        }
        return view;
    }

    class ViewHolder {
        FrameLayout frm;
        SelectableRoundedImageView imageview;
        ImageView img_play;
    }
}
