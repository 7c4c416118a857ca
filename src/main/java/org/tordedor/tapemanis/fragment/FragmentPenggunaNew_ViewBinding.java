/*
 * Wires a FragmentPenggunaNew to its layout for ButterKnife. Each annotated field gets the view
 * with the matching id, and the two edit rows and the button get click listeners that call profil,
 * password and haloWarga. The three clickable views are also held here, so unbind can detach their
 * listeners after clearing the fragment's fields. unbind works once; a second call throws.
 */
package org.tordedor.tapemanis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.tordedor.tapemanis.R;

public class FragmentPenggunaNew_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private FragmentPenggunaNew target;

  /**
   * This and the next two references exist only for unbind. The fragment's own fields are nulled
   * before the listeners are removed, so these are the only way left to reach the views.
   */
  private View layoutEditProfilView;

  private View layoutEditPasswordView;

  private View buttonHaloWargaView;

  @UiThread
  public FragmentPenggunaNew_ViewBinding(final FragmentPenggunaNew target, View source) {
    this.target = target;

    View view;
    // Lookups throw with the field name if the id is missing or the view has another type. For
    // views that also take a click, the description names the method too.
    target.swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh, "field 'swipeToRefresh'", SwipeRefreshLayout.class);
    // Found as a plain View, so one reference serves both the cast into the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.layout_edit_profil, "field 'layout_edit_profil' and method 'profil'");
    target.layout_edit_profil = Utils.castView(view, R.id.layout_edit_profil, "field 'layout_edit_profil'", RelativeLayout.class);
    layoutEditProfilView = view;
    // Debouncing drops a click that follows another too quickly, so a double tap opens the edit
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profil();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_edit_password, "field 'layout_edit_password' and method 'password'");
    target.layout_edit_password = Utils.castView(view, R.id.layout_edit_password, "field 'layout_edit_password'", RelativeLayout.class);
    layoutEditPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.password();
      }
    });
    // The field txtnama is filled from the view with id editTextNama; the field name and the id
    // differ.
    target.txtnama = Utils.findRequiredViewAsType(source, R.id.editTextNama, "field 'txtnama'", TextView.class);
    target.itemUser = Utils.findRequiredViewAsType(source, R.id.itemUser, "field 'itemUser'", TextView.class);
    target.itemImageBG = Utils.findRequiredViewAsType(source, R.id.itemImageBG, "field 'itemImageBG'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.buttonHaloWarga, "field 'buttonHaloWarga' and method 'haloWarga'");
    target.buttonHaloWarga = Utils.castView(view, R.id.buttonHaloWarga, "field 'buttonHaloWarga'", Button.class);
    buttonHaloWargaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.haloWarga();
      }
    });
    // The view must be a CircleImageView, so a layout using a plain ImageView under this id makes
    // the binding throw.
    target.itemImageProfil = Utils.findRequiredViewAsType(source, R.id.itemImageProfil, "field 'itemImageProfil'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPenggunaNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToRefresh = null;
    target.layout_edit_profil = null;
    target.layout_edit_password = null;
    target.txtnama = null;
    target.itemUser = null;
    target.itemImageBG = null;
    target.buttonHaloWarga = null;
    target.itemImageProfil = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through target.
    layoutEditProfilView.setOnClickListener(null);
    layoutEditProfilView = null;
    layoutEditPasswordView.setOnClickListener(null);
    layoutEditPasswordView = null;
    buttonHaloWargaView.setOnClickListener(null);
    buttonHaloWargaView = null;
  }
}
