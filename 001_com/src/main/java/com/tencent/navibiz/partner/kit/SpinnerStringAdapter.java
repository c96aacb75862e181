/*
 * Spinner adapter that shows each string of its array in R.layout.spinner_item with white text,
 * reusing recycled rows.
 */
package com.tencent.navibiz.partner.kit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tencent.navibiz.R;

public class SpinnerStringAdapter extends ArrayAdapter<String> {
    public Context context;
    public String[] items;

    /**
     * The layout id goes only to ArrayAdapter, which still uses it for drop-down rows, since only
     * getView is overridden here.
     */
    public SpinnerStringAdapter(Context context, int layout, String[] items) {
        super(context, layout, items);
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View row = convertView;

        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no recycled row is given; passing parent with attachToRoot false
            // resolves layout params without adding the row.
            row = inflater.inflate(R.layout.spinner_item, parent, false);
        }

        TextView textView = row.findViewById(R.id.text_view);
        // position must be below items.length; this is the array handed to ArrayAdapter, so its
        // count matches.
        textView.setText(items[position]);
        textView.setTextColor(ContextCompat.getColor(context, R.color.white));

        return row;
    }
}
