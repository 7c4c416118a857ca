/*
 * Connects PermohonanTurjawaliAddActivity's seven input fields and send button to views in its
 * layout, and routes send clicks to kirimData. The constructor looks up each id, checks its type,
 * stores the view on the target and attaches a debounced click listener to the button. unbind
 * clears every field on the target and detaches the listener, and it may run only once. After
 * unbinding, the activity's view fields are null.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class PermohonanTurjawaliAddActivity_ViewBinding implements Unbinder {
  /**
   * Retained so unbind can clear the target's fields after construction.
   */
  private PermohonanTurjawaliAddActivity target;

  /**
   * Kept separately because unbind must remove its click listener.
   */
  private View viewButtonKirim;

  @UiThread
  public PermohonanTurjawaliAddActivity_ViewBinding(PermohonanTurjawaliAddActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view in the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermohonanTurjawaliAddActivity_ViewBinding(final PermohonanTurjawaliAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not an EditText, so a layout change
    // fails at bind time rather than later.
    target.editTextInstansi = Utils.findRequiredViewAsType(source, R.id.editTextInstansi, "field 'editTextInstansi'", EditText.class);
    target.editTextKegiatan = Utils.findRequiredViewAsType(source, R.id.editTextKegiatan, "field 'editTextKegiatan'", EditText.class);
    target.editTextTujuan = Utils.findRequiredViewAsType(source, R.id.editTextTujuan, "field 'editTextTujuan'", EditText.class);
    target.editTextNama = Utils.findRequiredViewAsType(source, R.id.editTextNama, "field 'editTextNama'", EditText.class);
    target.editTextAlamat = Utils.findRequiredViewAsType(source, R.id.editTextAlamat, "field 'editTextAlamat'", EditText.class);
    target.editTextHp = Utils.findRequiredViewAsType(source, R.id.editTextHp, "field 'editTextHp'", EditText.class);
    target.editTextKendaraan = Utils.findRequiredViewAsType(source, R.id.editTextKendaraan, "field 'editTextKendaraan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonKirim, "field 'buttonKirim' and method 'kirimData'");
    target.buttonKirim = Utils.castView(view, R.id.buttonKirim, "field 'buttonKirim'", Button.class);
    viewButtonKirim = view;
    // Debouncing drops taps that arrive before the current click finishes, so a double tap
    // triggers kirimData only once.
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
    PermohonanTurjawaliAddActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextInstansi = null;
    target.editTextKegiatan = null;
    target.editTextTujuan = null;
    target.editTextNama = null;
    target.editTextAlamat = null;
    target.editTextHp = null;
    target.editTextKendaraan = null;
    target.buttonKirim = null;

    // Removing the listener drops its reference to the activity held by the button.
    viewButtonKirim.setOnClickListener(null);
    viewButtonKirim = null;
  }
}
