/*
 * Connects the ten views of a CardAdapterListSTNK row, three image views and seven text views, to
 * its ViewHolder fields and releases them. The constructor resolves each id in the row view and
 * throws, naming the field, if a view is missing or not of the expected class. unbind clears every
 * field and the target reference, and a second call throws.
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

public class CardAdapterListSTNK$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterListSTNK.ViewHolder target;

  @UiThread
  public CardAdapterListSTNK$ViewHolder_ViewBinding(CardAdapterListSTNK.ViewHolder target,
      View source) {
    this.target = target;

    // The order of lookups has no effect, but a single missing id makes the whole construction
    // fail before the holder is used.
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
    // The reference is read into a local first so the fields can still be cleared after the member
    // is set to null.
    CardAdapterListSTNK.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    // The fields are nulled so the holder no longer keeps the row views reachable after unbinding.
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
