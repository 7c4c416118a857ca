/*
 * Wires SPKTActivity's annotated fields and handlers to its layout and undoes that wiring on
 * unbind. The constructor looks up each view by id in the source view, casts it to the field's
 * type and assigns it. For the spinner, the two date fields and the send button it also keeps the
 * view in its own field and installs a listener that forwards to the matching activity method.
 * unbind clears the target's fields and removes those four listeners, and can succeed only once
 * per binding.
 */
package org.tordedor.tapemanis.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

public class SPKTActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SPKTActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach those listeners after the
   * activity's fields have been nulled.
   */
  private View spinnerJenisKelaminView;
  private View tglLahirView;
  private View waktuKejadianView;
  private View buttonKirimDataView;

  @UiThread
  public SPKTActivity_ViewBinding(SPKTActivity target) {
    // Binds against the window's decor view, so the activity must already have its content view,
    // as onCreate sets it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The suppression covers the touch listeners attached to the two date fields below.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SPKTActivity_ViewBinding(final SPKTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.spinner_jenis_kelamin, "field 'spinner_jenis_kelamin' and method 'jenisKelaminSpin'");
    target.spinner_jenis_kelamin = Utils.castView(view, R.id.spinner_jenis_kelamin, "field 'spinner_jenis_kelamin'", Spinner.class);
    spinnerJenisKelaminView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; jenisKelaminSpin reads the selected item from the
        // spinner itself.
        target.jenisKelaminSpin(p2);
      }

      // An empty selection changes nothing, so the last recorded gender stays in place.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editTextNama = Utils.findRequiredViewAsType(source, R.id.editTextNama, "field 'editTextNama'", EditText.class);
    target.editTextTempatLahir = Utils.findRequiredViewAsType(source, R.id.editTextTempatLahir, "field 'editTextTempatLahir'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editTextTglLahir, "field 'editTextTglLahir' and method 'tglLahir'");
    target.editTextTglLahir = Utils.castView(view, R.id.editTextTglLahir, "field 'editTextTglLahir'", EditText.class);
    tglLahirView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value decides whether this touch event is consumed.
        return target.tglLahir(p0, p1);
      }
    });
    target.editTextPekerjaan = Utils.findRequiredViewAsType(source, R.id.editTextPekerjaan, "field 'editTextPekerjaan'", EditText.class);
    target.editTextAgama = Utils.findRequiredViewAsType(source, R.id.editTextAgama, "field 'editTextAgama'", EditText.class);
    target.editTextAlamat = Utils.findRequiredViewAsType(source, R.id.editTextAlamat, "field 'editTextAlamat'", EditText.class);
    target.editTextNoTelp = Utils.findRequiredViewAsType(source, R.id.editTextNoTelp, "field 'editTextNoTelp'", EditText.class);
    view = Utils.findRequiredView(source, R.id.editTextWaktuKejadian, "field 'editTextWaktuKejadian' and method 'waktuKejadian'");
    target.editTextWaktuKejadian = Utils.castView(view, R.id.editTextWaktuKejadian, "field 'editTextWaktuKejadian'", EditText.class);
    waktuKejadianView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.waktuKejadian(p0, p1);
      }
    });
    target.editTextTempatKejadian = Utils.findRequiredViewAsType(source, R.id.editTextTempatKejadian, "field 'editTextTempatKejadian'", EditText.class);
    target.editTextKejadian = Utils.findRequiredViewAsType(source, R.id.editTextKejadian, "field 'editTextKejadian'", EditText.class);
    target.editTextKorban = Utils.findRequiredViewAsType(source, R.id.editTextKorban, "field 'editTextKorban'", EditText.class);
    target.editTextTerlapor = Utils.findRequiredViewAsType(source, R.id.editTextTerlapor, "field 'editTextTerlapor'", EditText.class);
    target.editTextBagaimanaBisaTerjadi = Utils.findRequiredViewAsType(source, R.id.editTextBagaimanaBisaTerjadi, "field 'editTextBagaimanaBisaTerjadi'", EditText.class);
    target.editTextDilaporkanPada = Utils.findRequiredViewAsType(source, R.id.editTextDilaporkanPada, "field 'editTextDilaporkanPada'", EditText.class);
    target.editTextUraianKejadian = Utils.findRequiredViewAsType(source, R.id.editTextUraianKejadian, "field 'editTextUraianKejadian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonKirimData, "field 'buttonKirimData' and method 'kirimData'");
    target.buttonKirimData = Utils.castView(view, R.id.buttonKirimData, "field 'buttonKirimData'", Button.class);
    buttonKirimDataView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a fast double tap
    // on send leads to one kirimData call.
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
    SPKTActivity target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.spinner_jenis_kelamin = null;
    target.editTextNama = null;
    target.editTextTempatLahir = null;
    target.editTextTglLahir = null;
    target.editTextPekerjaan = null;
    target.editTextAgama = null;
    target.editTextAlamat = null;
    target.editTextNoTelp = null;
    target.editTextWaktuKejadian = null;
    target.editTextTempatKejadian = null;
    target.editTextKejadian = null;
    target.editTextKorban = null;
    target.editTextTerlapor = null;
    target.editTextBagaimanaBisaTerjadi = null;
    target.editTextDilaporkanPada = null;
    target.editTextUraianKejadian = null;
    target.buttonKirimData = null;

    ((AdapterView<?>) spinnerJenisKelaminView).setOnItemSelectedListener(null);
    spinnerJenisKelaminView = null;
    // Listeners are removed so these views stop calling into the activity after unbinding.
    tglLahirView.setOnTouchListener(null);
    tglLahirView = null;
    waktuKejadianView.setOnTouchListener(null);
    waktuKejadianView = null;
    buttonKirimDataView.setOnClickListener(null);
    buttonKirimDataView = null;
  }
}
