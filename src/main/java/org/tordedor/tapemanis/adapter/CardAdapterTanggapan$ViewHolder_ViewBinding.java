/*
 * Binds the five views of one CardAdapterTanggapan row to its ViewHolder fields and clears them on
 * unbind. Each lookup is required, so a missing or wrongly typed view makes construction fail.
 * unbind nulls the fields and the target, and throws if it is called a second time.
 */
package org.tordedor.tapemanis.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.tordedor.tapemanis.R;

public class CardAdapterTanggapan$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterTanggapan.ViewHolder target;

  @UiThread
  public CardAdapterTanggapan$ViewHolder_ViewBinding(CardAdapterTanggapan.ViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the layout ids: textViewUsername comes from textNamaUserTanggapan,
    // textViewTanggal from txtTanggalTanggapan and textViewIsi from txtIsiTanggapan.
    target.textViewUsername = Utils.findRequiredViewAsType(source, R.id.textNamaUserTanggapan, "field 'textViewUsername'", TextView.class);
    target.textViewTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggalTanggapan, "field 'textViewTanggal'", TextView.class);
    target.textViewIsi = Utils.findRequiredViewAsType(source, R.id.txtIsiTanggapan, "field 'textViewIsi'", TextView.class);
    target.imageViewTanggapan = Utils.findRequiredViewAsType(source, R.id.imageViewTanggapan, "field 'imageViewTanggapan'", ImageView.class);
    target.commentAuthorPhoto = Utils.findRequiredViewAsType(source, R.id.commentAuthorPhoto, "field 'commentAuthorPhoto'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterTanggapan.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewUsername = null;
    target.textViewTanggal = null;
    target.textViewIsi = null;
    target.imageViewTanggapan = null;
    target.commentAuthorPhoto = null;
  }
}
