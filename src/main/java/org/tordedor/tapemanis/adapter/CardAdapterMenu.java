/*
 * Binds each Menu to a row showing its text and an image Glide loads from its URL. A click starts
 * a screen chosen only by the row's position. Positions 3 to 5 all open PermohonanActivity and
 * differ only in the kategori extra, which picks that screen's list and form.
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
import org.tordedor.tapemanis.activity.FragmentToActivity;
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.activity.SapaCepatActivity;
import org.tordedor.tapemanis.activity.SapaListActivity;
import org.tordedor.tapemanis.activity.WebView;
import org.tordedor.tapemanis.model.Menu;

/**
 * The home menu. Like the other menu adapters it acts on the row position, so the order built in
 * FragmentSapaPolisi must stay: Info Polres, Bondowoso, Sapa Warga, SIM, SKCK, SPKT, Sapa Cepat.
 */
public class CardAdapterMenu extends RecyclerView.Adapter<CardAdapterMenu.ViewHolder> {
    /**
     * Stored by reference; row count and contents follow whatever this list holds when the adapter
     * reads it.
     */
    List<Menu> list;
    private Context context;

    public CardAdapterMenu(List<Menu> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public CardAdapterMenu.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu, parent, false);
        return new CardAdapterMenu.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardAdapterMenu.ViewHolder holder, final int position) {
        // Only the text and the URL are read here; the thumbnail id is not used.
        final Menu menu = list.get(position);

        holder.kejadian.setText(menu.getText());
        Glide.with(context).load(menu.getUrl()).into(holder.gambar);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null for any position past 6, so extra rows do nothing on click.
                Intent i = null;
                // position is the one captured when the row was bound, and each branch relies on
                // the entries keeping that order.
                if (position == 0) {
                    i = new Intent(context, FragmentToActivity.class);
                    i.putExtra("from", "info_polres");
                } else if (position == 1) {
                    i = new Intent(context, WebView.class);
                    i.putExtra("title", "Bondowoso");
                    i.putExtra("url", "http://www.info.example/");
                } else if (position == 2) {
                    i = new Intent(context, SapaListActivity.class);
                    i.putExtra("kategori", "Smart Warga");
                } else if (position == 3) {
                    i = new Intent(context, PermohonanActivity.class);
                    i.putExtra("kategori", "SIM");
                } else if (position == 4) {
                    i = new Intent(context, PermohonanActivity.class);
                    i.putExtra("kategori", "SKCK");
                } else if (position == 5) {
                    i = new Intent(context, PermohonanActivity.class);
                    i.putExtra("kategori", "SPKT");
                } else if (position == 6) {
                    i = new Intent(context, SapaCepatActivity.class);
                }
                if (i != null) {
                    // context must be able to start activities; a non-Activity context would need
                    // FLAG_ACTIVITY_NEW_TASK, which is not set here.
                    context.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are filled by CardAdapterMenu$ViewHolder_ViewBinding when ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kejadian)
        TextView kejadian;

        @BindView(R.id.gambar)
        ImageView gambar;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
