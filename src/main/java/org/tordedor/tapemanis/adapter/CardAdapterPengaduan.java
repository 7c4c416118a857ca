/*
 * Shows Pengaduan entries as cards and opens SapaWargaDetailActivity for the tapped one.
 * onBindViewHolder copies the item's values into final locals and fills the name, date, text and
 * "@"-prefixed publisher. It then loads the photo URL and a fixed warning icon with Glide, and
 * attaches a click listener that forwards the same values as intent extras. The detail screen
 * therefore receives the item's values as they were when the row was bound.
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
import org.tordedor.tapemanis.activity.SapaWargaDetailActivity;
import org.tordedor.tapemanis.model.Pengaduan;

public class CardAdapterPengaduan extends RecyclerView.Adapter<CardAdapterPengaduan.ViewHolder>{

    List<Pengaduan> list;
    private Context context;

    public CardAdapterPengaduan(List<Pengaduan> list, Context context){

        this.list = list;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_pengaduan_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The values are captured in final locals so the anonymous click listener below can use
        // them after this method returns.
        Pengaduan item = list.get(position);

        final String tanggal = item.getTanggal();
        final String pengaduan = item.getPengaduan();
        final String nama = item.getNama();
        final String imageUrl = item.getImageUrl();
        final String publisher = item.getPublisher();
        final String id = item.getId();

        holder.txtNama.setText(nama);
        holder.textViewTanggal.setText(tanggal);
        holder.textViewPengaduan.setText(pengaduan);
        // For example, a publisher "abc" is shown as "@abc", while the username extra below
        // carries "abc" without the prefix.
        holder.textViewUser.setText("@"+publisher);

        Glide.with(context)
                .load(imageUrl)
                .into(holder.imageView);

        // The user icon is the same drawable on every row and does not depend on the item.
        Glide.with(context)
                .load(R.drawable.ic_warning_black_24dp)
                .into(holder.imageViewUser);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SapaWargaDetailActivity.class);
                intent.putExtra("tanggal", tanggal);
                // Extra keys differ from the model names: pengaduan goes as konten, imageUrl as
                // foto, publisher as username and id as post_id. The detail activity must read
                // these keys.
                intent.putExtra("konten", pengaduan);
                intent.putExtra("foto", imageUrl);
                intent.putExtra("username", publisher);
                intent.putExtra("nama", nama);
                intent.putExtra("post_id", id);
                // The activity is launched from the clicked view's context rather than the
                // adapter's stored context.
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.imageViewListPengaduan)
        ImageView imageView;

        @BindView(R.id.imageViewUser)
        ImageView imageViewUser;

        @BindView(R.id.txtTanggalPengaduan)
        TextView textViewTanggal;

        @BindView(R.id.textViewIsiPengaduan)
        TextView textViewPengaduan;

        @BindView(R.id.txtuser)
        TextView textViewUser;

        @BindView(R.id.txtNama)
        TextView txtNama;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
