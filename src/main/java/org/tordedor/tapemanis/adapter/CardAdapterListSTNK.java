/*
 * Shows StnkBpkbModel records as cards with the name, plate, address, verification text, date and
 * KTP, plus three fixed info icons. Tapping a card opens SkckDetailActivity for that record.
 * Binding the final position calls the OnBottomReachedListener, so the caller learns when the end
 * of the list has been reached. setOnBottomReachedListener has to be called before the last row is
 * bound. Rows come from list_stnk_item, and ButterKnife wires them in ViewHolder.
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
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.activity.SkckDetailActivity;
import org.tordedor.tapemanis.model.StnkBpkbModel;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;

public class CardAdapterListSTNK extends RecyclerView.Adapter<CardAdapterListSTNK.ViewHolder>{

    /**
     * Shared with the caller; getItemCount and the bottom check both read its current size.
     */
    List<StnkBpkbModel> list;
    /**
     * Set only through setOnBottomReachedListener, and null until then.
     */
    OnBottomReachedListener onBottomReachedListener;
    private HashTagHelper mTextHashTagHelper;

    /**
     * Used to start the detail activity and as the scope for Glide loads.
     */
    private Context context;

    public CardAdapterListSTNK(List<StnkBpkbModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tvNama) TextView tvNama;
        @BindView(R.id.tvAlamat) TextView tvAlamat;
        @BindView(R.id.tvKTP) TextView tvKTP;
        @BindView(R.id.tvNopol) TextView tvNopol;
        @BindView(R.id.tvStatus) TextView tvStatus;
        @BindView(R.id.tvKeterangan) TextView tvKeterangan;
        @BindView(R.id.tvTanggal) TextView tvTanggal;
        @BindView(R.id.ivimg1) ImageView ivimg1;
        @BindView(R.id.ivimg2) ImageView ivimg2;
        @BindView(R.id.ivimg3) ImageView ivimg3;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView =  LayoutInflater.from(parent.getContext()).inflate(R.layout.list_stnk_item,parent,false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Runs on every bind of the last position, including rebinds when scrolling back. With 5
        // items, position 4 triggers it; with one item, position 0 does.
        if (position == (list.size()-1)){
            // Throws NullPointerException if no listener has been set by this point.
            onBottomReachedListener.onBottomReached(position);
        }

        StnkBpkbModel item = list.get(position);

        // Kept as final locals because the click listener below captures them.
        final String id = item.getId();
        final String ktp = item.getKtp();
        final String tanggal = item.getTanggal();
        final String foto = item.getFoto();
        final String nopol = item.getNopol();
        final String alamat = item.getAlamat();
        final String status = item.getStatus();
        final String username = item.getUsername();
        final String verifikasi = item.getVerifikasi();

        if (status.equals("0") || status.equals("1")){
        } else if (status.equals("2")){

        }

        // Each bind installs a new listener, so a recycled row view always opens the record it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends id, foto, tanggal and nopol, and sends username under both "user" and
                // "pemohon"; the receiving screen must read these exact keys.
                context.startActivity(new Intent(context, SkckDetailActivity.class).putExtra("id", id).putExtra("foto", foto)
                        .putExtra("tanggal", tanggal).putExtra("user", username).putExtra("pemohon", username).putExtra("nopol", nopol));
            }
        });

        holder.tvNama.setText(username);
        holder.tvNopol.setText(nopol);
        holder.tvAlamat.setText(alamat);

        // The status view shows the verifikasi text, not the status code.
        holder.tvStatus.setText(verifikasi);
        holder.tvTanggal.setText(tanggal);
        holder.tvKTP.setText(ktp);

        // All three image views get the same local drawable, whatever the item holds.
        Glide.with(context)
                .load(R.drawable.ic_info)
                .into(holder.ivimg1);

        Glide.with(context)
                .load(R.drawable.ic_info)
                .into(holder.ivimg2);

        Glide.with(context)
                .load(R.drawable.ic_info)
                .into(holder.ivimg3);
    }

    /**
     * The row count tracks the list size, so items appended to the shared list appear once the
     * adapter is notified.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces any earlier listener; only one is kept at a time.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){

        this.onBottomReachedListener = onBottomReachedListener;

    }

}
