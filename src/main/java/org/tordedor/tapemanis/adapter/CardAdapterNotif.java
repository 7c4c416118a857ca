/*
 * Shows a list of Notif items, one row per entry, writing each notification's title, date and body
 * into the row's three text views. Rows have no click handling and no images.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.model.Notif;

public class CardAdapterNotif extends RecyclerView.Adapter<CardAdapterNotif.ViewHolder> {

    /**
     * The caller's list is kept as given. getItemCount and onBindViewHolder both read it directly,
     * so the caller must notify the adapter after changing it.
     */
    List<Notif> notifList;
    private Context context;

    public CardAdapterNotif(List<Notif> notifList, Context context){
        this.notifList = notifList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notifikasi_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Notif notif = notifList.get(position);

        // Values go straight to setText, so the date appears exactly as the model's string, with
        // no formatting.
        holder.textViewJudul.setText(notif.getJudul());
        holder.textViewTanggal.setText(notif.getTanggal());
        holder.textViewIsiNotif.setText(notif.getIsiNotif());
    }

    @Override
    public int getItemCount() {
        return notifList.size();
    }

    /**
     * The three public fields are filled by ButterKnife.bind in the constructor, once per created
     * row.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.judulNotif)
        public TextView textViewJudul;
        @BindView(R.id.txtTanggalNotif)
        public TextView textViewTanggal;
        @BindView(R.id.txtIsiNotif)
        public TextView textViewIsiNotif;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
