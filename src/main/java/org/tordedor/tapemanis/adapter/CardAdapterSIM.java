/*
 * Shows a list of SIM records as cards in a RecyclerView. RecyclerView calls onCreateViewHolder to
 * inflate list_sim_item, the ViewHolder binds its child views, and onBindViewHolder fills them
 * from the record at that position. Each record's status code is turned into a label, and a
 * details block is shown only for new records. Binding the last position calls the
 * OnBottomReachedListener so the caller can load more. That listener must be set through
 * setOnBottomReachedListener before the last row can be bound.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.model.SIM;
import org.tordedor.tapemanis.utility.DateFormatCustom;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

public class CardAdapterSIM extends RecyclerView.Adapter<CardAdapterSIM.ViewHolder> {

    /**
     * The caller's list itself, not a copy. getItemCount and every bind read it directly, so after
     * changing it the caller must notify the adapter.
     */
    List<SIM> list;

    private Context context;

    /**
     * Null until setOnBottomReachedListener is called. onBindViewHolder calls it without a null
     * check.
     */
    OnBottomReachedListener onBottomReachedListener;

    public CardAdapterSIM(List<SIM> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CardAdapterSIM.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sim_item, parent, false);
        return new CardAdapterSIM.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //Notify the listener when the last item is bound
        if (position == list.size()-1) onBottomReachedListener.onBottomReached(position);

        SIM item = list.get(position);
        String id = item.getId();
        String ktp = item.getKtp();
        String alamat = item.getAlamat();
        String telf = item.getHp();
        String nama = item.getNama();
        String username = item.getUsername();
        String status = item.getStatus();
        String verifikasi = item.getVerifikasi();
        String nomor_antrian = item.getNomor_antrian();
        String tanggal_input = item.getTanggal();

        // status must be non-null, since equals is called on it. "0" maps to Baru and "1" to "3"
        // map to their stage labels. Any other value, including unknown codes, falls to Ambil SIM.
        String status_to_show = "";
        if(status.equals("0")) {
            status_to_show = "Baru";
            holder.layout_keterangan.setVisibility(View.VISIBLE);
        }
        else if(status.equals("1")) status_to_show = "Nomor Antrian";
        else if(status.equals("2")) status_to_show = "Foto";
        else if(status.equals("3")) status_to_show = "Bayar SIM";
        else {
            status_to_show = "Ambil SIM";
            holder.layout_keterangan.setVisibility(View.GONE);
        }

        // Visibility is settled here on every bind: shown only for status "0", hidden for all
        // others. Because holders are recycled, a row once shown for a new record would otherwise
        // stay visible when reused for another record.
        if (status.equals("0")) {
            holder.layout_keterangan.setVisibility(View.VISIBLE);
        } else {
            holder.layout_keterangan.setVisibility(View.GONE);
        }

        // A queue number stored as the literal text "null" is replaced with a waiting message. A
        // real Java null would throw here instead.
        if (nomor_antrian.equals("null")) {
            nomor_antrian = "Menunggu Verifikasi";
        }

        holder.tvNama.setText(nama);
        holder.tvStatus.setText(status_to_show);
        // The queue number, not the address, is what goes into tvAlamat.
        holder.tvAlamat.setText(nomor_antrian);
        holder.tvTanggal.setText(DateFormatCustom.getDateTtime(tanggal_input));

        holder.tvKode.setText(verifikasi);

        // The same ic_info drawable is loaded into all three image views on each bind, whatever
        // the record.
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg1);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg2);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg3);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Its package-private fields are assigned by CardAdapterSIM$ViewHolder_ViewBinding through
     * ButterKnife.bind. Each one must match a view of the same id and type in list_sim_item.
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
        @BindView(R.id.tvPermohonan)
        TextView tvPermohonan;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        @BindView(R.id.tvKode)
        TextView tvKode;
        @BindView(R.id.tvTanggal)
        TextView tvTanggal;

        @BindView(R.id.layout_keterangan)
        LinearLayout layout_keterangan;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Replaces any earlier listener. It must be called before the last item is bound.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){

        this.onBottomReachedListener = onBottomReachedListener;

    }

}
