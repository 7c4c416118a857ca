/*
 * Connects an SKCKActivity to the views in its window. The constructor finds each required view by
 * resource id and stores it in a field of the activity. It also attaches listeners that pass
 * clicks, spinner selections and touches to methods on the activity. Views that get a listener are
 * kept in this object's own fields, so unbind() can later detach exactly those listeners. unbind()
 * reverses the work by nulling every view field on the activity, removing the listeners and
 * marking the binding as spent, so it can run only once per construction.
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
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.tordedor.tapemanis.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates an instance keeps it and calls unbind()
 * when the views are no longer needed.
 */
public class SKCKActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it to detect a second call, then
   * sets it to null.
   */
  private SKCKActivity target;

  /**
   * buttonKirimDataView and the fields below are kept only so unbind() can remove the listener each one
   * was given.
   */
  private View buttonKirimDataView;

  private View spinnerJenisKelaminView;

  private View spinnerAgamaView;

  private View spinnerJenisPermohonanView;

  private View spinnerStatusView;

  private View tglLahirView;

  private View spinnerAgamaSuamiView;

  private View spinnerAgamaBapakView;

  private View spinnerAgamaIbuView;

  @UiThread
  public SKCKActivity_ViewBinding(SKCKActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set; otherwise the first required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers the touch listener set on editTextTglLahir below, which handles
   * raw touches without going through performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public SKCKActivity_ViewBinding(final SKCKActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener; after each block its value is
    // copied into the matching field of this class before the next lookup overwrites it.
    View view;
    // Views with no listener are found and cast in one call; ButterKnife throws
    // IllegalStateException, quoting the description string, if the id is absent or the view has
    // another type.
    target.form_skck3 = Utils.findRequiredViewAsType(source, R.id.form_skck3, "field 'form_skck3'", LinearLayout.class);
    // For views that take a listener, the lookup and the cast are split so the uncast View can be
    // kept for unbind(); the description names both the field and the method, which makes the
    // error text clearer.
    view = Utils.findRequiredView(source, R.id.buttonKirimData, "field 'buttonKirimData' and method 'kirimData'");
    target.buttonKirimData = Utils.castView(view, R.id.buttonKirimData, "field 'buttonKirimData'", Button.class);
    buttonKirimDataView = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself on
    // the main thread, so a quick double tap normally calls kirimData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor's final parameter, not this.target, so the call keeps working after
        // unbind() nulls the field; only removing the listener stops it.
        target.kirimData();
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_jenis_kelamin, "field 'spinner_jenis_kelamin' and method 'jenisKelaminSpin'");
    target.spinner_jenis_kelamin = Utils.castView(view, R.id.spinner_jenis_kelamin, "field 'spinner_jenis_kelamin'", Spinner.class);
    spinnerJenisKelaminView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position p2 is passed on; the parent, row view and row id are dropped, so the
        // activity must map positions to values itself. An Android spinner usually reports its
        // starting selection once after layout, so this can run before the user picks anything.
        target.jenisKelaminSpin(p2);
      }

      // Left empty: when the selection is cleared the activity is not told and keeps whatever it
      // stored at the last selection.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner_agama, "field 'spinner_agama' and method 'spin_agama'");
    target.spinner_agama = Utils.castView(view, R.id.spinner_agama, "field 'spinner_agama'", Spinner.class);
    spinnerAgamaView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Same pattern as above: spin_agama receives only the selected position.
        target.spin_agama(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Bound like the earlier spinners; spin_jenis_permohonan gets each new position.
    view = Utils.findRequiredView(source, R.id.spinner_jenis_permohonan, "field 'spinner_jenis_permohonan' and method 'spin_jenis_permohonan'");
    target.spinner_jenis_permohonan = Utils.castView(view, R.id.spinner_jenis_permohonan, "field 'spinner_jenis_permohonan'", Spinner.class);
    spinnerJenisPermohonanView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spin_jenis_permohonan(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Bound like the earlier spinners; spin_status gets each new position.
    view = Utils.findRequiredView(source, R.id.spinner_status, "field 'spinner_status' and method 'spin_status'");
    target.spinner_status = Utils.castView(view, R.id.spinner_status, "field 'spinner_status'", Spinner.class);
    spinnerStatusView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spin_status(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The EditText fields from here on are only looked up; reading their text is left to the
    // activity.
    target.editTextNomorKtp = Utils.findRequiredViewAsType(source, R.id.editTextNomorKtp, "field 'editTextNomorKtp'", EditText.class);
    target.editTextNama = Utils.findRequiredViewAsType(source, R.id.editTextNama, "field 'editTextNama'", EditText.class);
    target.editTextTempatLahir = Utils.findRequiredViewAsType(source, R.id.editTextTempatLahir, "field 'editTextTempatLahir'", EditText.class);
    // editTextTglLahir is an EditText that also gets a listener, so it follows the split lookup
    // used for the spinners and is kept in tglLahirView.
    view = Utils.findRequiredView(source, R.id.editTextTglLahir, "field 'editTextTglLahir' and method 'tglLahir'");
    target.editTextTglLahir = Utils.castView(view, R.id.editTextTglLahir, "field 'editTextTglLahir'", EditText.class);
    tglLahirView = view;
    // A touch listener, not a click listener, so tglLahir sees every MotionEvent of a gesture,
    // including down, moves and up. It must filter by action itself if it should act once per tap.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The returned boolean is passed straight back, and true consumes the event. The
        // EditText's own touch handling, such as placing the cursor or raising the keyboard, is
        // then skipped for that event.
        return target.tglLahir(p0,p1);
      }
    });
    target.editTextPekerjaan = Utils.findRequiredViewAsType(source, R.id.editTextPekerjaan, "field 'editTextPekerjaan'", EditText.class);
    target.editTextAlamatSekarang = Utils.findRequiredViewAsType(source, R.id.editTextAlamatSekarang, "field 'editTextAlamatSekarang'", EditText.class);
    target.editTextKebangsaan = Utils.findRequiredViewAsType(source, R.id.editTextKebangsaan, "field 'editTextKebangsaan'", EditText.class);
    target.editTextNoPaspor = Utils.findRequiredViewAsType(source, R.id.editTextNoPaspor, "field 'editTextNoPaspor'", EditText.class);
    target.editTextNoKitapKitas = Utils.findRequiredViewAsType(source, R.id.editTextNoKitapKitas, "field 'editTextNoKitapKitas'", EditText.class);
    target.editTextNoTelp = Utils.findRequiredViewAsType(source, R.id.editTextNoTelp, "field 'editTextNoTelp'", EditText.class);
    target.editTextNamaSuami = Utils.findRequiredViewAsType(source, R.id.editTextNamaSuami, "field 'editTextNamaSuami'", EditText.class);
    target.editTextKebangsaanSuami = Utils.findRequiredViewAsType(source, R.id.editTextKebangsaanSuami, "field 'editTextKebangsaanSuami'", EditText.class);
    target.editTextAlamatSuami = Utils.findRequiredViewAsType(source, R.id.editTextAlamatSuami, "field 'editTextAlamatSuami'", EditText.class);
    target.editTextPekerjaanSuami = Utils.findRequiredViewAsType(source, R.id.editTextPekerjaanSuami, "field 'editTextPekerjaanSuami'", EditText.class);
    // Bound like the earlier spinners; its position goes to spin_agama_suami.
    view = Utils.findRequiredView(source, R.id.spinner_agama_suami, "field 'spinner_agama_suami' and method 'spin_agama_suami'");
    target.spinner_agama_suami = Utils.castView(view, R.id.spinner_agama_suami, "field 'spinner_agama_suami'", Spinner.class);
    spinnerAgamaSuamiView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spin_agama_suami(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editTextUmurSuami = Utils.findRequiredViewAsType(source, R.id.editTextUmurSuami, "field 'editTextUmurSuami'", EditText.class);
    target.editTextNamaBapak = Utils.findRequiredViewAsType(source, R.id.editTextNamaBapak, "field 'editTextNamaBapak'", EditText.class);
    target.editTextKebangsaanBapak = Utils.findRequiredViewAsType(source, R.id.editTextKebangsaanBapak, "field 'editTextKebangsaanBapak'", EditText.class);
    target.editTextAlamatBapak = Utils.findRequiredViewAsType(source, R.id.editTextAlamatBapak, "field 'editTextAlamatBapak'", EditText.class);
    target.editTextPekerjaanBapak = Utils.findRequiredViewAsType(source, R.id.editTextPekerjaanBapak, "field 'editTextPekerjaanBapak'", EditText.class);
    // Bound like the earlier spinners; its position goes to spin_agama_bapak.
    view = Utils.findRequiredView(source, R.id.spinner_agama_bapak, "field 'spinner_agama_bapak' and method 'spin_agama_bapak'");
    target.spinner_agama_bapak = Utils.castView(view, R.id.spinner_agama_bapak, "field 'spinner_agama_bapak'", Spinner.class);
    spinnerAgamaBapakView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spin_agama_bapak(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editTextUmurBapak = Utils.findRequiredViewAsType(source, R.id.editTextUmurBapak, "field 'editTextUmurBapak'", EditText.class);
    target.editTextNamaIbu = Utils.findRequiredViewAsType(source, R.id.editTextNamaIbu, "field 'editTextNamaIbu'", EditText.class);
    target.editTextKebangsaanIbu = Utils.findRequiredViewAsType(source, R.id.editTextKebangsaanIbu, "field 'editTextKebangsaanIbu'", EditText.class);
    target.editTextAlamatIbu = Utils.findRequiredViewAsType(source, R.id.editTextAlamatIbu, "field 'editTextAlamatIbu'", EditText.class);
    target.editTextPekerjaanIbu = Utils.findRequiredViewAsType(source, R.id.editTextPekerjaanIbu, "field 'editTextPekerjaanIbu'", EditText.class);
    // The resource id is spinner_agama_ibu while the activity field is spinner_agama_Ibu; the
    // description string uses the field's spelling, so error messages show that name.
    view = Utils.findRequiredView(source, R.id.spinner_agama_ibu, "field 'spinner_agama_Ibu' and method 'spin_agama_ibu'");
    target.spinner_agama_Ibu = Utils.castView(view, R.id.spinner_agama_ibu, "field 'spinner_agama_Ibu'", Spinner.class);
    spinnerAgamaIbuView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.spin_agama_ibu(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.editTextUmurIbu = Utils.findRequiredViewAsType(source, R.id.editTextUmurIbu, "field 'editTextUmurIbu'", EditText.class);
    target.editTextSaudara1 = Utils.findRequiredViewAsType(source, R.id.editTextSaudara1, "field 'editTextSaudara1'", EditText.class);
    target.editTextSaudara2 = Utils.findRequiredViewAsType(source, R.id.editTextSaudara2, "field 'editTextSaudara2'", EditText.class);
    target.editTextSaudara3 = Utils.findRequiredViewAsType(source, R.id.editTextSaudara3, "field 'editTextSaudara3'", EditText.class);
    target.editTextSaudara4 = Utils.findRequiredViewAsType(source, R.id.editTextSaudara4, "field 'editTextSaudara4'", EditText.class);
    target.editTextTersangkutPidana = Utils.findRequiredViewAsType(source, R.id.editTextTersangkutPidana, "field 'editTextTersangkutPidana'", EditText.class);
    target.editTextPerkaraApa = Utils.findRequiredViewAsType(source, R.id.editTextPerkaraApa, "field 'editTextPerkaraApa'", EditText.class);
    target.editTextPutusanHakim = Utils.findRequiredViewAsType(source, R.id.editTextPutusanHakim, "field 'editTextPutusanHakim'", EditText.class);
    target.editTextProsesPerkara = Utils.findRequiredViewAsType(source, R.id.editTextProsesPerkara, "field 'editTextProsesPerkara'", EditText.class);
    target.editTextProsesHukum = Utils.findRequiredViewAsType(source, R.id.editTextProsesHukum, "field 'editTextProsesHukum'", EditText.class);
    target.editTextPelanggaranNorma = Utils.findRequiredViewAsType(source, R.id.editTextPelanggaranNorma, "field 'editTextPelanggaranNorma'", EditText.class);
    target.editTextPelanggaranApa = Utils.findRequiredViewAsType(source, R.id.editTextPelanggaranApa, "field 'editTextPelanggaranApa'", EditText.class);
    target.editTextPelanggaranProses = Utils.findRequiredViewAsType(source, R.id.editTextPelanggaranProses, "field 'editTextPelanggaranProses'", EditText.class);
    target.editTextInfoRiwayat = Utils.findRequiredViewAsType(source, R.id.editTextInfoRiwayat, "field 'editTextInfoRiwayat'", EditText.class);
    target.editTextInfoHobi = Utils.findRequiredViewAsType(source, R.id.editTextInfoHobi, "field 'editTextInfoHobi'", EditText.class);
    target.editTextInfoAlamat = Utils.findRequiredViewAsType(source, R.id.editTextInfoAlamat, "field 'editTextInfoAlamat'", EditText.class);
    target.editTexSponsorOleh = Utils.findRequiredViewAsType(source, R.id.editTexSponsorOleh, "field 'editTexSponsorOleh'", EditText.class);
    target.editTextSponsorAlamat = Utils.findRequiredViewAsType(source, R.id.editTextSponsorAlamat, "field 'editTextSponsorAlamat'", EditText.class);
    target.editTextSponsorTelp = Utils.findRequiredViewAsType(source, R.id.editTextSponsorTelp, "field 'editTextSponsorTelp'", EditText.class);
    target.editTextSponsorJenisUsaha = Utils.findRequiredViewAsType(source, R.id.editTextSponsorJenisUsaha, "field 'editTextSponsorJenisUsaha'", EditText.class);
    target.editTextKeperluan = Utils.findRequiredViewAsType(source, R.id.editTextKeperluan, "field 'editTextKeperluan'", EditText.class);
    target.editTextPendidikan1 = Utils.findRequiredViewAsType(source, R.id.editTextPendidikan1, "field 'editTextPendidikan1'", EditText.class);
    target.editTextPendidikan2 = Utils.findRequiredViewAsType(source, R.id.editTextPendidikan2, "field 'editTextPendidikan2'", EditText.class);
    target.editTextPendidikan3 = Utils.findRequiredViewAsType(source, R.id.editTextPendidikan3, "field 'editTextPendidikan3'", EditText.class);
    target.editTextPendidikan4 = Utils.findRequiredViewAsType(source, R.id.editTextPendidikan4, "field 'editTextPendidikan4'", EditText.class);
    target.editTextSidikJari1 = Utils.findRequiredViewAsType(source, R.id.editTextSidikJari1, "field 'editTextSidikJari1'", EditText.class);
    target.editTextSidikJari2 = Utils.findRequiredViewAsType(source, R.id.editTextSidikJari2, "field 'editTextSidikJari2'", EditText.class);
    // Lookups run in this order and stop at the first failure. Fields and listeners set before a
    // failing lookup stay in place, and no binding object is returned to undo them.
    target.layoutSidikJari = Utils.findRequiredViewAsType(source, R.id.layoutSidikJari, "field 'layoutSidikJari'", LinearLayout.class);
  }

  /**
   * Must be called only once, on the UI thread, because it changes views. The CallSuper marker
   * requires any overriding subclass to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first means a second call fails at once with the
    // exception below instead of clearing the views again.
    SKCKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not read any bound view; code that does will get a
    // NullPointerException.
    target.form_skck3 = null;
    target.buttonKirimData = null;
    target.spinner_jenis_kelamin = null;
    target.spinner_agama = null;
    target.spinner_jenis_permohonan = null;
    target.spinner_status = null;
    target.editTextNomorKtp = null;
    target.editTextNama = null;
    target.editTextTempatLahir = null;
    // Only the field is cleared here; the same view's touch listener is removed further down
    // through tglLahirView.
    target.editTextTglLahir = null;
    target.editTextPekerjaan = null;
    target.editTextAlamatSekarang = null;
    target.editTextKebangsaan = null;
    target.editTextNoPaspor = null;
    target.editTextNoKitapKitas = null;
    target.editTextNoTelp = null;
    target.editTextNamaSuami = null;
    target.editTextKebangsaanSuami = null;
    target.editTextAlamatSuami = null;
    target.editTextPekerjaanSuami = null;
    target.spinner_agama_suami = null;
    target.editTextUmurSuami = null;
    target.editTextNamaBapak = null;
    target.editTextKebangsaanBapak = null;
    target.editTextAlamatBapak = null;
    target.editTextPekerjaanBapak = null;
    target.spinner_agama_bapak = null;
    target.editTextUmurBapak = null;
    target.editTextNamaIbu = null;
    target.editTextKebangsaanIbu = null;
    target.editTextAlamatIbu = null;
    target.editTextPekerjaanIbu = null;
    target.spinner_agama_Ibu = null;
    target.editTextUmurIbu = null;
    target.editTextSaudara1 = null;
    target.editTextSaudara2 = null;
    target.editTextSaudara3 = null;
    target.editTextSaudara4 = null;
    target.editTextTersangkutPidana = null;
    target.editTextPerkaraApa = null;
    target.editTextPutusanHakim = null;
    target.editTextProsesPerkara = null;
    target.editTextProsesHukum = null;
    target.editTextPelanggaranNorma = null;
    target.editTextPelanggaranApa = null;
    target.editTextPelanggaranProses = null;
    target.editTextInfoRiwayat = null;
    target.editTextInfoHobi = null;
    target.editTextInfoAlamat = null;
    target.editTexSponsorOleh = null;
    target.editTextSponsorAlamat = null;
    target.editTextSponsorTelp = null;
    target.editTextSponsorJenisUsaha = null;
    target.editTextKeperluan = null;
    target.editTextPendidikan1 = null;
    target.editTextPendidikan2 = null;
    target.editTextPendidikan3 = null;
    target.editTextPendidikan4 = null;
    target.editTextSidikJari1 = null;
    target.editTextSidikJari2 = null;
    target.layoutSidikJari = null;

    // The listeners hold the activity through the captured constructor parameter, so detaching
    // them is what stops the views from calling into it after unbind().
    buttonKirimDataView.setOnClickListener(null);
    buttonKirimDataView = null;
    ((AdapterView<?>) spinnerJenisKelaminView).setOnItemSelectedListener(null);
    spinnerJenisKelaminView = null;
    ((AdapterView<?>) spinnerAgamaView).setOnItemSelectedListener(null);
    spinnerAgamaView = null;
    ((AdapterView<?>) spinnerJenisPermohonanView).setOnItemSelectedListener(null);
    spinnerJenisPermohonanView = null;
    ((AdapterView<?>) spinnerStatusView).setOnItemSelectedListener(null);
    spinnerStatusView = null;
    // Removed with setOnTouchListener rather than the item-selected call used for the spinners,
    // matching how it was attached.
    tglLahirView.setOnTouchListener(null);
    tglLahirView = null;
    ((AdapterView<?>) spinnerAgamaSuamiView).setOnItemSelectedListener(null);
    spinnerAgamaSuamiView = null;
    ((AdapterView<?>) spinnerAgamaBapakView).setOnItemSelectedListener(null);
    spinnerAgamaBapakView = null;
    ((AdapterView<?>) spinnerAgamaIbuView).setOnItemSelectedListener(null);
    // After this, both the activity's fields and this object's view fields are null, and the same
    // object cannot be bound again.
    spinnerAgamaIbuView = null;
  }
}
