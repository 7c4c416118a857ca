/*
 * Shows a list of StnkBpkbModel records in a RecyclerView, one list_turjawali_item card per
 * record. onCreateViewHolder inflates the card, and ViewHolder binds its views through
 * ButterKnife. onBindViewHolder then copies fields of the record at that position into those views
 * and turns the numeric status code into a label. The adapter keeps the caller's list reference,
 * so the item count and the bound cards reflect whatever that list holds at the time.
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
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.model.StnkBpkbModel;

public class CardAdapterListTurjawali extends RecyclerView.Adapter<CardAdapterListTurjawali.ViewHolder> {
    /**
     * The caller's list, read by position only; nothing in the adapter changes it.
     */
    List<StnkBpkbModel> list;
    private Context context;
    private String text;
    private HashTagHelper mTextHashTagHelper;
    public CardAdapterListTurjawali(List<StnkBpkbModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CardAdapterListTurjawali.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false lets the RecyclerView attach the card itself,
        // while the parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_turjawali_item, parent, false);
        return new CardAdapterListTurjawali.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardAdapterListTurjawali.ViewHolder holder, int position) {
        StnkBpkbModel turjawali = list.get(position);
        String id = turjawali.getId();
        String nama = turjawali.getNama();
        String tanggal = turjawali.getTanggal();
        String instansi = turjawali.getInstansi();
        String tujuan = turjawali.getTujuan();
        String kegiatan = turjawali.getKegiatan();
        String no_hp = turjawali.getHp();
        String jml_kendaraan = turjawali.getJumlah_kendaraan();
        String alamat = turjawali.getAlamat();
        String cek = turjawali.getStatus();
        String username = turjawali.getUsername();
        String status;
        // Maps the status string to a label. For example, "1" gives "Diproses", and any other
        // value such as "3" or "" falls to "Batal". The value must not be null, because switching
        // on a null String throws NullPointerException.
        switch (cek) {
            case "0":
                status = "Baru";
                break;
            case "1":
                status = "Diproses";
                break;
            case"2":
                status = "Selesai";
                break;
            default:
                status = "Batal";
        }
        // The views show different fields than their ids suggest: tvNama gets instansi, tvNopol
        // gets tujuan and tvKTP gets kegiatan.
        holder.tvNama.setText(instansi);
        holder.tvNopol.setText(tujuan);
        holder.tvAlamat.setText(alamat);
        holder.tvStatus.setText(status);
        holder.tvTanggal.setText(tanggal);
        holder.tvKTP.setText(kegiatan);
        // All three image views load the same ic_info drawable through Glide, which is tied to the
        // adapter's context.
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg1);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg2);
        Glide.with(context).load(R.drawable.ic_info).into(holder.ivimg3);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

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
        @BindView(R.id.tvKTP)
        TextView tvKTP;
        @BindView(R.id.tvNopol)
        TextView tvNopol;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvKeterangan)
        TextView tvKeterangan;
        @BindView(R.id.tvTanggal)
        TextView tvTanggal;


        /**
         * ButterKnife.bind fills the annotated fields from view, so they can be used only after
         * this constructor returns.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
