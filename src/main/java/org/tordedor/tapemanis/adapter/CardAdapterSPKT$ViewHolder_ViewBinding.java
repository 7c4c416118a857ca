/*
 * Connects a CardAdapterSPKT.ViewHolder to the views of one row. The constructor looks up twelve
 * views by id in the source view, five ImageViews and seven TextViews, and stores each one in the
 * matching holder field. unbind clears those fields again. The lookup throws when an id is missing
 * from the row or the view found has another type, so the row layout has to hold all twelve ids
 * with these types.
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

public class CardAdapterSPKT$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private CardAdapterSPKT.ViewHolder target;

  @UiThread
  public CardAdapterSPKT$ViewHolder_ViewBinding(CardAdapterSPKT.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails. Each
    // line below follows the same pattern for its own id and view type.
    target.ivimg1 = Utils.findRequiredViewAsType(source, R.id.ivimg1, "field 'ivimg1'", ImageView.class);
    target.ivimg2 = Utils.findRequiredViewAsType(source, R.id.ivimg2, "field 'ivimg2'", ImageView.class);
    target.ivimg3 = Utils.findRequiredViewAsType(source, R.id.ivimg3, "field 'ivimg3'", ImageView.class);
    target.ivimg4 = Utils.findRequiredViewAsType(source, R.id.ivimg4, "field 'ivimg4'", ImageView.class);
    target.ivimg5 = Utils.findRequiredViewAsType(source, R.id.ivimg5, "field 'ivimg5'", ImageView.class);
    target.tvWaktuKejadian = Utils.findRequiredViewAsType(source, R.id.tvWaktuKejadian, "field 'tvWaktuKejadian'", TextView.class);
    target.tvTempatKejadian = Utils.findRequiredViewAsType(source, R.id.tvTempatKejadian, "field 'tvTempatKejadian'", TextView.class);
    target.tvKorban = Utils.findRequiredViewAsType(source, R.id.tvKorban, "field 'tvKorban'", TextView.class);
    target.itemKeterangan = Utils.findRequiredViewAsType(source, R.id.itemKeterangan, "field 'itemKeterangan'", TextView.class);
    target.tvTerlapor = Utils.findRequiredViewAsType(source, R.id.tvTerlapor, "field 'tvTerlapor'", TextView.class);
    target.tvKejadian = Utils.findRequiredViewAsType(source, R.id.tvKejadian, "field 'tvKejadian'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and the field is cleared before any view is nulled. A
    // repeated call therefore finds null and throws "Bindings already cleared." instead of running
    // the clean-up twice.
    CardAdapterSPKT.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to this row's views once the binding
    // ends.
    target.ivimg1 = null;
    target.ivimg2 = null;
    target.ivimg3 = null;
    target.ivimg4 = null;
    target.ivimg5 = null;
    target.tvWaktuKejadian = null;
    target.tvTempatKejadian = null;
    target.tvKorban = null;
    target.itemKeterangan = null;
    target.tvTerlapor = null;
    target.tvKejadian = null;
    target.tvStatus = null;
  }
}
