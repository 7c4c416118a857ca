/*
 * Shows an editable application form, fills part of it from saved login data, checks the entered
 * identity number against a server, and posts the whole form to a server endpoint. Text typed into
 * the fields is copied into the activity's String fields by setupEdittext, and spinner choices are
 * copied by the OnItemSelected handlers. kirimData then validates those fields and asks for
 * confirmation in dialogKirimSKCK. Only then does addSKCK send them as POST form parameters. The
 * kriminal and ktpjkt flags are shared between the server-check callbacks and kirimData, and they
 * gate every send.
 */
package org.tordedor.tapemanis.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTouch;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigSKCK;
import org.tordedor.tapemanis.utility.ActionDialog;

/**
 * Form state lives in views, in String snapshot fields and in two boolean flags. A value reaches
 * the server only after it has been copied from its view into a field, so that copy step must run
 * before validation and before sending.
 */
public class SKCKActivity extends AppCompatActivity {

    /**
     * Stays null until the first send. It is created in addSKCK and dismissed only by that
     * request's success or error listener.
     */
    ProgressDialog loading = null;
    /**
     * Overwritten with the current date each time showDateDialog runs. These values serve only as
     * the picker's starting date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Both are read from the "myloginapp" preferences in onCreate and fall back to "" when absent.
     * username is copied into s_user at send time, while idpolres is passed to addSKCK unchanged.
     */
    private String username,idpolres;
    /**
     * kriminal starts false and ktpjkt starts true, so a number that has never been checked does
     * not block sending. kriminal changes only in cekUser's response, and ktpjkt changes only in
     * cekKTPJakarta's response.
     */
    private boolean kriminal=false, ktpjkt=true;

    @BindView(R.id.buttonKirimData)
    Button buttonKirimData;
    @BindView(R.id.spinner_jenis_kelamin)
    Spinner spinner_jenis_kelamin;
    @BindView(R.id.spinner_jenis_permohonan)
    Spinner spinner_jenis_permohonan;
    @BindView(R.id.spinner_status)
    Spinner spinner_status;
    @BindView(R.id.spinner_agama)
    Spinner spinner_agama;
    @BindView(R.id.spinner_agama_suami)
    Spinner spinner_agama_suami;
    @BindView(R.id.spinner_agama_ibu)
    Spinner spinner_agama_Ibu;
    @BindView(R.id.spinner_agama_bapak)
    Spinner spinner_agama_bapak;

    /**
     * Visible only while the application-type spinner shows "PERPANJANGAN". The fingerprint fields
     * inside it are read and sent whether or not it is visible.
     */
    @BindView(R.id.layoutSidikJari)
    LinearLayout layoutSidikJari;

    /**
     * Visible only while the status spinner shows "KAWIN". When hidden, its spouse fields are
     * still read and posted with whatever text they hold.
     */
    @BindView(R.id.form_skck3)
    LinearLayout form_skck3;

