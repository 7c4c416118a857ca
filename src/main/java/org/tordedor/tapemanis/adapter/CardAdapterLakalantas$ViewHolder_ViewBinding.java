/*
 * Wires the views of one CardAdapterLakalantas row into its ViewHolder fields and clears them
 * again. The constructor looks up each view by id in the row view, stores it in the matching
 * field, and fails if any id is missing or has the wrong class. unbind nulls the same fields and
 * can run only once per binding.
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

public class CardAdapterLakalantas$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterLakalantas.ViewHolder target;

  @UiThread
  public CardAdapterLakalantas$ViewHolder_ViewBinding(CardAdapterLakalantas.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or is not the named class, so
    // the row layout must contain all five ids.
    target.itemTanggal = Utils.findRequiredViewAsType(source, R.id.itemTanggal, "field 'itemTanggal'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemNomorLP = Utils.findRequiredViewAsType(source, R.id.itemNomorLP, "field 'itemNomorLP'", TextView.class);
    target.itemPerkara = Utils.findRequiredViewAsType(source, R.id.itemPerkara, "field 'itemPerkara'", TextView.class);
    target.itemLokasi = Utils.findRequiredViewAsType(source, R.id.itemLokasi, "field 'itemLokasi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterLakalantas.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTanggal = null;
    target.itemImage = null;
    target.itemNomorLP = null;
    target.itemPerkara = null;
    target.itemLokasi = null;
  }
}
