/*
 * Binds FragmentInfoPolres's four view fields to views found by id in the inflated layout and
 * nulls them again on unbind; it sets no listeners, so unbind only clears fields.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentInfoPolres_ViewBinding implements Unbinder {
  private FragmentInfoPolres target;

  @UiThread
  public FragmentInfoPolres_ViewBinding(FragmentInfoPolres target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is of another type, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ScrollView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInfoPolres target = this.target;
    // Clearing target marks the binding as released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeToRefresh = null;
    target.layoutEmpty = null;
    target.fab = null;
  }
}
