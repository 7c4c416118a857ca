/*
 * Wires SIMOnlineActivity's send button and four text fields by id under a root view and makes a
 * click on the button call kirimData. The button is kept in kirimDataView so unbind can remove its
 * listener after clearing the activity's fields. The one-argument constructor uses the activity
 * window's decor view as the root. The lookups throw when an id is missing or has the wrong view
 * type, so the layout must contain all five ids.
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

public class SIMOnlineActivity_ViewBinding implements Unbinder {
  private SIMOnlineActivity target;

  private View kirimDataView;

  @UiThread
  public SIMOnlineActivity_ViewBinding(SIMOnlineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SIMOnlineActivity_ViewBinding(final SIMOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View for the listener and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.buttonKirim, "field 'buttonKirim' and method 'kirimData'");
    target.buttonKirim = Utils.castView(view, R.id.buttonKirim, "field 'buttonKirim'", Button.class);
    kirimDataView = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap does not call
    // kirimData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kirimData();
      }
    });
    target.editTextNama = Utils.findRequiredViewAsType(source, R.id.editTextNama, "field 'editTextNama'", EditText.class);
    target.editTextAlamat = Utils.findRequiredViewAsType(source, R.id.editTextAlamat, "field 'editTextAlamat'", EditText.class);
    target.editTextHp = Utils.findRequiredViewAsType(source, R.id.editTextHp, "field 'editTextHp'", EditText.class);
    target.editTextKTP = Utils.findRequiredViewAsType(source, R.id.editTextKTP, "field 'editTextKTP'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SIMOnlineActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonKirim = null;
    target.editTextNama = null;
    target.editTextAlamat = null;
    target.editTextHp = null;
    target.editTextKTP = null;

    // Removing the listener drops its captured reference to the activity.
    kirimDataView.setOnClickListener(null);
    kirimDataView = null;
  }
}
