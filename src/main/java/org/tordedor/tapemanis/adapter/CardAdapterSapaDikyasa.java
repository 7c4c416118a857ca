/*
 * Shows DikyasaModel posts as cards in a RecyclerView. onBindViewHolder fills each row from one
 * item: an optional photo, tujuan as the heading, the kegiatan text, and the tanggal string
 * exactly as stored. Posts longer than 180 characters get a toggle that switches between the full
 * text and a shortened one, and the toggle's state is kept only in the button's text. Every row
 * shows the same author icon.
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
import org.tordedor.tapemanis.model.DikyasaModel;

/**
 * Adapter for DikyasaModel posts. It uses feed_list_row_dikyasa with the comment icon and username
 * hidden.
 */
public class CardAdapterSapaDikyasa extends RecyclerView.Adapter<CardAdapterSapaDikyasa.ViewHolder> {

    /**
     * Used only as the Glide context for loading images.
     */
    private Context context;

    private HashTagHelper mTextHashTagHelper;

    /**
     * Shared by reference with the caller. Every bind and the item count read it directly.
     */
    List<DikyasaModel> list;

    public CardAdapterSapaDikyasa(List<DikyasaModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * itemComment and username are hidden once, when the holder is created. onBindViewHolder never
     * shows them, so they stay hidden across recycling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.itemAuthorPhoto)
        ImageView itemAuthorPhoto;
        @BindView(R.id.itemComment)
        ImageView itemComment;
        @BindView(R.id.itemAuthor)
        TextView itemAuthor;
        @BindView(R.id.itemContinue)
        TextView itemContinue;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.itemImg)
        ImageView itemImg;
        @BindView(R.id.itemPost)
        TextView itemPost;
        @BindView(R.id.itemTimeAgo)
        TextView itemTimeAgo;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemComment.setVisibility(View.GONE);
            username.setVisibility(View.GONE);


        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_row_dikyasa, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        DikyasaModel item = list.get(position);

        final String id = item.getId();
        final String tanggal = item.getTanggal();
        final String foto = item.getFoto();
        final String tujuan = item.getTujuan();
        final String kegiatan = item.getKegiatan();

        // With no photo, the image view is hidden, so a recycled row does not keep the previous
        // item's picture.
        if (foto != null) {
            holder.itemImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(foto).into(holder.itemImg);
        } else {
            holder.itemImg.setVisibility(View.GONE);
        }

        holder.itemAuthor.setText(tujuan);

        // Long posts are cut to 180 characters until "continue reading" is tapped
        if (kegiatan.length() > 180) {
            holder.itemContinue.setVisibility(View.VISIBLE);
            holder.itemContinue.setText("continue reading");
            holder.itemPost.setText(kegiatan.substring(0, 180) + "...");

        } else {
            holder.itemPost.setText(kegiatan);
            holder.itemContinue.setVisibility(View.GONE);
        }
        // Unlike in the other adapters, the date string is shown unformatted.
        holder.itemTimeAgo.setText(tanggal);

        // A new listener is set on every bind and replaces the one from the holder's previous
        // item, so it always uses this item's kegiatan. Whether the text expands depends only on
        // the button's label. For a 250-character post, the first tap shows all 250 characters and
        // the label "Hide"; the next tap shows the first 180 again. The bind above resets the
        // label, so a recycled row never starts in the expanded state.
        holder.itemContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.itemContinue.getText().equals("Hide")) {
                    holder.itemPost.setText(kegiatan);
                    holder.itemContinue.setText("Hide");
                } else {
                    holder.itemPost.setText(kegiatan.substring(0, 180));
                    holder.itemContinue.setText("continue reading");
                }

            }

        });

        // Every row loads the same fixed author icon from a remote address, whatever the item
        // holds.
        Glide.with(context).load("http://cdn.example/img_android/author_icon.png").into(holder.itemAuthorPhoto);

    }

    @Override
    public int getItemCount() {
        // Reports the size of the shared list.
        return list.size();
    }


}
