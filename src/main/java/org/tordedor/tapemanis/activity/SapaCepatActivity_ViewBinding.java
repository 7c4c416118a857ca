/*
 * Links SapaCepatActivity's recyclerView field to the view with id listPengaduan and clears it
 * again on unbind. The one-argument constructor searches the activity's whole window, and
 * findRequiredViewAsType fails at once if the view is missing or has another type.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class SapaCepatActivity_ViewBinding implements Unbinder {
  private SapaCepatActivity target;

  @UiThread
  public SapaCepatActivity_ViewBinding(SapaCepatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SapaCepatActivity_ViewBinding(SapaCepatActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listPengaduan, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SapaCepatActivity target = this.target;
    // A binding can be undone only once: target is set to null first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
