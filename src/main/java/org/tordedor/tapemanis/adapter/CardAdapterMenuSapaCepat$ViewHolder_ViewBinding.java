/*
 * Assigns the gambar and kejadian fields of CardAdapterMenuSapaCepat.ViewHolder from an item view,
 * and clears them in unbind. ButterKnife.bind in the holder's constructor runs this constructor,
 * and calling unbind twice throws IllegalStateException.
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

public class CardAdapterMenuSapaCepat$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterMenuSapaCepat.ViewHolder target;

  @UiThread
  public CardAdapterMenuSapaCepat$ViewHolder_ViewBinding(CardAdapterMenuSapaCepat.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup fails with an exception naming the field when the id is missing or the view is not
    // of the stated type.
    target.gambar = Utils.findRequiredViewAsType(source, R.id.gambar, "field 'gambar'", ImageView.class);
    target.kejadian = Utils.findRequiredViewAsType(source, R.id.kejadian, "field 'kejadian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterMenuSapaCepat.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gambar = null;
    target.kejadian = null;
  }
}
