/*
 * Binds six views of the FragmentSapaPolisi layout to its @BindView fields, looking each one up by
 * id under source. The lookup fails if a view is absent or has another type. unbind clears all six
 * fields and, because it nulls target first, throws if it is called a second time.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentSapaPolisi_ViewBinding implements Unbinder {
  private FragmentSapaPolisi target;

  @UiThread
  public FragmentSapaPolisi_ViewBinding(FragmentSapaPolisi target, View source) {
    this.target = target;

    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recyclerViewMenu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field name and the id differ here: layoutEmpty is found under layoutEmptySapaPolisi,
    // matching the annotation in the fragment.
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmptySapaPolisi, "field 'layoutEmpty'", ScrollView.class);
    target.sapa_head_polisi = Utils.findRequiredViewAsType(source, R.id.sapa_head_polisi, "field 'sapa_head_polisi'", TextView.class);
    target.layout_menu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layout_menu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the fields can still be cleared after this.target is nulled.
    FragmentSapaPolisi target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMenu = null;
    target.swipeToRefresh = null;
    target.recyclerView = null;
    target.layoutEmpty = null;
    target.sapa_head_polisi = null;
    target.layout_menu = null;
  }
}
