/*
 * Connects LakaLantasDetalActivity to its layout by looking up each annotated field by id under a
 * root view and casting it, and routes clicks on the load-more image to loadMore. Besides the list
 * views, it binds the four detail text views and the detail container, so the layout must contain
 * all eleven ids. unbind nulls every bound field, detaches the click listener and throws if called
 * a second time.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class LakaLantasDetalActivity_ViewBinding implements Unbinder {
  private LakaLantasDetalActivity target;

  private View imageLoadMoreView;

  @UiThread
  public LakaLantasDetalActivity_ViewBinding(LakaLantasDetalActivity target) {
    // Searches from the window's decor view, so the whole content of the activity is in reach.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LakaLantasDetalActivity_ViewBinding(final LakaLantasDetalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup throw, naming the field from the quoted
    // text.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ScrollView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.sapa_head2 = Utils.findRequiredViewAsType(source, R.id.sapa_head2, "field 'sapa_head2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageLoadMore, "field 'imageLoadMore' and method 'loadMore'");
    target.imageLoadMore = Utils.castView(view, R.id.imageLoadMore, "field 'imageLoadMore'", ImageView.class);
    // Kept only so that unbind can clear the listener on the same view.
    imageLoadMoreView = view;
    // The debouncing listener ignores closely spaced repeat clicks, so each accepted click calls
    // loadMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadMore();
      }
    });
    // These five bindings come after the click wiring; all are required, so the detail views must
    // exist in the layout this activity uses.
    target.itemTanggal = Utils.findRequiredViewAsType(source, R.id.itemTanggal, "field 'itemTanggal'", TextView.class);
    target.itemNomorLP = Utils.findRequiredViewAsType(source, R.id.itemNomorLP, "field 'itemNomorLP'", TextView.class);
    target.itemPerkara = Utils.findRequiredViewAsType(source, R.id.itemPerkara, "field 'itemPerkara'", TextView.class);
    target.itemLokasi = Utils.findRequiredViewAsType(source, R.id.itemLokasi, "field 'itemLokasi'", TextView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LakaLantasDetalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;
    target.itemImage = null;
    target.sapa_head2 = null;
    target.imageLoadMore = null;
    target.itemTanggal = null;
    target.itemNomorLP = null;
    target.itemPerkara = null;
    target.itemLokasi = null;
    target.layoutDetail = null;

    imageLoadMoreView.setOnClickListener(null);
    imageLoadMoreView = null;
  }
}
