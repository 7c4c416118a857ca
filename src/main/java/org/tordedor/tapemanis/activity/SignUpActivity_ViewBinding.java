/*
 * Connects SignUpActivity's annotated fields to views and wires its click handlers. The
 * constructor finds each required view by id in the given source view, which defaults to the
 * window's decor view, casts it to the field's type and stores it in the activity. The photo image
 * and the join button get debounced click listeners that call ambilGambar and signUp. unbind
 * clears the fields and listeners and may run only once.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View imageViewKTPView;

  private View signupJoinHowBtnView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The decor view is the window root, so the layout must already be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", EditText.class);
    target.editTextHP = Utils.findRequiredViewAsType(source, R.id.editTextHP, "field 'editTextHP'", EditText.class);
    target.editTextKTP = Utils.findRequiredViewAsType(source, R.id.editTextKTP, "field 'editTextKTP'", EditText.class);
    target.signupUsername = Utils.findRequiredViewAsType(source, R.id.signupUsername, "field 'signupUsername'", EditText.class);
    target.signupPassword = Utils.findRequiredViewAsType(source, R.id.signupPassword, "field 'signupPassword'", EditText.class);
    target.editTextAlamat = Utils.findRequiredViewAsType(source, R.id.editTextAlamat, "field 'editTextAlamat'", EditText.class);
    // The view is kept so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.imageViewKTP, "field 'imageViewKTP' and method 'ambilGambar'");
    target.imageViewKTP = Utils.castView(view, R.id.imageViewKTP, "field 'imageViewKTP'", ImageView.class);
    imageViewKTPView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ambilGambar();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupJoinHowBtn, "field 'signupJoinHowBtn' and method 'signUp'");
    target.signupJoinHowBtn = Utils.castView(view, R.id.signupJoinHowBtn, "field 'signupJoinHowBtn'", Button.class);
    signupJoinHowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // A null target marks bindings as cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstname = null;
    target.editTextHP = null;
    target.editTextKTP = null;
    target.signupUsername = null;
    target.signupPassword = null;
    target.editTextAlamat = null;
    target.imageViewKTP = null;
    target.signupJoinHowBtn = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    imageViewKTPView.setOnClickListener(null);
    imageViewKTPView = null;
    signupJoinHowBtnView.setOnClickListener(null);
    signupJoinHowBtnView = null;
  }
}
