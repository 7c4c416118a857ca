/*
 * Connects the five views EditProfilActivity reads through its @BindView fields, finding each by
 * id under a root view, and clears them again on unbind.
 */
package org.tordedor.tapemanis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.tordedor.tapemanis.R;

public class EditProfilActivity_ViewBinding implements Unbinder {
  private EditProfilActivity target;

  @UiThread
  public EditProfilActivity_ViewBinding(EditProfilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfilActivity_ViewBinding(EditProfilActivity target, View source) {
    this.target = target;

    target.editTextNama = Utils.findRequiredViewAsType(source, R.id.editTextNama, "field 'editTextNama'", EditText.class);
    target.editTextHP = Utils.findRequiredViewAsType(source, R.id.editTextHP, "field 'editTextHP'", EditText.class);
    target.editTextKTP = Utils.findRequiredViewAsType(source, R.id.editTextKTP, "field 'editTextKTP'", EditText.class);
    // The address view is looked up as a TextView, matching the field type; an EditText in the
    // layout also satisfies this.
    target.editTextAlamat = Utils.findRequiredViewAsType(source, R.id.editTextAlamat, "field 'editTextAlamat'", TextView.class);
    target.itemImageProfil = Utils.findRequiredViewAsType(source, R.id.itemImageProfil, "field 'itemImageProfil'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextNama = null;
    target.editTextHP = null;
    target.editTextKTP = null;
    target.editTextAlamat = null;
    target.itemImageProfil = null;
  }
}