    @BindView(R.id.editTextNama)
    EditText editTextNama;
    @BindView(R.id.editTextTempatLahir)
    EditText editTextTempatLahir;
    /**
     * Filled by the date picker through tglLahir, as year-month-day without zero padding, for
     * example "1990-3-5".
     */
    @BindView(R.id.editTextTglLahir)
    EditText editTextTglLahir;
    @BindView(R.id.editTextKebangsaan)
    EditText editTextKebangsaan;
    @BindView(R.id.editTextPekerjaan)
    EditText editTextPekerjaan;
    @BindView(R.id.editTextAlamatSekarang)
    EditText editTextAlamatSekarang;
    /**
     * Has a focus listener set in onCreate that starts the server check when the field loses
     * focus.
     */
    @BindView(R.id.editTextNomorKtp)
    EditText editTextNomorKtp;
    @BindView(R.id.editTextNoPaspor)
    EditText editTextNoPaspor;
    @BindView(R.id.editTextNoKitapKitas)
    EditText editTextNoKitapKitas;
    @BindView(R.id.editTextNoTelp)
    EditText editTextNoTelp;
    @BindView(R.id.editTextNamaSuami)
    EditText editTextNamaSuami;
    @BindView(R.id.editTextKebangsaanSuami)
    EditText editTextKebangsaanSuami;
    @BindView(R.id.editTextPekerjaanSuami)
    EditText editTextPekerjaanSuami;
    @BindView(R.id.editTextAlamatSuami)
    EditText editTextAlamatSuami;
    @BindView(R.id.editTextNamaBapak)
    EditText editTextNamaBapak;
    @BindView(R.id.editTextKebangsaanBapak)
    EditText editTextKebangsaanBapak;
    @BindView(R.id.editTextPekerjaanBapak)
    EditText editTextPekerjaanBapak;
    @BindView(R.id.editTextAlamatBapak)
    EditText editTextAlamatBapak;
    @BindView(R.id.editTextNamaIbu)
    EditText editTextNamaIbu;
    @BindView(R.id.editTextKebangsaanIbu)
    EditText editTextKebangsaanIbu;
    @BindView(R.id.editTextPekerjaanIbu)
    EditText editTextPekerjaanIbu;
    @BindView(R.id.editTextAlamatIbu)
    EditText editTextAlamatIbu;
    @BindView(R.id.editTextSaudara1)
    EditText editTextSaudara1;
    @BindView(R.id.editTextSaudara2)
    EditText editTextSaudara2;
    @BindView(R.id.editTextSaudara3)
    EditText editTextSaudara3;
    @BindView(R.id.editTextSaudara4)
    EditText editTextSaudara4;
    @BindView(R.id.editTextTersangkutPidana)
    EditText editTextTersangkutPidana;
    @BindView(R.id.editTextPerkaraApa)
    EditText editTextPerkaraApa;
    @BindView(R.id.editTextPutusanHakim)
    EditText editTextPutusanHakim;
    @BindView(R.id.editTextProsesPerkara)
    EditText editTextProsesPerkara;
    @BindView(R.id.editTextProsesHukum)
    EditText editTextProsesHukum;
    @BindView(R.id.editTextPelanggaranNorma)
    EditText editTextPelanggaranNorma;
    @BindView(R.id.editTextPelanggaranApa)
    EditText editTextPelanggaranApa;
    @BindView(R.id.editTextPelanggaranProses)
    EditText editTextPelanggaranProses;
    @BindView(R.id.editTextInfoRiwayat)
    EditText editTextInfoRiwayat;
    @BindView(R.id.editTextInfoHobi)
    EditText editTextInfoHobi;
    @BindView(R.id.editTextInfoAlamat)
    EditText editTextInfoAlamat;
    @BindView(R.id.editTexSponsorOleh)
    EditText editTexSponsorOleh;
    @BindView(R.id.editTextSponsorAlamat)
    EditText editTextSponsorAlamat;
    @BindView(R.id.editTextSponsorTelp)
    EditText editTextSponsorTelp;
    @BindView(R.id.editTextSponsorJenisUsaha)
    EditText editTextSponsorJenisUsaha;
    @BindView(R.id.editTextKeperluan)
    EditText editTextKeperluan;
    @BindView(R.id.editTextUmurBapak)
    EditText editTextUmurBapak;
    @BindView(R.id.editTextUmurIbu)
    EditText editTextUmurIbu;
    @BindView(R.id.editTextUmurSuami)
    EditText editTextUmurSuami;
    @BindView(R.id.editTextPendidikan1)
    EditText editTextPendidikan1;
    @BindView(R.id.editTextPendidikan2)
    EditText editTextPendidikan2;
    @BindView(R.id.editTextPendidikan3)
    EditText editTextPendidikan3;
    @BindView(R.id.editTextPendidikan4)
    EditText editTextPendidikan4;
    @BindView(R.id.editTextSidikJari1)
    EditText editTextSidikJari1;
    @BindView(R.id.editTextSidikJari2)
    EditText editTextSidikJari2;

    /**
     * Snapshot of the text fields, assigned by setupEdittext on every send press. s_nama, s_alamat
     * and s_nomor_telepon are first set from preferences and then overwritten from the views.
     * s_noskck is always "" and s_user always copies username.
     */
    String
            pesan,
            s_noskck,
            s_user,
            sidikjari1,
            sidikjari2,
            s_alamat,
            s_nomor_telepon,
            s_nama,
            s_jenis_permohonan,
            s_nama_istri_suami,
            s_umur_istri_suami,
            s_agama_istri_suami,
            s_kebangsaan_istri_suami,
            s_pekerjaan_istri_suami,
            s_alamat_istri_suami,
            s_nama_bapak,
            s_umur_bapak,
            s_kebangsaan_bapak,
            s_pekerjaan_bapak,
            s_alamat_bapak,
            s_nama_ibu,
            s_umur_ibu,
            s_kebangsaan_ibu,
            s_pekerjaan_ibu,
            s_alamat_ibu,
            s_saudara_1,
            s_saudara_2,
            s_saudara_3,
            s_saudara_4,
            s_perkara_pidana_1,
            s_perkara_pidana_2,
            s_perkara_pidana_3,
            s_perkara_pidana_4,
            s_perkara_pidana_5,
            s_pelanggaran_1,
            s_pelanggaran_2,
            s_pelanggaran_3,
            s_informasi_lain_1,
            s_informasi_lain_2,
            s_informasi_lain_3,
            s_sponsor_1,
            s_sponsor_2,
            s_sponsor_3,
            s_sponsor_4,
            s_keperluan,
            s_pendidikan3,
            s_pendidikan1,
            s_pendidikan2,
            s_pendidikan4;

