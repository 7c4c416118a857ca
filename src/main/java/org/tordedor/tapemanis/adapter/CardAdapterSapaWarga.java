/*
 * Feeds a RecyclerView with citizen posts, one SapaModel per feed_list_row row, filled in
 * onBindViewHolder. Binding shows the optional post image and renders the text into a WebView cut
 * at 180 characters, with a link that toggles the full text; the date is formatted through
 * DateFormatCustom. Tapping the comment icon or the image opens SapaWargaDetailActivity with the
 * post's fields as extras, and the menu icon offers a share action. Binding the last position
 * calls the bottom-reached listener, which must be registered through setOnBottomReachedListener
 * before that row is bound.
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

import java.util.List;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.activity.SapaWargaDetailActivity;
import org.tordedor.tapemanis.model.SapaModel;
import org.tordedor.tapemanis.utility.DateFormatCustom;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.ShareContent;

public class CardAdapterSapaWarga extends RecyclerView.Adapter<CardAdapterSapaWarga.ViewHolder> {

    /**
     * Backing list shared with the caller. getItemCount and binding read it directly, so the
     * RecyclerView sees changes only after the adapter is notified.
     */
    List<SapaModel> list;
    private Context context;
    /**
     * Scratch value overwritten by each bind that truncates a post; it is not tied to any one row.
     */
    private String shortKonten;
    OnBottomReachedListener onBottomReachedListener;
    /**
     * Entries for the row menu dialog; index 0 is the only one the click handler acts on.
     */
    CharSequence items[] = new CharSequence[]{"Share Halo Warga"};

    public CardAdapterSapaWarga(List<SapaModel> list, Context context) {
        this.list = list;
        this.context = context;
    }
    @Override
    public CardAdapterSapaWarga.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardAdapterSapaWarga.ViewHolder holder, final int position) {
        // Fires on every bind of the last position, e.g. with 10 posts whenever row 9 binds. The
        // listener is used directly, so it must be set before this runs.
        if (position == list.size() - 1){
            onBottomReachedListener.onBottomReached(position);
        }
        SapaModel sapaModel = list.get(position);
        final String id = sapaModel.getId();
        final String konten = sapaModel.getKonten();
        final String tanggal = sapaModel.getDatecreated();
        final String foto = sapaModel.getFoto();
        final String nama = sapaModel.getNama();
        final String latitude = sapaModel.getLatitude();
        final String longitude = sapaModel.getLongitude();
        final String username = sapaModel.getUsername();
        final String foto_pengguna = sapaModel.getFoto_petugas();

        // Rows are recycled, so visibility is set in both branches; otherwise a row reused from a
        // post with a photo would keep showing it.
        if (foto!=null){
            holder.itemImg.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(foto)
                    .into(holder.itemImg);
        } else {
            holder.itemImg.setVisibility(View.GONE);
        }

        // Example: a 250-character post shows characters 0 to 179 plus "..." and the continue
        // link, while a post of exactly 180 characters is shown whole with the link hidden. The
        // count runs over the HTML source string, so markup counts toward the limit.
        if (konten.length()>180){
            holder.itemContinue.setVisibility(View.VISIBLE);
            holder.itemContinue.setText("continue reading");
            shortKonten = konten.substring(0, 180);
            holder.itemPost.loadDataWithBaseURL(null, shortKonten+"...", "text/html", "utf-8", null);
        } else {
            holder.itemPost.loadDataWithBaseURL(null, konten, "text/html", "utf-8", null);
            holder.itemContinue.setVisibility(View.GONE);
        }
        holder.itemAuthor.setText(nama);
        holder.username.setText("@"+username);

        holder.itemTimeAgo.setText(DateFormatCustom.getDateTtime(tanggal));

        // The comment icon and the image start the same detail screen with identical extras. A
        // post without a photo passes an empty string as "foto" rather than null.
        holder.itemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fotoValue = "";
                if (foto != null){
                    fotoValue = foto;
                }


                Intent detailActivity = new Intent(context, SapaWargaDetailActivity.class);

                detailActivity.putExtra("post_id",id);
                detailActivity.putExtra("username",username);
                detailActivity.putExtra("konten",konten);
                detailActivity.putExtra("nama",nama);
                detailActivity.putExtra("tanggal",tanggal);
                detailActivity.putExtra("foto",fotoValue);
                detailActivity.putExtra("foto_pengguna",foto_pengguna);
                detailActivity.putExtra("latitude",latitude);
                detailActivity.putExtra("longitude",longitude);
                context.startActivity(detailActivity);
            }
        });

        holder.itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String fotoValue = "";
                if (foto != null){
                    fotoValue = foto;
                }


                Intent detailActivity = new Intent(context, SapaWargaDetailActivity.class);

                detailActivity.putExtra("post_id",id);
                detailActivity.putExtra("username",username);
                detailActivity.putExtra("konten",konten);
                detailActivity.putExtra("nama",nama);
                detailActivity.putExtra("tanggal",tanggal);
                detailActivity.putExtra("foto",fotoValue);
                detailActivity.putExtra("foto_pengguna",foto_pengguna);
                detailActivity.putExtra("latitude",latitude);
                detailActivity.putExtra("longitude",longitude);
                context.startActivity(detailActivity);
            }
        });

        holder.itemContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link's own text holds the expanded state: "Hide" means the full post is
                // showing, anything else means it is cut. Each rebind resets the text to "continue
                // reading" or hides the link, so a recycled row always starts collapsed.
                if (!holder.itemContinue.getText().equals("Hide")){
                    holder.itemPost.loadDataWithBaseURL(null, konten, "text/html", "utf-8", null);
                    holder.itemContinue.setText("Hide");
                } else {
                    // the button is only shown for posts longer than 180 characters
                    holder.itemPost.loadDataWithBaseURL(null, konten.substring(0, 180), "text/html", "utf-8", null);
                    holder.itemContinue.setText("continue reading");
                }

            }
        });

        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder menuPilih = new AlertDialog.Builder(context);
                menuPilih.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {

                            // The share helper receives the row's image view along with the post
                            // text and the author name.
                            ShareContent.shareHaloWarga(context, konten, nama, holder.itemImg);

                        }
                    }
                });
                menuPilih.create().show();
            }
        });


        // The author photo is loaded with no null check, unlike the post image.
        Glide.with(context)
                .load(foto_pengguna)
                .into(holder.itemAuthorPhoto);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * Holds the views of one feed row, bound by ButterKnife in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemJudulPost)
        TextView itemJudulPost;
        @BindView(R.id.itemTimeAgo)
        TextView itemTimeAgo;
        @BindView(R.id.itemPost)
        WebView itemPost;
        @BindView(R.id.itemImg)
        ImageView itemImg;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.itemContinue)
        TextView itemContinue;
        @BindView(R.id.itemAuthor)
        TextView itemAuthor;
        @BindView(R.id.itemComment)
        ImageView itemComment;
        @BindView(R.id.itemAuthorPhoto)
        ImageView itemAuthorPhoto;
        @BindView(R.id.imageMenu)
        ImageView imageMenu;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the next two lines, which use the bound fields. The title
            // view stays hidden for every row, and the post WebView gets a default font size of
            // 14.
            ButterKnife.bind(this, itemView);
            itemJudulPost.setVisibility(View.GONE);
            itemPost.getSettings().setDefaultFontSize(14);
        }
    }
}
