/*
 * Binds the six views that FragmentListTurjawali declares with @BindView to the matching ids in
 * its layout, and clears them again in unbind. No click handlers are attached, so unbind only
 * resets fields.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentListTurjawali_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone, and a second unbind throws.
   */
  private FragmentListTurjawali target;

  @UiThread
  public FragmentListTurjawali_ViewBinding(FragmentListTurjawali target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ScrollView.class);
    target.itemAddPermohonan = Utils.findRequiredViewAsType(source, R.id.itemAddPermohonan, "field 'itemAddPermohonan'", ImageView.class);
    target.sapa_head1 = Utils.findRequiredViewAsType(source, R.id.sapa_head1, "field 'sapa_head1'", TextView.class);
    target.sapa_head2 = Utils.findRequiredViewAsType(source, R.id.sapa_head2, "field 'sapa_head2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListTurjawali target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields gets null.
    target.swipeToRefresh = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.itemAddPermohonan = null;
    target.sapa_head1 = null;
    target.sapa_head2 = null;
  }
}
