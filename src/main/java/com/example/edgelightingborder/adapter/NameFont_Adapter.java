package com.example.edgelightingborder.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.edgelightingborder.R;

public class NameFont_Adapter extends BaseAdapter {
    private Context font_list;
    private final String[] name_font;

    public NameFont_Adapter(Context context, String[] strArr) {
        this.font_list = context;
        this.name_font = strArr;
    }

    public int getCount() {
        return this.name_font.length;
    }

    public Object getItem(int i) {
        return this.name_font[i];
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        FontHolder fontHolder;
        Typeface createFromAsset;
        if (view == null) {
            view = ((LayoutInflater) this.font_list.getSystemService("layout_inflater")).inflate(R.layout.font_assets, (ViewGroup) null);
            fontHolder = new FontHolder(this);
            fontHolder.textView = (TextView) view.findViewById(R.id.grid_text);
            view.setTag(fontHolder);
        } else {
            fontHolder = (FontHolder) view.getTag();
        }
        createFromAsset = Typeface.createFromAsset(this.font_list.getAssets(), this.name_font[i]);
        fontHolder.textView.setTypeface(createFromAsset);
        return view;
    }

    public class FontHolder {
        final NameFont_Adapter adapter;
        TextView textView;

        public FontHolder(NameFont_Adapter nameFont_Adapter) {
            this.adapter = nameFont_Adapter;
        }
    }
}
