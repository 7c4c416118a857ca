/*
 * Binds views from a FragmentSapaDikyasa layout to the fragment's fields and routes clicks on the
 * load-more image to the fragment's loadMore method. The constructor looks up each view by id
 * under source and fails if a view is missing or has another type. unbind clears those fields and
 * detaches the click listener. It nulls target first, so unbind can run only once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentSapaDikyasa_ViewBinding implements Unbinder {
  private FragmentSapaDikyasa target;

  /**
   * Kept apart from target.imageLoadMore so the click listener can still be detached in unbind
   * after the fragment's field is cleared.
   */
  private View imageLoadMoreView;

  @UiThread
  public FragmentSapaDikyasa_ViewBinding(final FragmentSapaDikyasa target, View source) {
    this.target = target;

    View view;
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ScrollView.class);
    // One lookup serves two purposes: the same view is cast into the field and also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.imageLoadMore, "field 'imageLoadMore' and method 'loadMore'");
    target.imageLoadMore = Utils.castView(view, R.id.imageLoadMore, "field 'imageLoadMore'", ImageView.class);
    imageLoadMoreView = view;
    // Each click that the debouncing wrapper accepts is passed on to target.loadMore.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadMore();
      }
    });
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.sapa_head2 = Utils.findRequiredViewAsType(source, R.id.sapa_head2, "field 'sapa_head2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSapaDikyasa target = this.target;
    // This throw is what stops a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToRefresh = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.imageLoadMore = null;
    target.itemImage = null;
    target.sapa_head2 = null;

    imageLoadMoreView.setOnClickListener(null);
    imageLoadMoreView = null;
  }
}
