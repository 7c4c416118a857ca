/*
 * Assigns the gambar and kejadian fields of CardAdapterMenuRegident.ViewHolder from one item view
 * when ButterKnife.bind runs, and nulls them again in unbind. A second unbind throws
 * IllegalStateException because target is cleared on the first.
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

public class CardAdapterMenuRegident$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterMenuRegident.ViewHolder target;

  @UiThread
  public CardAdapterMenuRegident$ViewHolder_ViewBinding(CardAdapterMenuRegident.ViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws, naming the field, if the layout lacks the id or the view has a
    // different type.
    target.gambar = Utils.findRequiredViewAsType(source, R.id.gambar, "field 'gambar'", ImageView.class);
    target.kejadian = Utils.findRequiredViewAsType(source, R.id.kejadian, "field 'kejadian'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterMenuRegident.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gambar = null;
    target.kejadian = null;
  }
}
