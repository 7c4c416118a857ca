/*
 * Looks up the view with id imageView in a given source view and stores it in the adapter's image
 * field. unbind nulls the field and throws if the bindings were already cleared.
 */
package org.tordedor.tapemanis.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class CardAdapterTanggapan_ViewBinding implements Unbinder {
  private CardAdapterTanggapan target;

  @UiThread
  public CardAdapterTanggapan_ViewBinding(CardAdapterTanggapan target, View source) {
    this.target = target;

    // The lookup is required, so a source layout without an ImageView under this id makes binding
    // fail.
    target.image = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterTanggapan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
