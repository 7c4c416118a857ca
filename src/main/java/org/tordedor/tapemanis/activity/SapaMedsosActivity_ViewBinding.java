/*
 * Finds the RecyclerView with id listPengaduan in the given root, or in the activity window by
 * default, and stores it in the activity's recyclerView field. unbind clears that field and throws
 * if it is called again.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class SapaMedsosActivity_ViewBinding implements Unbinder {
  private SapaMedsosActivity target;

  @UiThread
  public SapaMedsosActivity_ViewBinding(SapaMedsosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SapaMedsosActivity_ViewBinding(SapaMedsosActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listPengaduan, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SapaMedsosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field is what makes a repeat call throw.
    this.target = null;

    target.recyclerView = null;
  }
}
