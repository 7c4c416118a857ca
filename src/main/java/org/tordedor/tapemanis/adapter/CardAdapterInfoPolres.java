/*
 * Shows a list of SapaModel posts as feed_list_row cards in a RecyclerView. Each bind fills an
 * optional photo, the quoted title, the HTML body in a WebView shortened to 180 characters with a
 * toggle, a fixed author label, a formatted date and a menu whose only entry shares the post. The
 * last row signals the bottom-reached listener so more data can be loaded. Because holders are
 * recycled, every bind resets visibility and listeners for its own item.
 */
package org.tordedor.tapemanis.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import org.tordedor.tapemanis.model.SapaModel;
import org.tordedor.tapemanis.utility.DateFormatCustom;
import org.tordedor.tapemanis.utility.OnBottomReachedListener;
import org.tordedor.tapemanis.utility.ShareContent;

public class CardAdapterInfoPolres extends RecyclerView.Adapter<CardAdapterInfoPolres.ViewHolder> {
    List<SapaModel> list;
    OnBottomReachedListener onBottomReachedListener;
    private Context context;
    /**
     * Dialog entries; the index of "Share Info", 0, is what the menu click handler checks.
     */
    CharSequence[] items =  { "Share Info"};
    private HashTagHelper mTextHashTagHelper;
    public CardAdapterInfoPolres(List<SapaModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public CardAdapterInfoPolres.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing the parent
        // still applies its layout params.
        View item_layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_list_row, parent, false);
        return new CardAdapterInfoPolres.ViewHolder(item_layout);
    }

    @Override
    public void onBindViewHolder(CardAdapterInfoPolres.ViewHolder holder, int position) {
        // Fires whenever the final row binds, for example position 9 of a 10-item list, and again
        // each time that row is rebound; the listener must be set before this point because it is
        // called without a null check.
        if (position== list.size()-1){
            onBottomReachedListener.onBottomReached(position);
        }
        SapaModel item = list.get(position);
        final String  judul = item.getJudul();
        final String konten = item.getKonten();
        String datecreated = item.getDatecreated();
        String foto = item.getFoto();
        String foto_petugas = item.getFoto_petugas();
        // A null photo hides the image, which also clears an image left in a recycled holder.
        if (foto!=null){
            holder.itemImg.setVisibility(View.VISIBLE);
            Glide.with(context).load(foto).into(holder.itemImg);
        }else holder.itemImg.setVisibility(View.GONE);
        holder.itemJudulPost.setText("\""+judul+"\"");
        // A 250-character body is shown as its first 180 characters plus "...", 183 characters,
        // with the toggle visible; a body of 180 characters or fewer is shown whole.
        if (konten.length()>180){
            holder.itemContinue.setVisibility(View.VISIBLE);
            holder.itemContinue.setText("continue reading");
            // A null base URL loads the string as inline HTML with no page origin.
            holder.itemPost.loadDataWithBaseURL(null, konten.substring(0,180)+"...", "text/html", "utf-8", null);
        }else {
            holder.itemPost.loadDataWithBaseURL(null, konten, "text/html", "utf-8", null);
            // Hiding the toggle here is needed because a recycled holder may have shown it for a
            // longer post.
            holder.itemContinue.setVisibility(View.GONE);
        }

        // The author label is fixed text, and the username and comment icon are always hidden for
        // these cards.
        holder.itemAuthor.setText("Sample Precinct");
        holder.username.setVisibility(View.GONE);
        holder.itemTimeAgo.setText(DateFormatCustom.getDateTtime(datecreated));
        holder.itemComment.setVisibility(View.GONE);

        // A new listener is attached on each bind so it captures this item's body rather than the
        // one from a recycled holder's earlier item.
        holder.itemContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's state is kept in its own label: "Hide" means the full body is
                // showing.
                if (!holder.itemContinue.getText().equals("Hide")){
                    holder.itemPost.loadDataWithBaseURL(null, konten, "text/html", "utf-8", null);
                    holder.itemContinue.setText("Hide");
                }else {
                    // Collapse back to this item's own shortened text
                    holder.itemPost.loadDataWithBaseURL(null, konten.length() > 180 ? konten.substring(0, 180) : konten, "text/html", "utf-8", null);
                    holder.itemContinue.setText("continue reading");
                }
            }
        });


        holder.imageMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context builds the dialog, so it must be one that can show a
                // dialog, such as an Activity.
                final AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(which==0){
                            // Shares the title, the full body, the fixed author label and the
                            // card's image view.
                            ShareContent.share(context,judul,konten,"Sample Precinct",holder.itemImg);
                        }
                    }
                });
                alert.create().show();
            }
        });
        // The author photo is loaded on every bind, whether or not the model holds one.
        Glide.with(context).load(foto_petugas).into(holder.itemAuthorPhoto);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnBottomReachedListener(OnBottomReachedListener onBottomReachedListener){
        this.onBottomReachedListener = onBottomReachedListener;
    }

    /**
     * The fields are filled by the generated binding class when the constructor calls
     * ButterKnife.bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemAuthorPhoto) ImageView itemAuthorPhoto;
        @BindView(R.id.itemComment) ImageView itemComment;
        @BindView(R.id.itemAuthor) TextView itemAuthor;
        @BindView(R.id.itemContinue) TextView itemContinue;
        @BindView(R.id.username) TextView username;
        @BindView(R.id.itemImg) ImageView itemImg;
        @BindView(R.id.itemPost) WebView itemPost;
        @BindView(R.id.itemJudulPost) TextView itemJudulPost;
        @BindView(R.id.itemTimeAgo) TextView itemTimeAgo;
        @BindView(R.id.imageMenu) ImageView imageMenu;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this,itemLayoutView);
            // This must come after the bind call, which is what makes itemPost non-null.
            itemPost.getSettings().setDefaultFontSize(14);
        }
    }

}
