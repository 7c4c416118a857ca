/*
 * Connects a CardAdapterNotif.ViewHolder to the title, date and body text views of a notification
 * row. The constructor finds each view in source by id and fails if one is missing or has another
 * type. unbind clears all three fields.
 */
package org.tordedor.tapemanis.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class CardAdapterNotif$ViewHolder_ViewBinding implements Unbinder {
  private CardAdapterNotif.ViewHolder target;

  @UiThread
  public CardAdapterNotif$ViewHolder_ViewBinding(CardAdapterNotif.ViewHolder target, View source) {
    this.target = target;

    target.textViewJudul = Utils.findRequiredViewAsType(source, R.id.judulNotif, "field 'textViewJudul'", TextView.class);
    target.textViewTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggalNotif, "field 'textViewTanggal'", TextView.class);
    target.textViewIsiNotif = Utils.findRequiredViewAsType(source, R.id.txtIsiNotif, "field 'textViewIsiNotif'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterNotif.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewJudul = null;
    target.textViewTanggal = null;
    target.textViewIsiNotif = null;
  }
}
