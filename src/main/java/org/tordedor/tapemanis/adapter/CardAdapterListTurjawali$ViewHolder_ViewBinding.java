/*
 * Binds the view fields of CardAdapterListTurjawali.ViewHolder to the views inside one inflated
 * item layout, and later releases them. ButterKnife.bind, called in the holder's constructor,
 * finds this class by the holder's binary name plus "_ViewBinding" and runs its constructor, which
 * fills all ten fields. unbind reverses this by setting the same fields back to null. Binding has
 * to happen first, and unbind may run only once.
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

public class CardAdapterListTurjawali$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CardAdapterListTurjawali.ViewHolder target;

  @UiThread
  public CardAdapterListTurjawali$ViewHolder_ViewBinding(CardAdapterListTurjawali.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given type. A missing or
    // mistyped view fails here with a message naming the field, so the layout must contain all ten
    // ids.
    target.ivimg1 = Utils.findRequiredViewAsType(source, R.id.ivimg1, "field 'ivimg1'", ImageView.class);
    target.ivimg2 = Utils.findRequiredViewAsType(source, R.id.ivimg2, "field 'ivimg2'", ImageView.class);
    target.ivimg3 = Utils.findRequiredViewAsType(source, R.id.ivimg3, "field 'ivimg3'", ImageView.class);
    target.tvNama = Utils.findRequiredViewAsType(source, R.id.tvNama, "field 'tvNama'", TextView.class);
    target.tvAlamat = Utils.findRequiredViewAsType(source, R.id.tvAlamat, "field 'tvAlamat'", TextView.class);
    target.tvKTP = Utils.findRequiredViewAsType(source, R.id.tvKTP, "field 'tvKTP'", TextView.class);
    target.tvNopol = Utils.findRequiredViewAsType(source, R.id.tvNopol, "field 'tvNopol'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvKeterangan = Utils.findRequiredViewAsType(source, R.id.tvKeterangan, "field 'tvKeterangan'", TextView.class);
    target.tvTanggal = Utils.findRequiredViewAsType(source, R.id.tvTanggal, "field 'tvTanggal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterListTurjawali.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivimg1 = null;
    target.ivimg2 = null;
    target.ivimg3 = null;
    target.tvNama = null;
    target.tvAlamat = null;
    target.tvKTP = null;
    target.tvNopol = null;
    target.tvStatus = null;
    target.tvKeterangan = null;
    target.tvTanggal = null;
  }
}
