/*
 * Attaches a FragmentListSPKT to its layout by finding seven views by id and assigning them to the
 * fragment's fields. The add image and the floating button get debounced click listeners that call
 * itemAdd and itemAddFab. unbind clears those fields and listeners and then marks the binding as
 * spent, so calling it twice throws IllegalStateException.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentListSPKT_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on it.
   */
  private FragmentListSPKT target;

  /**
   * Held so that unbind can detach the listener from exactly this view.
   */
  private View itemAddPermohonanView;

  private View fabView;

  @UiThread
  public FragmentListSPKT_ViewBinding(final FragmentListSPKT target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different class, so a
    // mismatched layout fails here rather than later.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ScrollView.class);
    // Looked up once as a View because it serves both the itemAddPermohonan field and the itemAdd
    // click method.
    view = Utils.findRequiredView(source, R.id.itemAddPermohonan, "field 'itemAddPermohonan' and method 'itemAdd'");
    target.itemAddPermohonan = Utils.castView(view, R.id.itemAddPermohonan, "field 'itemAddPermohonan'", ImageView.class);
    itemAddPermohonanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemAdd();
      }
    });
    target.sapa_head1 = Utils.findRequiredViewAsType(source, R.id.sapa_head1, "field 'sapa_head1'", TextView.class);
    target.sapa_head2 = Utils.findRequiredViewAsType(source, R.id.sapa_head2, "field 'sapa_head2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'itemAddFab'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // A second tap is ignored until the first one has been handled, so itemAddFab starts
    // SPKTActivity once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemAddFab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first while the fragment's views are still reachable.
    FragmentListSPKT target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToRefresh = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.itemAddPermohonan = null;
    target.sapa_head1 = null;
    target.sapa_head2 = null;
    target.fab = null;

    // The listeners reference the fragment, so removing them lets it be released even if these
    // views live on.
    itemAddPermohonanView.setOnClickListener(null);
    itemAddPermohonanView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
