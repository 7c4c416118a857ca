/*
 * Lists Menu cards for social-media pages and opens the tapped one in the in-app WebView activity.
 * onBindViewHolder shows the menu text, a fixed "Media Sosial" label and the thumbnail. Its click
 * listener picks a page address from the row position and passes that address, with the row text
 * as title, as extras.
 */
package org.tordedor.tapemanis.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.activity.WebView;
import org.tordedor.tapemanis.model.Menu;
import org.tordedor.tapemanis.utility.GPSTracker;

public class CardAdapterMenuSapaMedsos extends RecyclerView.Adapter<CardAdapterMenuSapaMedsos.ViewHolder> {

    private View view;
    private String username;
    private String namaUser, alamat, hp;
    ProgressDialog progressDialog = null;
    private Location location;
    private GPSTracker gps;
    private String latitude = "";
    private String longitude = "";

    List<Menu> list;
    private Context context;

    public CardAdapterMenuSapaMedsos(List<Menu> list, Context context){
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list_item_panic layout must contain the kejadian, kasus and gambar views that the
        // holder binds.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_panic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Menu menu = list.get(position);
        final String text = menu.getText();
        int thumbnail = menu.getThumbnail();

        holder.kejadian.setText(text);
        // Every row gets the same second line; only the first line comes from Menu.
        holder.kasus.setText("Media Sosial");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;

                // Positions 0 to 3 each map to one fixed page address. The title extra reuses the
                // row text, so the web screen is labelled like the card.
                if(position == 0){
                    intent = new Intent(context, WebView.class);
                    intent.putExtra("title", text);
                    intent.putExtra("url", "http://www.info.example/");
                }else if(position == 1){
                    intent = new Intent(context, WebView.class);
                    intent.putExtra("title", text);
                    intent.putExtra("url", "https://www.instagram.com/example_account/");
                }else if(position == 2){
                    intent = new Intent(context, WebView.class);
                    intent.putExtra("title", text);
                    intent.putExtra("url","https://twitter.com/ExampleAccount");
                }else if(position == 3){
                    intent = new Intent(context, WebView.class);
                    intent.putExtra("title", text);
                    intent.putExtra("url", "https://www.facebook.com/example.account");
                }
                // All four branches share this single launch.
                context.startActivity(intent);
            }
        });

        // The thumbnail int is handed to Glide, which loads an Integer as a resource id.
        Glide.with(context).load(thumbnail).into(holder.gambar);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three row views. They are bound once when the row is created, and onBindViewHolder
     * only changes what they show.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kejadian)
        TextView kejadian;
        @BindView(R.id.kasus)
        TextView kasus;
        @BindView(R.id.gambar)
        ImageView gambar;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
