/*
 * Lists LakaLantasModel entries as plain rows, each showing the entry's date and
 * perkembangan_perkara text beside a fixed warning icon. Rows are inflated from
 * list_item_lakalantas_detail and wired through ButterKnife in ViewHolder. Unlike
 * CardAdapterLakalantas, these rows set no click handling.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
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
import org.tordedor.tapemanis.model.LakaLantasModel;

public class CardAdapterLakalantasDetail extends  RecyclerView.Adapter<CardAdapterLakalantasDetail.ViewHolder>{

    /**
     * Read directly by getItemCount and onBindViewHolder, so the row count always equals its size.
     */
    List<LakaLantasModel> list;

    private Context context;

    public CardAdapterLakalantasDetail(List<LakaLantasModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Holds only three views; the row layout must provide itemTanggal, itemImage and itemPerkara
     * or binding throws.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.itemTanggal) public TextView itemTanggal;
        @BindView(R.id.itemImage) public ImageView itemImage;
        @BindView(R.id.itemPerkara) public TextView itemPerkara;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_lakalantas_detail,parent,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LakaLantasModel item = list.get(position);

        final String id = item.getId();
        final String tanggal = item.getTanggal();
        // The text shown here is the progress field, not the perkara field that
        // CardAdapterLakalantas displays.
        final String perkembangan_perkara = item.getPerkembangan_perkara();

        holder.itemTanggal.setText(tanggal);
        holder.itemPerkara.setText(perkembangan_perkara);


        // The image is a local drawable that is the same for every row, so no network access is
        // involved.
        Glide.with(context)
                .load(R.drawable.ic_warning_black_24dp)
                .into(holder.itemImage);
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows, and onBindViewHolder is then never called.
        return list.size();
    }
}
