/*
 * Connects a CardAdapterMenuSapaLantas.ViewHolder to its row views. The constructor finds the
 * image and text views in source and stores them in the holder's fields. unbind clears those
 * fields again, and it can run only once per binding.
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

public class CardAdapterMenuSapaLantas$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterMenuSapaLantas.ViewHolder target;

  @UiThread
  public CardAdapterMenuSapaLantas$ViewHolder_ViewBinding(CardAdapterMenuSapaLantas.ViewHolder target,
      View source) {
    this.target = target;

    target.gambar = Utils.findRequiredViewAsType(source, R.id.gambar, "field 'gambar'", ImageView.class);
    target.kejadian = Utils.findRequiredViewAsType(source, R.id.kejadian, "field 'kejadian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterMenuSapaLantas.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gambar = null;
    target.kejadian = null;
  }
}
