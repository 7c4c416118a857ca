/*
 * Does the same binding as the Lakalantas one, but for the three views of a
 * CardAdapterLakalantasDetail row. The constructor looks up itemTanggal, itemImage and itemPerkara
 * by id and throws if any is missing or has the wrong class. unbind nulls them.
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

public class CardAdapterLakalantasDetail$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterLakalantasDetail.ViewHolder target;

  @UiThread
  public CardAdapterLakalantasDetail$ViewHolder_ViewBinding(
      CardAdapterLakalantasDetail.ViewHolder target, View source) {
    this.target = target;

    target.itemTanggal = Utils.findRequiredViewAsType(source, R.id.itemTanggal, "field 'itemTanggal'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemPerkara = Utils.findRequiredViewAsType(source, R.id.itemPerkara, "field 'itemPerkara'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterLakalantasDetail.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise pass without error on a holder that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTanggal = null;
    target.itemImage = null;
    target.itemPerkara = null;
  }
}
