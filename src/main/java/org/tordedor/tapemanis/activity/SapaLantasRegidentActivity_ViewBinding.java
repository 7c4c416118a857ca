/*
 * Assigns SapaLantasRegidentActivity's recyclerView and both header ImageView fields from the
 * shared layout and nulls them on unbind. Each lookup fails at once if its id is absent or the
 * view has another type, so the images must exist in the layout even though this screen hides
 * them.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class SapaLantasRegidentActivity_ViewBinding implements Unbinder {
  private SapaLantasRegidentActivity target;

  @UiThread
  public SapaLantasRegidentActivity_ViewBinding(SapaLantasRegidentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SapaLantasRegidentActivity_ViewBinding(SapaLantasRegidentActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing view stops the binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.gambar = Utils.findRequiredViewAsType(source, R.id.gambar, "field 'gambar'", ImageView.class);
    target.gambar2 = Utils.findRequiredViewAsType(source, R.id.gambar2, "field 'gambar2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SapaLantasRegidentActivity target = this.target;
    // A binding can be undone only once: target is cleared before the fields, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gambar = null;
    target.gambar2 = null;
  }
}
