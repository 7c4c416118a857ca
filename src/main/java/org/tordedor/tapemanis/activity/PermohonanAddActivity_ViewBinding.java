/*
 * Connects PermohonanAddActivity's fields to views from its inflated layout and routes clicks on
 * the image and send button to ambilGambar and kirimData. The constructor finds each view by id,
 * casts it, stores it on the target and attaches debounced click listeners. unbind reverses this
 * by clearing the target's fields and detaching the listeners. It must run at most once.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

/**
 * Keeps the target and the two clickable views so unbind can detach their listeners later.
 */
public class PermohonanAddActivity_ViewBinding implements Unbinder {
  private PermohonanAddActivity target;

  private View viewImage;

  private View viewButtonKirim;

  @UiThread
  public PermohonanAddActivity_ViewBinding(PermohonanAddActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermohonanAddActivity_ViewBinding(final PermohonanAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description text names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.imageView, "field 'image' and method 'ambilGambar'");
    target.image = Utils.castView(view, R.id.imageView, "field 'image'", ImageView.class);
    viewImage = view;
    // The debouncing listener ignores further clicks that arrive before the current one finishes
    // posting, preventing double opening of the chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ambilGambar();
      }
    });
    target.editTextKTP = Utils.findRequiredViewAsType(source, R.id.editTextKTP, "field 'editTextKTP'", TextView.class);
    target.editTextNopol = Utils.findRequiredViewAsType(source, R.id.editTextNopol, "field 'editTextNopol'", TextView.class);
    target.editTextAlamat = Utils.findRequiredViewAsType(source, R.id.editTextAlamat, "field 'editTextAlamat'", TextView.class);
    target.itemFoto = Utils.findRequiredViewAsType(source, R.id.itemFoto, "field 'itemFoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonKirim, "field 'buttonKirim' and method 'kirimData'");
    target.buttonKirim = Utils.castView(view, R.id.buttonKirim, "field 'buttonKirim'", Button.class);
    viewButtonKirim = view;
    // Same debouncing applies to send, so a quick double tap cannot fire kirimData twice in one
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kirimData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermohonanAddActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.editTextKTP = null;
    target.editTextNopol = null;
    target.editTextAlamat = null;
    target.itemFoto = null;
    target.buttonKirim = null;

    // Detaching listeners drops their references to the activity, so the views no longer keep it
    // reachable.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewButtonKirim.setOnClickListener(null);
    viewButtonKirim = null;
  }
}
