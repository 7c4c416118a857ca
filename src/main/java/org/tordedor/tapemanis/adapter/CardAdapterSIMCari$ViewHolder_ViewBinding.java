/*
 * Connects the child views of one CardAdapterSIMCari row to its ViewHolder's fields, and clears
 * them again on unbind. Lookups fail fast if an id is missing or has the wrong view type. A second
 * unbind throws, because target is already null.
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

public class CardAdapterSIMCari$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null.
   */
  private CardAdapterSIMCari.ViewHolder target;

  @UiThread
  public CardAdapterSIMCari$ViewHolder_ViewBinding(CardAdapterSIMCari.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is not found in source or the found view is not the requested type. The
    // quoted text names the field in the message.
    target.ivimg1 = Utils.findRequiredViewAsType(source, R.id.ivimg1, "field 'ivimg1'", ImageView.class);
    target.ivimg2 = Utils.findRequiredViewAsType(source, R.id.ivimg2, "field 'ivimg2'", ImageView.class);
    target.tvNama = Utils.findRequiredViewAsType(source, R.id.tvNama, "field 'tvNama'", TextView.class);
    target.tvNomorAntrian = Utils.findRequiredViewAsType(source, R.id.tvNomorAntrian, "field 'tvNomorAntrian'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.itemJamUpdate = Utils.findRequiredViewAsType(source, R.id.itemJamUpdate, "field 'itemJamUpdate'", TextView.class);
    target.tvTahapSelanjutnya = Utils.findRequiredViewAsType(source, R.id.tvTahapSelanjutnya, "field 'tvTahapSelanjutnya'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardAdapterSIMCari.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.ivimg1 = null;
    target.ivimg2 = null;
    target.tvNama = null;
    target.tvNomorAntrian = null;
    target.tvStatus = null;
    target.itemJamUpdate = null;
    target.tvTahapSelanjutnya = null;
  }
}
