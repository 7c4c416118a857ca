/*
 * Array adapter for a list of incident types, inflating one list_item_panic row per string with a
 * label and an icon.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.tordedor.tapemanis.R;

public class CustomView extends ArrayAdapter {
    private final Context context;
    private final String[] values;

    public CustomView(Context context, String[] values){
        super(context, R.layout.list_item_panic, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.list_item_panic, parent, false);

        TextView textView = rowView.findViewById(R.id.kejadian);
        ImageView imageView = rowView.findViewById(R.id.gambar);


        // The row text comes from the adapter's own values array, indexed by the position the list
        // asks for.
        String kejadian = values[position];

        // Only these three exact, case-sensitive names fill the row, and all three use the
        // launcher icon. Any other string, including "lakalantas" in lower case, leaves the label
        // and image as inflated from the layout.
        if(kejadian.equals("LAKALANTAS")) {
            imageView.setImageResource(R.mipmap.ic_launcher);
            textView.setText(kejadian);
        }
        else if(kejadian.equals("KEBAKARAN")) {
            imageView.setImageResource(R.mipmap.ic_launcher);
            textView.setText(kejadian);

        }else if(kejadian.equals("TINDAK PIDANA DIJALAN")) {
            imageView.setImageResource(R.mipmap.ic_launcher);
            textView.setText(kejadian);
        }

        return rowView;
    }
}
