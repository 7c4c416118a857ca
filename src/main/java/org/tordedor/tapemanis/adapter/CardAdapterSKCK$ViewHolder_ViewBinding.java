/*
 * Connects the child views of one CardAdapterSKCK row to its ViewHolder and releases them later.
 * The constructor resolves each id in the row view, checking that it is present and of the right
 * type. unbind clears the holder reference first, then nulls each field, so the binding can be
 * cleared only once.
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

public class CardAdapterSKCK$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. It is null once unbind has run.
   */
  private CardAdapterSKCK.ViewHolder target;

  @UiThread
  public CardAdapterSKCK$ViewHolder_ViewBinding(CardAdapterSKCK.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type. The
    // quoted field text identifies which field failed.
    target.ivimg1 = Utils.findRequiredViewAsType(source, R.id.ivimg1, "field 'ivimg1'", ImageView.class);
    target.ivimg2 = Utils.findRequiredViewAsType(source, R.id.ivimg2, "field 'ivimg2'", ImageView.class);
    target.ivimg3 = Utils.findRequiredViewAsType(source, R.id.ivimg3, "field 'ivimg3'", ImageView.class);
    target.tvNama = Utils.findRequiredViewAsType(source, R.id.tvNama, "field 'tvNama'", TextView.class);
    target.tvAlamat = Utils.findRequiredViewAsType(source, R.id.tvAlamat, "field 'tvAlamat'", TextView.class);
    target.tvKeperluan = Utils.findRequiredViewAsType(source, R.id.tvKeperluan, "field 'tvKeperluan'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvKode = Utils.findRequiredViewAsType(source, R.id.tvKode, "field 'tvKode'", TextView.class);
    target.tvKeterangan = Utils.findRequiredViewAsType(source, R.id.tvKeterangan, "field 'tvKeterangan'", TextView.class);
    target.tvTanggal = Utils.findRequiredViewAsType(source, R.id.tvTanggal, "field 'tvTanggal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterSKCK.ViewHolder target = this.target;
    // Guards against a second unbind. By then target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referring to views of a layout that is no longer in
    // use.
    target.ivimg1 = null;
    target.ivimg2 = null;
    target.ivimg3 = null;
    target.tvNama = null;
    target.tvAlamat = null;
    target.tvKeperluan = null;
    target.tvStatus = null;
    target.tvKode = null;
    target.tvKeterangan = null;
    target.tvTanggal = null;
  }
}
