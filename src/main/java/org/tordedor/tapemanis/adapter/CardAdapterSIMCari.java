/*
 * Shows SIM records in a tracking list. Each row shows the name, queue number, current stage
 * label, update time and the label of the stage that follows. The flow is the same RecyclerView
 * inflate, hold and bind cycle, but with no end-of-list callback.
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
import org.tordedor.tapemanis.model.SIM;

public class CardAdapterSIMCari extends RecyclerView.Adapter<CardAdapterSIMCari.ViewHolder> {

    /**
     * Kept by reference. Changes must be followed by an adapter notify so the row count and
     * contents stay in step.
     */
    List<SIM> list;

    private Context context;

    public CardAdapterSIMCari(List<SIM> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CardAdapterSIMCari.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sim_tracking_item, parent, false);
        return new CardAdapterSIMCari.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SIM item = list.get(position);
        String id = item.getId();
        String nama = item.getNama();
        String status = item.getStatus();
        String nomor_antrian = item.getNomor_antrian();
        String tanggal_input = item.getTanggal();

        String status_to_show = "";
        // Any status other than "0" to "3", for example "7", shows Ambil SIM.
        if(status.equals("0")) status_to_show = "Belum Terverifikasi";
        else if(status.equals("1")) status_to_show = "Nomor Antrian";
        else if(status.equals("2")) status_to_show = "Foto";
        else if(status.equals("3")) status_to_show = "Bayar SIM";
        else status_to_show = "Ambil SIM";

        String next_status = "";
        // status must be a decimal integer string, or parseInt throws NumberFormatException. The
        // next stage is the code plus one: "2" gives 3, which is Bayar SIM; "3" gives 4, which is
        // Ambil SIM; "4" or more, or an overflow wrapping to a negative value, also ends as Ambil
        // SIM. "-1" gives 0, which is Belum Terverifikasi.
        next_status = "" + (Integer.parseInt(status)+1);

        if(next_status.equals("0")) next_status = "Belum Terverifikasi";
        else if(next_status.equals("1")) next_status = "Nomor Antrian";
        else if(next_status.equals("2")) next_status = "Foto";
        else if(next_status.equals("3")) next_status = "Bayar SIM";
        else if(next_status.equals("4")) next_status = "Ambil SIM";
        else next_status = "Ambil SIM";

        holder.tvNama.setText(nama);
        // The queue number is shown as stored, with no replacement for empty or "null" text.
        holder.tvNomorAntrian.setText(nomor_antrian);
        holder.tvStatus.setText(status_to_show);
        // The raw stored date string is shown unformatted.
        holder.itemJamUpdate.setText(tanggal_input);
        holder.tvTahapSelanjutnya.setText(next_status);

        // Both image views get the same ic_info drawable on each bind.
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg1);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg2);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * The fields are filled through ButterKnife.bind by CardAdapterSIMCari$ViewHolder_ViewBinding
     * and must match ids in list_sim_tracking_item.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivimg1)
        ImageView ivimg1;
        @BindView(R.id.ivimg2)
        ImageView ivimg2;

        @BindView(R.id.tvNama)
        TextView tvNama;
        @BindView(R.id.tvNomorAntrian)
        TextView tvNomorAntrian;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.itemJamUpdate)
        TextView itemJamUpdate;
        @BindView(R.id.tvTahapSelanjutnya)
        TextView tvTahapSelanjutnya;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
