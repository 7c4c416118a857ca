/*
 * Shows SapaModel posts as cards in a RecyclerView, with the post body rendered as HTML in a
 * WebView. onBindViewHolder fills the title, the shortened or full body, the name and nrp, the
 * formatted date, the post photo and the officer photo. It also attaches listeners: tapping the
 * comment icon or the image opens SapaPolisiDetailActivity with the post's fields, the continue
 * label toggles the full body, and the menu icon offers sharing. Binding the last position calls
 * the OnBottomReachedListener so the caller can append items to the shared list.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.volokh.danylo.hashtaghelper.HashTagHelper;

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.activity.SapaPolisiDetailActivity;
import org.tordedor.tapemanis.model.SapaModel;
import org.tordedor.tapemanis.utility.DateFormatCustom;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.ShareContent;

public class CardAdapterSapaPolisi extends RecyclerView.Adapter<CardAdapterSapaPolisi.ViewHolder> {

    /**
     * Used for Glide, for starting the detail activity and for building the menu dialog.
     */
    private Context context;

    private HashTagHelper mTextHashTagHelper;
    /**
     * Must be set before the last row is bound, because onBindViewHolder calls it without a null
     * check.
     */
    OnBottomReachedListener onBottomReachedListener;

    /**
     * Entries of the menu dialog. Entry index 0 is the one handled, and it starts sharing.
     */
    CharSequence items[] = new CharSequence[]{"Share Kegiatan"};
    /**
     * Shared by reference; the caller's additions become visible once the adapter is notified.
     */
    List<SapaModel> list;

    public CardAdapterSapaPolisi(List<SapaModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.imageMenu)
        ImageView imageMenu;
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
        WebView itemPost;
        @BindView(R.id.itemJudulPost)
        TextView itemJudulPost;
        @BindView(R.id.itemTimeAgo)
        TextView itemTimeAgo;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The font size is set once per holder, because WebView settings stay the same when
            // the holder is rebound to other items.
            itemPost.getSettings().setDefaultFontSize(14);


        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_row, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Runs on every bind of the last position. With 20 items, binding position 19 calls
        // onBottomReached(19).
        if (position == list.size() - 1) {
            onBottomReachedListener.onBottomReached(position);
        }
        SapaModel item = list.get(position);

        final String id = item.getId();
        final String judul = item.getJudul();
        final String konten = item.getKonten();
        final String tanggal = item.getDatecreated();
        final String foto = item.getFoto();
        final String nama = item.getNama();
        final String latitude = item.getLatitude();
        final String longitude = item.getLongitude();
        final String status = item.getStatus();
        final String nrp = item.getNrp();
        final String foto_petugas = item.getFoto_petugas();

        // Hiding the view when there is no photo keeps a recycled row from showing the previous
        // item's image.
        if (foto != null) {
            holder.itemImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(foto).into(holder.itemImg);
        } else {
            holder.itemImg.setVisibility(View.GONE);
        }

        // The title is wrapped in double quotes, so a title abc is shown as "abc".
        holder.itemJudulPost.setText("\"" + judul + "\"");

        // Long posts are cut to 180 characters until "continue reading" is tapped
        if (konten.length() > 180) {
            holder.itemContinue.setVisibility(View.VISIBLE);
            holder.itemContinue.setText("continue reading");
            // The null base URL and the text/html type make the WebView render konten as markup.
            // The cut counts characters of the HTML string, tags included.
            holder.itemPost.loadDataWithBaseURL(null, konten.substring(0, 180) + "...", "text/html", "utf-8", null);

        } else {
            holder.itemPost.loadDataWithBaseURL(null, konten, "text/html", "utf-8", null);
            holder.itemContinue.setVisibility(View.GONE);
        }
        // The author line is built as nama followed by nrp in parentheses. username gets the nrp
        // alone.
        holder.itemAuthor.setText(nama + " (" + nrp + ")");
        holder.username.setText(nrp);

        holder.itemTimeAgo.setText(DateFormatCustom.getDateTtime(tanggal));

        // Sends the same extras as the image listener below. A null foto becomes an empty string,
        // so the "foto" extra is always a String, and tanggal is formatted before it is sent.
        holder.itemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fotoValue = foto == null ? "" : foto;
                Intent i = new Intent(context, SapaPolisiDetailActivity.class);
                i.putExtra("post_id", id);
                i.putExtra("judul", judul);
                i.putExtra("nrp", nrp);
                i.putExtra("konten", konten);
                i.putExtra("nama", nama);
                i.putExtra("tanggal", DateFormatCustom.getDateTtime(tanggal));
                i.putExtra("foto", fotoValue);
                i.putExtra("foto_petugas", foto_petugas);
                i.putExtra("latitude", latitude);
                i.putExtra("longitude", longitude);
                context.startActivity(i);
            }
        });
        // Tapping the post image opens the same detail screen with the same extras.
        holder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fotoValue = foto == null ? "" : foto;
                Intent i = new Intent(context, SapaPolisiDetailActivity.class);
                i.putExtra("post_id", id);
                i.putExtra("judul", judul);
                i.putExtra("nrp", nrp);
                i.putExtra("konten", konten);
                i.putExtra("nama", nama);
                i.putExtra("tanggal", DateFormatCustom.getDateTtime(tanggal));
                i.putExtra("foto", fotoValue);
                i.putExtra("foto_petugas", foto_petugas);
                i.putExtra("latitude", latitude);
                i.putExtra("longitude", longitude);
                context.startActivity(i);
            }
        });
        // The label's text is the only toggle state. Any label other than "Hide" loads the full
        // konten; "Hide" reloads the first 180 characters. The bind resets the label, so a
        // recycled row starts collapsed.
        holder.itemContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!holder.itemContinue.getText().equals("Hide")) {
                    holder.itemPost.loadDataWithBaseURL(null, konten, "text/html", "utf-8", null);
                    holder.itemContinue.setText("Hide");
                } else {
                    holder.itemPost.loadDataWithBaseURL(null, konten.substring(0, 180), "text/html", "utf-8", null);
                    holder.itemContinue.setText("continue reading");
                }

            }

        });
        // Builds a new dialog on each tap. Choosing index 0 passes the title, body, name and this
        // row's image view to ShareContent.share.
        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertdialog = new AlertDialog.Builder(context);
                alertdialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        if (i == 0) {
                            ShareContent.share(context, judul, konten, nama, holder.itemImg);
                        }

                    }
                });
                alertdialog.create().show();
            }
        });
        // Loads the officer photo into the author slot for every row.
        Glide.with(context).load(foto_petugas).into(holder.itemAuthorPhoto);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Replaces any earlier listener; only one is held.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){

        this.onBottomReachedListener = onBottomReachedListener;
    }

}
