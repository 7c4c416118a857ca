/*
 * ButterKnife binding for a home menu row: it fills the holder's text and image fields from the
 * row view and nulls them on unbind. Unbinding twice throws IllegalStateException.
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

public class CardAdapterMenu$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterMenu.ViewHolder target;

  @UiThread
  public CardAdapterMenu$ViewHolder_ViewBinding(CardAdapterMenu.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks either id or holds a view of another type
    // there.
    target.kejadian = Utils.findRequiredViewAsType(source, R.id.kejadian, "field 'kejadian'", TextView.class);
    target.gambar = Utils.findRequiredViewAsType(source, R.id.gambar, "field 'gambar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterMenu.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kejadian = null;
    target.gambar = null;
  }
}
