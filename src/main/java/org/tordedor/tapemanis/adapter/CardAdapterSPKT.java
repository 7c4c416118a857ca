/*
 * Shows a list of SPKT reports as cards in a RecyclerView. Each row is inflated from
 * list_spkt_item, and its holder gets its views from ButterKnife. onBindViewHolder copies one
 * item's fields into those views, turns the status code into a label and formats the event time
 * through DateFormatCustom. When the last position is bound, it calls the OnBottomReachedListener
 * with that position, which gives the caller a point at which to append more items to the list it
 * shares with this adapter.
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
import org.tordedor.tapemanis.model.SPKT;
import org.tordedor.tapemanis.utility.DateFormatCustom;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

public class CardAdapterSPKT extends RecyclerView.Adapter<CardAdapterSPKT.ViewHolder> {

    private Context context;
    /**
     * Must be set through setOnBottomReachedListener before the last row is bound, because
     * onBindViewHolder calls it without a null check.
     */
    OnBottomReachedListener onBottomReachedListener;
    /**
     * Kept by reference, so items the caller adds to its own list are what getItemCount and
     * onBindViewHolder see after the adapter is notified.
     */
    List<SPKT> list;

    public CardAdapterSPKT(List<SPKT> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Holds the card's five icons and seven text views. ButterKnife.bind fills the annotated
     * fields in the constructor, so they are ready before any bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivimg5)
        ImageView ivimg5;
        @BindView(R.id.ivimg1)
        ImageView ivimg1;
        @BindView(R.id.ivimg2)
        ImageView ivimg2;
        @BindView(R.id.ivimg3)
        ImageView ivimg3;
        @BindView(R.id.ivimg4)
        ImageView ivimg4;
        @BindView(R.id.tvWaktuKejadian)
        TextView tvWaktuKejadian;
        @BindView(R.id.tvTempatKejadian)
        TextView tvTempatKejadian;
        @BindView(R.id.tvKorban)
        TextView tvKorban;
        @BindView(R.id.itemKeterangan)
        TextView itemKeterangan;
        @BindView(R.id.tvTerlapor)
        TextView tvTerlapor;
        @BindView(R.id.tvKejadian)
        TextView tvKejadian;
        @BindView(R.id.tvStatus)
        TextView tvStatus;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself. The parent is still
        // passed, so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_spkt_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This runs on every bind of the last position, including a rebind after scrolling back to
        // it. For example, with 10 items, binding position 9 calls onBottomReached(9).
        if (position == list.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }
        SPKT item = list.get(position);
        final String waktu_kejadian = item.getWaktu_kejadian();
        final String tempat_kejadian = item.getTempat_kejadian();
        final String korban = item.getKorban();
        final String terlapor = item.getTerlapor();
        final String status = item.getStatus();
        final String kejadian = item.getKejadian();

        String statusValue = "";
        // status must be non-null. "0" shows Baru, "1" Ditangani and "2" Selesai; any other value,
        // including an empty string, shows "Batal".
        // Holders are recycled, so the note view is hidden first and shown again only for "0".
        holder.itemKeterangan.setVisibility(View.GONE);
        if (status.equals("0")){
            statusValue="Baru";
            holder.itemKeterangan.setVisibility(View.VISIBLE);
        }else if(status.equals("1")){
            statusValue="Ditangani";
        }else if(status.equals("2")){
            statusValue="Selesai";
        }else{
            statusValue="Batal";
        }
        // The same ic_info drawable goes into all five icon slots whatever the item holds.
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg1);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg2);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg3);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg4);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg5);

        holder.tvTempatKejadian.setText(tempat_kejadian);
        // The raw waktu_kejadian string goes to DateFormatCustom, so the input format it accepts
        // is decided there.
        holder.tvWaktuKejadian.setText(DateFormatCustom.getDateTtime(waktu_kejadian));
        holder.tvKorban.setText(korban);
        holder.tvTerlapor.setText(terlapor);
        holder.tvKejadian.setText(kejadian);
        holder.tvStatus.setText(statusValue);

    }

    @Override
    public int getItemCount() {
        // Reports the size of the shared list, which has to agree with the changes the adapter has
        // been notified of.
        return list.size();
    }

    /**
     * Replaces any earlier listener. Only one listener is held at a time.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }

}
