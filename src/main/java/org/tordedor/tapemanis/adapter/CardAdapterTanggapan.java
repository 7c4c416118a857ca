/*
 * Lists Tanggapan replies in a RecyclerView, one list_tanggapan_item row each, showing the author,
 * a formatted date, the text, the author's photo and an optional attached image. Tapping the
 * attached image opens a dialog that shows it larger. The dialog's image view is bound into the
 * adapter's own image field when the dialog opens, so that field refers to whichever dialog was
 * opened last.
 */
package org.tordedor.tapemanis.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.model.Tanggapan;
import org.tordedor.tapemanis.utility.DateFormatCustom;

public class CardAdapterTanggapan extends RecyclerView.Adapter<CardAdapterTanggapan.ViewHolder> {
    List<Tanggapan> notifTanggapan;
    private Context context;
    private String nim;
    /**
     * Not filled at construction; alertDialog binds it to the dialog layout each time it runs,
     * through the lookup in CardAdapterTanggapan_ViewBinding.
     */
    @BindView(R.id.imageView)
    ImageView image;

    public CardAdapterTanggapan(List<Tanggapan> notif, Context context) {
        this.notifTanggapan = notif;
        this.context =context ;
    }

    @Override
    public CardAdapterTanggapan.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_tanggapan_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardAdapterTanggapan.ViewHolder holder, final int position) {
        Tanggapan notifTanggapanData = notifTanggapan.get(position);

        final String imgTanggapan = notifTanggapanData.getFoto();
        final String nama = notifTanggapanData.getNama();
        final String tgl = notifTanggapanData.getTanggal();
        final String isiTanggapan = notifTanggapanData.getTanggapan();
        final String foto_pengguna = notifTanggapanData.getFotoPengguna();
        Log.d("Ini Foto", String.valueOf(imgTanggapan));
        // Visibility is set in both branches because a recycled row may come from a reply that had
        // an image.
        if (imgTanggapan !=null) {
            holder.imageViewTanggapan.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(imgTanggapan)
                    .into(holder.imageViewTanggapan);
        } else {
            holder.imageViewTanggapan.setVisibility(View.GONE);
        }

        holder.textViewUsername.setText(nama);
        holder.textViewTanggal.setText(DateFormatCustom.getDateTtime(tgl));
        holder.textViewIsi.setText(isiTanggapan);

        // The listener is set even when the image is hidden, but a GONE view receives no taps, so
        // the dialog opens only for replies with a photo.
        holder.imageViewTanggapan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog(imgTanggapan);
            }
        });

        Glide.with(context)
                .load(foto_pengguna)
                .into(holder.commentAuthorPhoto);
    }

    private void alertDialog(String gambarFull) {

        // Inflated without a parent because the dialog supplies one. ButterKnife.bind must run
        // before the Glide call so that image points at this dialog's view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_image, null);
        ButterKnife.bind(this, view);

        Glide.with(context)
                .load(gambarFull)
                .into(image);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setView(view);
        // Back presses and outside taps do not close the dialog; only the OKE button does. Its
        // handler is empty because the button dismisses the dialog by itself.
        builder.setCancelable(false);
        builder.setPositiveButton("OKE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        builder.create().show();
    }

    @Override
    public int getItemCount() {
        return notifTanggapan.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textNamaUserTanggapan)
        TextView textViewUsername;
        @BindView(R.id.txtTanggalTanggapan)
        TextView textViewTanggal;
        @BindView(R.id.txtIsiTanggapan)
        TextView textViewIsi;
        @BindView(R.id.imageViewTanggapan)
        ImageView imageViewTanggapan;
        @BindView(R.id.commentAuthorPhoto)
        CircleImageView commentAuthorPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Starts hidden; onBindViewHolder then decides for each reply whether to show it.
            imageViewTanggapan.setVisibility(View.GONE);
        }
    }
}
