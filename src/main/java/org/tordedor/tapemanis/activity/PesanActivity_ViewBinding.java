/*
 * Assigns PesanActivity's two text view fields by looking up their ids under a root view and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. findRequiredViewAsType throws when an id is missing or its view has another type.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class PesanActivity_ViewBinding implements Unbinder {
  private PesanActivity target;

  @UiThread
  public PesanActivity_ViewBinding(PesanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PesanActivity_ViewBinding(PesanActivity target, View source) {
    this.target = target;

    target.judul = Utils.findRequiredViewAsType(source, R.id.judul_pesan, "field 'judul'", TextView.class);
    target.konten = Utils.findRequiredViewAsType(source, R.id.konten_pesan, "field 'konten'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PesanActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.judul = null;
    target.konten = null;
  }
}
