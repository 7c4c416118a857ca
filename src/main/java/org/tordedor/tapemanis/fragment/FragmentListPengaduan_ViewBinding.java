/*
 * ButterKnife binding that sets FragmentListPengaduan's refresh layout, list and progress bar from
 * the fragment's view. On unbind it nulls all three, so nothing can reach them through the
 * fragment afterwards. Unbinding twice throws IllegalStateException.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentListPengaduan_ViewBinding implements Unbinder {
  private FragmentListPengaduan target;

  @UiThread
  public FragmentListPengaduan_ViewBinding(FragmentListPengaduan target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view there has another type, so the layout
    // must hold all three.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshMain, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listPengaduan, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentListPengaduan target = this.target;
    // target is cleared just below, so this guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
