/*
 * Connects a CardAdapterMenuSapaMedsos.ViewHolder to its row views. The constructor finds the
 * image and both text views in source and assigns them to the holder. unbind nulls the same three
 * fields, so the holder no longer references the row's views.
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

public class CardAdapterMenuSapaMedsos$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterMenuSapaMedsos.ViewHolder target;

  @UiThread
  public CardAdapterMenuSapaMedsos$ViewHolder_ViewBinding(CardAdapterMenuSapaMedsos.ViewHolder target,
      View source) {
    this.target = target;

    target.gambar = Utils.findRequiredViewAsType(source, R.id.gambar, "field 'gambar'", ImageView.class);
    target.kejadian = Utils.findRequiredViewAsType(source, R.id.kejadian, "field 'kejadian'", TextView.class);
    target.kasus = Utils.findRequiredViewAsType(source, R.id.kasus, "field 'kasus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterMenuSapaMedsos.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gambar = null;
    target.kejadian = null;
    target.kasus = null;
  }
}
