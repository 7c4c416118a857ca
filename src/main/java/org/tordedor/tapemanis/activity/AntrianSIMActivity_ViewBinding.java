/*
 * Connects the three views AntrianSIMActivity reads through its @BindView fields, finding each one
 * by id under a root view, and clears them again on unbind.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class AntrianSIMActivity_ViewBinding implements Unbinder {
  private AntrianSIMActivity target;

  @UiThread
  public AntrianSIMActivity_ViewBinding(AntrianSIMActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntrianSIMActivity_ViewBinding(AntrianSIMActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntrianSIMActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToRefresh = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
  }
}
