/*
 * Connects a CardAdapterPengaduan.ViewHolder to its complaint row. The constructor looks up the
 * complaint image, date, text, username, name and user icon views in source and assigns each to
 * its holder field, throwing if a required view is absent or has the wrong type. unbind sets the
 * same six fields to null, so the holder stops referencing the views.
 */
package org.tordedor.tapemanis.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class CardAdapterPengaduan$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterPengaduan.ViewHolder target;

  @UiThread
  public CardAdapterPengaduan$ViewHolder_ViewBinding(CardAdapterPengaduan.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageViewListPengaduan, "field 'imageView'", ImageView.class);
    target.textViewTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggalPengaduan, "field 'textViewTanggal'", TextView.class);
    target.textViewPengaduan = Utils.findRequiredViewAsType(source, R.id.textViewIsiPengaduan, "field 'textViewPengaduan'", TextView.class);
    target.textViewUser = Utils.findRequiredViewAsType(source, R.id.txtuser, "field 'textViewUser'", TextView.class);
    target.txtNama = Utils.findRequiredViewAsType(source, R.id.txtNama, "field 'txtNama'", TextView.class);
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterPengaduan.ViewHolder target = this.target;
    // Checking target first makes a repeated unbind throw instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewTanggal = null;
    target.textViewPengaduan = null;
    target.textViewUser = null;
    target.txtNama = null;
    target.imageViewUser = null;
  }
}
