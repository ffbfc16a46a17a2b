/*
 * RecyclerView adapter that shows an icon and a label for each Recycler_helper item and passes row
 * taps, as positions, to the Recyclerviewinterface supplied by the caller. The data list is held
 * by reference, so changes to it appear only after the adapter is notified.
 */
package com.example.edgelightingborder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.helper.Recycler_helper;
import com.example.edgelightingborder.interfaces.Recyclerviewinterface;

import java.util.ArrayList;

public class Recycler_Adapter extends RecyclerView.Adapter<Recycler_Adapter.MyView> {
    Context context;
    ArrayList<Recycler_helper> data;
    private Recyclerviewinterface recyclerviewinterface;

    public Recycler_Adapter(Context context, ArrayList<Recycler_helper> data, Recyclerviewinterface recyclerviewinterface) {
        this.context = context;
        this.data = data;
        this.recyclerviewinterface = recyclerviewinterface;
    }

    public Recycler_Adapter.MyView onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyView(LayoutInflater.from(this.context).inflate(R.layout.appitem_layout, null));
    }

    public int getItemCount() {
        return this.data.size();
    }

    public void onBindViewHolder(Recycler_Adapter.MyView myView, int position) {
        // The icon comes from the drawable resource id returned by getImg.
        myView.img.setImageResource(this.data.get(position).getImg());
        myView.txt.setText(this.data.get(position).getTxt());
        myView.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The listener receives the index into data that this row was bound to.
                recyclerviewinterface.onItemClick(position);
            }
        });
    }

    class MyView extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txt;

        public MyView(View view) {
            super(view);
            this.img = view.findViewById(R.id.img);
            this.txt = view.findViewById(R.id.txt);
            // A TextView must be selected for marquee scrolling to run, which lets long labels
            // scroll.
            this.txt.setSelected(true);
        }
    }
}
