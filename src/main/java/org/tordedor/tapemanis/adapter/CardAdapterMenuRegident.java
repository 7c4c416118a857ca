/*
 * Shows a menu of Menu items as cards, each with a caption and an image, and opens
 * PermohonanActivity when one of the first three cards is tapped. Each card is inflated from
 * list_item_sapa_lantas and its views are bound through ButterKnife. onBindViewHolder sets the
 * text, loads the thumbnail with Glide and installs a click listener. The card's position alone
 * decides which "kategori" extra is passed, so the order of the list must match those categories.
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
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.model.Menu;
import org.tordedor.tapemanis.utility.GPSTracker;

public class CardAdapterMenuRegident extends RecyclerView.Adapter<CardAdapterMenuRegident.ViewHolder> {
    List<Menu> list;
    private Context context;
    private View view;
    ProgressDialog progressDialog = null;
    private String alamat;
    private String namaUser;
    private String hp;
    private String username;
    private Location location;
    private GPSTracker gps;
    private String latitude = "", longitude = "";
    /**
     * Stores the list and the context, which is used both for Glide and for starting
     * PermohonanActivity.
     */
    public CardAdapterMenuRegident(List<Menu> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CardAdapterMenuRegident.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sapa_lantas, parent, false);
        return new CardAdapterMenuRegident.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardAdapterMenuRegident.ViewHolder holder, final int position) {

        final Menu menu = list.get(position);

        final String kejadian = menu.getText();

        final int gambar = menu.getThumbnail();

        holder.kejadian.setText(kejadian);

            // The listener captures the position given at bind time. Positions 0, 1 and 2 pass
            // "SIM", "STNK" and "BPKB" as "kategori", and a tap on any later card does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if(position == 0){
                        Intent i = new Intent(context, PermohonanActivity.class);
                        i.putExtra("kategori","SIM");
                        context.startActivity(i);
                    }else if(position == 1){
                        Intent i = new Intent(context, PermohonanActivity.class);
                        i.putExtra("kategori","STNK");
                        context.startActivity(i);
                    }else if(position == 2){
                        Intent i = new Intent(context, PermohonanActivity.class);
                        i.putExtra("kategori","BPKB");
                        context.startActivity(i);
                    }
                }
            });

        // Glide loads the thumbnail from a drawable resource id taken from the Menu item.
        Glide.with(context).load(gambar).into(holder.gambar);

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kejadian)
        TextView kejadian;

        @BindView(R.id.gambar)
        ImageView gambar;


        /**
         * ButterKnife.bind must run before onBindViewHolder touches kejadian or gambar.
         */
        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }
    }
}
