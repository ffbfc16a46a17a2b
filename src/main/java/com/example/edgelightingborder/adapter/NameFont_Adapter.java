/*
 * Adapter that shows a row for each font asset path in an array, with the row's TextView set to
 * that font, so the list previews the typefaces. Rows are inflated once and reused through the
 * FontHolder tag.
 */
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
    private Context context;
    private final String[] name_font;

    public NameFont_Adapter(Context context, String[] name_font) {
        this.context = context;
        this.name_font = name_font;
    }

    public int getCount() {
        return this.name_font.length;
    }

    public Object getItem(int i) {
        return this.name_font[i];
    }

    public long getItemId(int i) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        FontHolder fontHolder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.font_assets, null);
            fontHolder = new FontHolder();
            fontHolder.textView = view.findViewById(R.id.grid_text);
            view.setTag(fontHolder);
        } else {
            fontHolder = (FontHolder) view.getTag();
        }
        // The typeface is rebuilt from assets on every bind, including for recycled rows; only the
        // font is changed here and the text is not set.
        fontHolder.textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.name_font[i]));
        return view;
    }

    public class FontHolder {
        TextView textView;
    }
}
