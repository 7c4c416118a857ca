/*
 * Connects FragmentEditPassword's annotated fields to views in the inflated layout and routes
 * button clicks to ubahDataPassword. unbind undoes both, after which the fragment's view fields
 * are null.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class FragmentEditPassword_ViewBinding implements Unbinder {
  private FragmentEditPassword target;

  private View buttonUbahPassView;

  @UiThread
  public FragmentEditPassword_ViewBinding(final FragmentEditPassword target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.txtPassBaru = Utils.findRequiredViewAsType(source, R.id.editTextPassBaru, "field 'txtPassBaru'", EditText.class);
    target.txtPassLama = Utils.findRequiredViewAsType(source, R.id.editTextPassLama, "field 'txtPassLama'", EditText.class);
    target.txtPassKonfirm = Utils.findRequiredViewAsType(source, R.id.editTextKonfirmPass, "field 'txtPassKonfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonUbahPass, "field 'btnUbahPass' and method 'ubahDataPassword'");
    target.btnUbahPass = Utils.castView(view, R.id.buttonUbahPass, "field 'btnUbahPass'", Button.class);
    // The button is kept here so that unbind can later detach its click listener.
    buttonUbahPassView = view;
    // The debouncing listener filters rapid repeat clicks, so one double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ubahDataPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentEditPassword target = this.target;
    // target doubles as a bound flag, so calling unbind a second time throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassBaru = null;
    target.txtPassLama = null;
    target.txtPassKonfirm = null;
    target.btnUbahPass = null;

    // Removing the listener drops the view's reference to the fragment.
    buttonUbahPassView.setOnClickListener(null);
    buttonUbahPassView = null;
  }
}
