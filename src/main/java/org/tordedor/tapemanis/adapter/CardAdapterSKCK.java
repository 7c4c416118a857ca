/*
 * Shows a list of SKCK records as cards in a RecyclerView. Each record's status code becomes a
 * label, and its name, address, purpose, date, code and remarks are copied into the row. Rows are
 * inflated from list_skck_item and bound through the ViewHolder. Binding the last position calls
 * the OnBottomReachedListener so more records can be loaded, which requires
 * setOnBottomReachedListener to have been called first.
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
import org.tordedor.tapemanis.model.SKCK;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

public class CardAdapterSKCK extends RecyclerView.Adapter<CardAdapterSKCK.ViewHolder> {

    /**
     * The list passed in by the caller, not a copy. The row count and each bind read from it.
     */
    List<SKCK> list;

    private Context context;

    /**
     * Stays null until set. The last-position bind calls it unguarded.
     */
    OnBottomReachedListener onBottomReachedListener;

    public CardAdapterSKCK(List<SKCK> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CardAdapterSKCK.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_skck_item, parent, false);
        return new CardAdapterSKCK.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //Notify the listener when the last item is bound
        if (position == list.size()-1) onBottomReachedListener.onBottomReached(position);

        SKCK item = list.get(position);
        String nama = item.getNama();
        String status = item.getStatus();
        String alamat = item.getAlamat();
        String keperluan = item.getKeperluan();
        String tanggal = item.getTanggal();
        String kode = item.getKode();
        String keterangan = item.getKeternangan();

        String status_to_show = "";
        // status must be non-null. "0" is Baru, "1" is Diproses and "2" is Selesai. Every other
        // value, such as "3" or an empty string, shows as Batal.
        if(status.equals("0")) status_to_show = "Baru";
        else if(status.equals("1")) status_to_show = "Diproses";
        else if(status.equals("2")) status_to_show = "Selesai";
        else status_to_show = "Batal";

        holder.tvNama.setText(nama);
        holder.tvStatus.setText(status_to_show);
        holder.tvAlamat.setText(alamat);
        holder.tvKeperluan.setText(keperluan);
        // Dates are shown as stored, with no formatting.
        holder.tvTanggal.setText(tanggal);
        holder.tvKode.setText(kode);
        holder.tvKeterangan.setText(keterangan);

        // All three icons are the same ic_info drawable, reloaded on each bind.
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg1);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg2);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg3);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The package-private fields are filled by CardAdapterSKCK$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivimg1)
        ImageView ivimg1;
        @BindView(R.id.ivimg2)
        ImageView ivimg2;
        @BindView(R.id.ivimg3)
        ImageView ivimg3;

        @BindView(R.id.tvNama)
        TextView tvNama;
        @BindView(R.id.tvAlamat)
        TextView tvAlamat;
        @BindView(R.id.tvKeperluan)
        TextView tvKeperluan;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvKode)
        TextView tvKode;
        @BindView(R.id.tvKeterangan)
        TextView tvKeterangan;
        @BindView(R.id.tvTanggal)
        TextView tvTanggal;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Replaces any earlier listener. It must be set before the last row is bound.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){

        this.onBottomReachedListener = onBottomReachedListener;

    }

}
