/*
 * Shows a list of LakaLantasModel records as cards and opens a detail screen for the card that is
 * tapped. RecyclerView calls onCreateViewHolder to inflate list_item_lakalantas rows, whose views
 * ViewHolder binds through ButterKnife. It then calls onBindViewHolder to fill a row from the list
 * entry at that position. The list is stored as passed in, so the caller and the adapter share one
 * instance.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.content.Intent;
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
import org.tordedor.tapemanis.activity.LakaLantasDetalActivity;
import org.tordedor.tapemanis.model.LakaLantasModel;

public class CardAdapterLakalantas extends  RecyclerView.Adapter<CardAdapterLakalantas.ViewHolder>{

    /**
     * Read directly by getItemCount and onBindViewHolder, so its current size decides how many
     * rows exist.
     */
    List<LakaLantasModel> list;

    /**
     * Used both to start the detail activity and as the scope for Glide loads.
     */
    private Context context;

    public CardAdapterLakalantas(List<LakaLantasModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.itemTanggal) public TextView itemTanggal;
        @BindView(R.id.itemImage) public ImageView itemImage;
        @BindView(R.id.itemNomorLP) public TextView itemNomorLP;
        @BindView(R.id.itemPerkara) public TextView itemPerkara;
        @BindView(R.id.itemLokasi) public TextView itemLokasi;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lakalantas,parent,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView passes positions from 0 to getItemCount()-1, so list.get stays in range
        // while the list is unchanged.
        LakaLantasModel item = list.get(position);

        // Copied into final locals so the click listener below can capture them; id is passed to
        // the detail screen but not displayed.
        final String id = item.getId();
        final String tanggal = item.getTanggal();
        final String nomorlp = item.getNomor_lp();
        final String perkara = item.getPerkara();
        final String lokasi = item.getLokasi();



        holder.itemTanggal.setText(tanggal);
        // Each label is joined to the raw value by string concatenation, so a null field shows as
        // "Nomor LP : null".
        holder.itemNomorLP.setText("Nomor LP : "+nomorlp);
        holder.itemPerkara.setText("Perkara : "+perkara);
        holder.itemLokasi.setText("Lokasi : "+lokasi);


        // membuat onclick lalu tampilkan
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are keyed by plain strings, so the detail activity must read them back
                // with exactly these names.
                Intent intent = new Intent(context, LakaLantasDetalActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("tanggal", tanggal);
                intent.putExtra("nomorlp", nomorlp);
                intent.putExtra("perkara", perkara);
                intent.putExtra("lokasi", lokasi);
                context.startActivity(intent);
            }
        });

        // The image does not depend on the item, so every row loads the same remote icon.
        String url = "http://app-server.example/img_android/icolantas.png";

        Glide.with(context)
                .load(url)
                .into(holder.itemImage);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