    /**
     * The religion, gender and status values come from spinner handlers, not from setupEdittext.
     * s_nomor_ktp is also updated by the focus listener. The remaining fields here are set in
     * setupEdittext.
     */
    String
            s_tempat_lahir,
            s_tanggal_lahir,
            s_agama,
            s_kebangsaan,
            s_jenis_kelamin,
            s_status_hubungan,
            s_pekerjaan,
            s_nomor_ktp,
            s_nomor_paspor,
            s_nomor_kitap,
            s_agama_bapak,
            s_agama_ibu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skckonline);
        // Must precede setSpinner and the setText calls below, because both use bound views.
        ButterKnife.bind(this);
        setupActionBar(getString(R.string.sapa_skck));
        // Once laid out, each spinner reports its initial selection to its OnItemSelected handler.
        // This first fills s_agama, s_status_hubungan and the other spinner fields, and sets the
        // visibility of the two optional sections.
        setSpinner();
        // Preference values default to "" when missing. In that case the prefilled fields start
        // blank, and validation fails unless the user types them in.
        SharedPreferences sharedPreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        s_alamat = sharedPreferences.getString("alamat", "");
        s_nomor_telepon = sharedPreferences.getString("hp", "");
        s_nama = sharedPreferences.getString("nama", "");
        username = sharedPreferences.getString("username", "");
        idpolres = sharedPreferences.getString("idpolres", "");

        // Only prefills the fields. The user may edit them, and setupEdittext reads whatever the
        // views hold at send time.
        editTextAlamatSekarang.setText(s_alamat);
        editTextNoTelp.setText(s_nomor_telepon);
        editTextNama.setText(s_nama);
        // An empty number does nothing on any focus change. With text present, gaining focus
        // resets the colour to black, clearing a red mark from an earlier check. Losing focus
        // starts the server check. For example, typing a number and then tapping the next field
        // fires this with hasFocus false, which calls cekUser.
        editTextNomorKtp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Read on every focus change, so s_nomor_ktp follows the field even before send.
                // setupEdittext replaces it again when the user sends.
                s_nomor_ktp = editTextNomorKtp.getText().toString();
                Log.d("ktp",s_nomor_ktp);
                if(!s_nomor_ktp.isEmpty()) {
                    if (hasFocus) {
                        editTextNomorKtp.setTextColor(Color.BLACK);
                    } else {
                       cekUser(s_nomor_ktp);
                    }
                }
            }
        });
    }

    /**
     * Checks run in a fixed order: the criminal-record flag, then the Jakarta-ID flag, then the
     * required fields. The flags hold the result of the last completed server response, so a check
     * still in flight leaves the earlier value in force.
     */
    @OnClick(R.id.buttonKirimData)
    void kirimData(){
        if(kriminal){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,
                    SKCKActivity.this,
                    "Peringatan!",
                    R.string.catatan_kriminal);
        }else {
            if (!ktpjkt){
                ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,
                        SKCKActivity.this,
                        "Peringatan!",
                        R.string.ktp_jakarta);
            }else{
                // Assigns the fields tested below. Some of them, such as s_tempat_lahir, have no
                // value at all until this runs.
                setupEdittext();
                // 21 values are required: the applicant's core data, the father's and mother's
                // name, age, nationality, job and address, and the purpose. Spouse, siblings,
                // education, criminal history, sponsor, passport and fingerprint fields are
                // optional. Only emptiness is tested, so text made only of spaces passes.
                // s_jenis_permohonan and s_agama come from spinner handlers.
                if (!s_nama.isEmpty() &&
                        !s_tempat_lahir.isEmpty() &&
                        !s_tanggal_lahir.isEmpty() &&
                        !s_jenis_permohonan.isEmpty() &&
                        !s_agama.isEmpty() &&
                        !s_kebangsaan.isEmpty() &&
                        !s_pekerjaan.isEmpty() &&
                        !s_alamat.isEmpty() &&
                        !s_nomor_ktp.isEmpty() &&
                        !s_nomor_telepon.isEmpty() &&
                        !s_nama_bapak.isEmpty() &&
                        !s_umur_bapak.isEmpty() &&
                        !s_kebangsaan_bapak.isEmpty() &&
                        !s_pekerjaan_bapak.isEmpty() &&
                        !s_alamat_bapak.isEmpty() &&
                        !s_nama_ibu.isEmpty() &&
                        !s_umur_ibu.isEmpty() &&
                        !s_kebangsaan_ibu.isEmpty() &&
                        !s_pekerjaan_ibu.isEmpty() &&
                        !s_alamat_ibu.isEmpty() &&
                        !s_keperluan.isEmpty()) {
                    // Nothing is sent yet. The request goes out only if the user confirms in this
                    // dialog.
                    dialogKirimSKCK();
                } else {
                    // One generic message covers every missing field, without naming which one is
                    // empty.
                    ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,
                            SKCKActivity.this,
                            "Peringatan",
                            R.string.data_tidak_lengkap);
                }
            }
        }
    }

    /**
     * Opens the picker only when the finger lifts. Returning true for that event stops the field
     * from handling the release itself, while the press and other events pass through to it.
     */
    @OnTouch(R.id.editTextTglLahir)
    boolean tglLahir(View v, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP){
            showDateDialog(editTextTglLahir);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does not call the default up navigation. Leaving the form is left to the question dialog,
     * and returning true reports the up action as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        ActionDialog.questionDialog(SKCKActivity.this,"Peringatan!!","Data yang belum dikirim tidak disimpan. Apakah anda akan keluar dari form ini?");
        return true;
    }

    /**
     * Like the other spinner handlers, this ignores position and stores the selected item's text.
     */
    @OnItemSelected(R.id.spinner_jenis_kelamin)
    void jenisKelaminSpin(int position){
        s_jenis_kelamin = spinner_jenis_kelamin.getSelectedItem().toString();
    }

    @OnItemSelected(R.id.spinner_agama)
    void spin_agama(int position){
        s_agama = spinner_agama.getSelectedItem().toString();
    }

    /**
     * Besides storing the type, this toggles the fingerprint section. The comparison is an exact,
     * case-sensitive match on "PERPANJANGAN", so any differently spelled array item keeps the
     * section hidden.
     */
    @OnItemSelected(R.id.spinner_jenis_permohonan)
    void spin_jenis_permohonan(int position){
        s_jenis_permohonan = spinner_jenis_permohonan.getSelectedItem().toString();
        if (s_jenis_permohonan.equals("PERPANJANGAN")) {
            layoutSidikJari.setVisibility(View.VISIBLE);
        } else {
            layoutSidikJari.setVisibility(View.GONE);
        }
    }

    @OnItemSelected(R.id.spinner_agama_suami)
    void spin_agama_suami(int position){
        s_agama_istri_suami = spinner_agama_suami.getSelectedItem().toString();
    }

    @OnItemSelected(R.id.spinner_agama_bapak)
    void spin_agama_bapak(int position){
        s_agama_bapak = spinner_agama_bapak.getSelectedItem().toString();
    }

    @OnItemSelected(R.id.spinner_agama_ibu)
    void spin_agama_ibu(int position){
        s_agama_ibu = spinner_agama_Ibu.getSelectedItem().toString();
    }

    /**
     * Only the exact text "KAWIN" shows the spouse section. Every other status hides it, but
     * hiding does not clear the spouse fields, so any text already typed there is still sent.
     */
    @OnItemSelected(R.id.spinner_status)
    void spin_status(int position){
        s_status_hubungan = spinner_status.getSelectedItem().toString();
        if(s_status_hubungan.equals("KAWIN")){
            form_skck3.setVisibility(View.VISIBLE);
        }else{
            form_skck3.setVisibility(View.GONE);
        }
    }

    /**
     * Fills every spinner from a string-array resource, with the standard dropdown layout for the
     * open list. The four religion spinners all draw their items from R.array.spin_agama.
     */
    private void setSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.spin_agama, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_agama.setAdapter(adapter);

        ArrayAdapter<CharSequence> adapter_jenis_permohonan = ArrayAdapter.createFromResource(this, R.array.spin_jenis_permohonan, android.R.layout.simple_spinner_dropdown_item);
        adapter_jenis_permohonan.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_jenis_permohonan.setAdapter(adapter_jenis_permohonan);

        ArrayAdapter<CharSequence> adapter_agama_suami = ArrayAdapter.createFromResource(this, R.array.spin_agama, android.R.layout.simple_spinner_item);
        adapter_agama_suami.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_agama_suami.setAdapter(adapter_agama_suami);

        ArrayAdapter<CharSequence> adapter_agama_bapak = ArrayAdapter.createFromResource(this, R.array.spin_agama, android.R.layout.simple_spinner_item);
        adapter_agama_bapak.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_agama_bapak.setAdapter(adapter_agama_suami);

        ArrayAdapter<CharSequence> adapter_agama_ibu = ArrayAdapter.createFromResource(this, R.array.spin_agama, android.R.layout.simple_spinner_item);
        adapter_agama_ibu.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_agama_Ibu.setAdapter(adapter_agama_ibu);

        ArrayAdapter<CharSequence> adapter_status = ArrayAdapter.createFromResource(this, R.array.spin_status, android.R.layout.simple_spinner_item);
        adapter_status.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_status.setAdapter(adapter_status);

        ArrayAdapter<CharSequence> adapter_kelamin = ArrayAdapter.createFromResource(this, R.array.spin_jenis_kelamin, android.R.layout.simple_spinner_item);
        adapter_kelamin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_jenis_kelamin.setAdapter(adapter_kelamin);
    }

    /**
     * Posts the number to URL_CEK_KRIMINAL. Only the exact body "notavailable" counts as no
     * record; any other body, including an empty one, shows the warning, turns the text red and
     * sets kriminal. A network or HTTP error runs the empty error listener, so the flag keeps its
     * previous value.
     */
    private void cekUser(final String ktp){
        StringRequest request = new StringRequest(Request.Method.POST, ConfigSKCK.URL_CEK_KRIMINAL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response.equals("notavailable")){
                    editTextNomorKtp.setTextColor(Color.BLACK);
                    kriminal = false;
                }else{
                    ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,
                            SKCKActivity.this,
                            "Peringatan",
                            R.string.catatan_kriminal);
                    editTextNomorKtp.setTextColor(Color.RED);
                    kriminal = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("no_identitas", ktp);
                return params;
            }
        };
        // Volley.newRequestQueue builds and starts a new queue for each call, so every check runs
        // on its own queue.
        Volley.newRequestQueue(SKCKActivity.this).add(request);
    }

    /**
     * Same pattern as cekUser, but it posts under the key "nomor_ktp" to URL_CEK_KTPJAKARTA. Only
     * the exact body "Success" sets ktpjkt to true; any other body sets it to false and marks the
     * field red. Errors leave the flag unchanged.
     */
    private void cekKTPJakarta(final String ktp){
        StringRequest request = new StringRequest(Request.Method.POST, ConfigSKCK.URL_CEK_KTPJAKARTA, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(response.equals("Success")){
                    editTextNomorKtp.setTextColor(Color.BLACK);
                    ktpjkt=true;
                }else{
                    ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,
                            SKCKActivity.this,
                            "Peringatan",
                            R.string.ktp_jakarta);
                    editTextNomorKtp.setTextColor(Color.RED);
                    ktpjkt=false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("nomor_ktp", ktp);
                return params;
            }
        };
        Volley.newRequestQueue(SKCKActivity.this).add(request);
    }

    /**
     * Takes 61 String values, passed by position and mapped one-to-one onto POST keys. Because
     * every parameter has the same type, two swapped arguments in dialogKirimSKCK still compile
     * and silently send values under the wrong keys.
     */
    private void addSKCK(
            final String jenis_permohonan,
            final String nama,
            final String tempat_lahir,
            final String tanggal_lahir,
            final String agama,
            final String kebangsaan,
            final String jenis_kelamin,
            final String status_hubungan,
            final String pekerjaan,
            final String alamat,
            final String nomor_ktp,
            final String nomor_paspor,
            final String nomor_kitap, final String nomor_telepon,
            final String nama_istri_suami,
            final String umur_istri_suami, final String agama_istri_suami,
            final String kebangsaan_istri_suami,
            final String pekerjaan_istri_suami, final String alamat_istri_suami,
            final String nama_bapak, final String umur_bapak,
            final String agama_bapak,
            final String kebangsaan_bapak,
            final String pekerjaan_bapak, final String alamat_bapak,
            final String nama_ibu,
            final String umur_ibu, final String agama_ibu,
            final String kebangsaan_ibu,
            final String pekerjaan_ibu, final String alamat_ibu,
            final String saudara_1, final String saudara_2, final String saudara_3,
            final String saudara_4, final String perkara_pidana_1,
            final String perkara_pidana_2,
            final String perkara_pidana_3, final String perkara_pidana_4,
            final String perkara_pidana_5,
            final String pelanggaran_1,
            final String pelanggaran_2,
            final String pelanggaran_3,
            final String informasi_lain_1,
            final String informasi_lain_2,
            final String informasi_lain_3,
            final String sponsor_1, final String sponsor_2,
            final String sponsor_3,
            final String sponsor_4,
            final String noskck, final String keperluan,
            final String user, final String idpolres,
            final String pendidikan1,
            final String pendidikan2, final String pendidikan3,
            final String pendidikan4,
            final String sidikJari1,
            final String sidikJari2) {

        // The last argument makes the dialog non-cancelable, so the user cannot dismiss it. Only
        // the success or error listener below closes it.
        loading = ProgressDialog.show(this, "Kirim data...", "Mohon tunggu...", false, false);

        Response.Listener<String> responseListener = new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {

                // Any successful HTTP response counts as success. The body is only logged and
                // never inspected, so a server-side rejection sent with a success status still
                // shows the success dialog.
                loading.dismiss();
                ActionDialog.actionDialogFinish(R.drawable.ic_info,
                        SKCKActivity.this,
                        "Informasi",
                        R.string.sukses_kirim);
            Log.d("Eror","message:"+response.toString());
            }

        };
        // A failure only closes the progress dialog and logs the error. The user sees no message,
        // and the form stays filled for another try.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Log.d("Eror","message:"+error.toString());
            }
        };

        StringRequest request = new StringRequest(Request.Method.POST, ConfigSKCK.URL_ADD_SKCK, responseListener,errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Keys mostly repeat the parameter names. The fingerprint values go out as
                // "sidik_jari_1" and "sidik_jari_2", and optional fields left blank are sent as
                // empty strings.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("jenis_permohonan", jenis_permohonan);
                params.put("nama", nama);
                params.put("tempat_lahir", tempat_lahir);
                params.put("tanggal_lahir", tanggal_lahir);
                params.put("agama", agama);
                params.put("kebangsaan", kebangsaan);
                params.put("jenis_kelamin", jenis_kelamin);
                params.put("status_hubungan", status_hubungan);
                params.put("pekerjaan", pekerjaan);
                params.put("alamat", alamat);
                params.put("nomor_ktp", nomor_ktp);
                params.put("nomor_paspor", nomor_paspor);
                params.put("nomor_kitap", nomor_kitap);
                params.put("nomor_telepon", nomor_telepon);
                params.put("nama_istri_suami", nama_istri_suami);
                params.put("umur_istri_suami", umur_istri_suami);
                params.put("agama_istri_suami", agama_istri_suami);
                params.put("kebangsaan_istri_suami", kebangsaan_istri_suami);
                params.put("pekerjaan_istri_suami", pekerjaan_istri_suami);
                params.put("alamat_istri_suami", alamat_istri_suami);
                params.put("nama_bapak", nama_bapak);
                params.put("umur_bapak", umur_bapak);
                params.put("agama_bapak", agama_bapak);
                params.put("kebangsaan_bapak", kebangsaan_bapak);
                params.put("pekerjaan_bapak", pekerjaan_bapak);
                params.put("alamat_bapak", alamat_bapak);
                params.put("nama_ibu", nama_ibu);
                params.put("umur_ibu", umur_ibu);
                params.put("agama_ibu", agama_ibu);
                params.put("kebangsaan_ibu", kebangsaan_ibu);
                params.put("pekerjaan_ibu", pekerjaan_ibu);
                params.put("alamat_ibu", alamat_ibu);
                params.put("saudara_1", saudara_1);
                params.put("saudara_2", saudara_2);
                params.put("saudara_3", saudara_3);
                params.put("saudara_4", saudara_4);
                params.put("perkara_pidana_1", perkara_pidana_1);
                params.put("perkara_pidana_2", perkara_pidana_2);
                params.put("perkara_pidana_3", perkara_pidana_3);
                params.put("perkara_pidana_4", perkara_pidana_4);
                params.put("perkara_pidana_5", perkara_pidana_5);
                params.put("pelanggaran_1", pelanggaran_1);
                params.put("pelanggaran_2", pelanggaran_2);
                params.put("pelanggaran_3", pelanggaran_3);
                params.put("informasi_lain_1", informasi_lain_1);
                params.put("informasi_lain_2", informasi_lain_2);
                params.put("informasi_lain_3", informasi_lain_3);
                params.put("sponsor_1", sponsor_1);
                params.put("sponsor_2", sponsor_2);
                params.put("sponsor_3", sponsor_3);
                params.put("sponsor_4", sponsor_4);
                params.put("noskck", noskck);
                params.put("keperluan", keperluan);
                params.put("user", user);
                params.put("idpolres", idpolres);
                params.put("pendidikan1", pendidikan1);
                params.put("pendidikan2", pendidikan2);
                params.put("pendidikan3", pendidikan3);
                params.put("pendidikan4", pendidikan4);
                params.put("sidik_jari_1", sidikJari1);
                params.put("sidik_jari_2", sidikJari2);
                return params;
            }
        };
        // Timeout is 15000 ms, with Volley's default of one retry and a backoff multiplier of 1.
        // The retry therefore waits 15000 + 15000 × 1 = 30000 ms. A timed-out first attempt makes
        // Volley send the same POST again, so the server may receive the form twice.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(SKCKActivity.this).add(request);
    }

    /**
     * Copies every text field into its snapshot String on each send press, so the latest edits are
     * used. Spinner-backed values are not touched here, because their handlers keep them current.
     */
    private void setupEdittext() {
        s_pendidikan1 = editTextPendidikan1.getText().toString();
        s_pendidikan2 = editTextPendidikan2.getText().toString();
        s_pendidikan3 = editTextPendidikan3.getText().toString();
        s_pendidikan4 = editTextPendidikan4.getText().toString();
        s_nama = editTextNama.getText().toString();
        s_tempat_lahir = editTextTempatLahir.getText().toString();
        s_tanggal_lahir = editTextTglLahir.getText().toString();
        s_kebangsaan = editTextKebangsaan.getText().toString();
        s_pekerjaan = editTextPekerjaan.getText().toString();
        s_alamat = editTextAlamatSekarang.getText().toString();
        s_nomor_ktp = editTextNomorKtp.getText().toString();
        s_nomor_paspor = editTextNoPaspor.getText().toString();
        s_nomor_kitap = editTextNoKitapKitas.getText().toString();
        s_nomor_telepon = editTextNoTelp.getText().toString();
        s_nama_istri_suami = editTextNamaSuami.getText().toString();
        s_umur_istri_suami = editTextUmurSuami.getText().toString();
        s_kebangsaan_istri_suami = editTextKebangsaanSuami.getText().toString();
        s_pekerjaan_istri_suami = editTextPekerjaanSuami.getText().toString();
        s_alamat_istri_suami = editTextAlamatSuami.getText().toString();
        s_nama_bapak = editTextNamaBapak.getText().toString();
        s_umur_bapak = editTextUmurBapak.getText().toString();
        s_kebangsaan_bapak = editTextKebangsaanBapak.getText().toString();
        s_pekerjaan_bapak = editTextPekerjaanBapak.getText().toString();
        s_alamat_bapak = editTextAlamatBapak.getText().toString();
        s_nama_ibu = editTextNamaIbu.getText().toString();
        s_umur_ibu = editTextUmurIbu.getText().toString();
        s_kebangsaan_ibu = editTextKebangsaanIbu.getText().toString();
        s_pekerjaan_ibu = editTextPekerjaanIbu.getText().toString();
        s_alamat_ibu = editTextAlamatIbu.getText().toString();
        s_saudara_1 = editTextSaudara1.getText().toString();
        s_saudara_2 = editTextSaudara2.getText().toString();
        s_saudara_3 = editTextSaudara3.getText().toString();
        s_saudara_4 = editTextSaudara4.getText().toString();
        s_perkara_pidana_1 = editTextTersangkutPidana.getText().toString();
        s_perkara_pidana_2 = editTextPerkaraApa.getText().toString();
        s_perkara_pidana_3 = editTextPutusanHakim.getText().toString();
        s_perkara_pidana_4 = editTextProsesPerkara.getText().toString();
        s_perkara_pidana_5 = editTextProsesHukum.getText().toString();
        s_pelanggaran_1 = editTextPelanggaranNorma.getText().toString();
        s_pelanggaran_2 = editTextPelanggaranApa.getText().toString();
        s_pelanggaran_3 = editTextPelanggaranProses.getText().toString();
        s_informasi_lain_1 = editTextInfoRiwayat.getText().toString();
        s_informasi_lain_2 = editTextInfoHobi.getText().toString();
        s_informasi_lain_3 = editTextInfoAlamat.getText().toString();
        s_sponsor_1 = editTexSponsorOleh.getText().toString();
        s_sponsor_2 = editTextSponsorAlamat.getText().toString();
        s_sponsor_3 = editTextSponsorTelp.getText().toString();
        s_sponsor_4 = editTextSponsorJenisUsaha.getText().toString();
        // Reset to "" on every send, so the posted "noskck" value is always empty.
        s_noskck = "";
        s_keperluan = editTextKeperluan.getText().toString();
        // The username comes from preferences, not from any field on the form.
        s_user = username;
        sidikjari1 = editTextSidikJari1.getText().toString();
        sidikjari2 = editTextSidikJari2.getText().toString();
    }

    /**
     * The up arrow enabled here delivers its presses to onSupportNavigateUp, which asks the user
     * before leaving.
     */
    private void setupActionBar(String judul) {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayUseLogoEnabled(false);
        supportActionBar.setTitle(judul);
        supportActionBar.setDisplayShowTitleEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);
    }

    /**
     * The "Ya" handler reads the snapshot fields when it is pressed, not when the dialog is built.
     * The dialog stays open in front of the form, so the values checked in kirimData are the ones
     * sent. "Tidak" does nothing beyond closing the dialog.
     */
    private void dialogKirimSKCK(){
        AlertDialog.Builder builder = new AlertDialog.Builder(SKCKActivity.this);
        builder.setTitle("Informasi");
        builder.setIcon(R.drawable.ic_info);
        builder.setMessage("Kirim data SKCK?");
        builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Arguments must keep the exact order of addSKCK's parameter list, from
                // s_jenis_permohonan through sidikjari2.
                addSKCK(s_jenis_permohonan,
                        s_nama,
                        s_tempat_lahir,
                        s_tanggal_lahir,
                        s_agama,
                        s_kebangsaan,
                        s_jenis_kelamin,
                        s_status_hubungan,
                        s_pekerjaan,
                        s_alamat,
                        s_nomor_ktp,
                        s_nomor_paspor,
                        s_nomor_kitap,
                        s_nomor_telepon,
                        s_nama_istri_suami,
                        s_umur_istri_suami,
                        s_agama_istri_suami,
                        s_kebangsaan_istri_suami,
                        s_pekerjaan_istri_suami,
                        s_alamat_istri_suami,
                        s_nama_bapak,
                        s_umur_bapak,
                        s_agama_bapak,
                        s_kebangsaan_bapak,
                        s_pekerjaan_bapak,
                        s_alamat_bapak,
                        s_nama_ibu,
                        s_umur_ibu,
                        s_agama_ibu,
                        s_kebangsaan_ibu,
                        s_pekerjaan_ibu,
                        s_alamat_ibu,
                        s_saudara_1,
                        s_saudara_2,
                        s_saudara_3,
                        s_saudara_4,
                        s_perkara_pidana_1,
                        s_perkara_pidana_2,
                        s_perkara_pidana_3,
                        s_perkara_pidana_4,
                        s_perkara_pidana_5,
                        s_pelanggaran_1,
                        s_pelanggaran_2,
                        s_pelanggaran_3,
                        s_informasi_lain_1,
                        s_informasi_lain_2,
                        s_informasi_lain_3,
                        s_sponsor_1,
                        s_sponsor_2,
                        s_sponsor_3,
                        s_sponsor_4,
                        s_noskck,
                        s_keperluan,
                        s_user,
                        idpolres,
                        s_pendidikan1,
                        s_pendidikan2,
                        s_pendidikan3,
                        s_pendidikan4,
                        sidikjari1,
                        sidikjari2
                );
            }
        });
        builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    /**
     * Starts at today's date in the device's calendar. The picker reports the month zero-based,
     * hence the +1 below. For example, picking 5 March 1990 gives monthOfYear 2 and writes
     * "1990-3-5".
     */
    private void showDateDialog(final EditText editText){
        //biar waktunya otomatis sesuai aturan sistem di android
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        editText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Does not call the default back handling, so the back key alone never finishes the activity.
     * Leaving is left entirely to the question dialog.
     */
    @Override
    public void onBackPressed() {
        ActionDialog.questionDialog(SKCKActivity.this,"Peringatan!!","Data yang belum dikirim tidak disimpan. Apakah anda akan keluar dari form ini?");
    }
}
