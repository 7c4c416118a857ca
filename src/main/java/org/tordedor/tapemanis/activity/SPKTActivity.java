/*
 * Collects an incident report through a form and posts it to a server with Volley. onCreate binds
 * the views, prefills name, phone and address from the "myloginapp" shared preferences and fills
 * the gender spinner. Touch handlers on the two date fields open picker dialogs that write
 * formatted text back into those fields. Pressing send copies the fields into the s_ strings,
 * checks that none is empty, asks for confirmation and only then calls addSPKT, which sends them
 * with the stored user and idpolres as form parameters. On success it shows a finishing dialog and
 * refreshes the report list; on failure it shows the error as a toast.
 */
package org.tordedor.tapemanis.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.TimePicker;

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
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.fragment.FragmentListSPKT;
import org.tordedor.tapemanis.utility.ActionDialog;

public class SPKTActivity extends AppCompatActivity {

    @BindView(R.id.spinner_jenis_kelamin)
    Spinner spinner_jenis_kelamin;
    @BindView(R.id.editTextNama)
    EditText editTextNama;
    @BindView(R.id.editTextTempatLahir)
    EditText editTextTempatLahir;
    @BindView(R.id.editTextTglLahir)
    EditText editTextTglLahir;
    @BindView(R.id.editTextPekerjaan)
    EditText editTextPekerjaan;
    @BindView(R.id.editTextAgama)
    EditText editTextAgama;
    @BindView(R.id.editTextAlamat)
    EditText editTextAlamat;
    @BindView(R.id.editTextNoTelp)
    EditText editTextNoTelp;
    @BindView(R.id.editTextWaktuKejadian)
    EditText editTextWaktuKejadian;
    @BindView(R.id.editTextTempatKejadian)
    EditText editTextTempatKejadian;
    @BindView(R.id.editTextKejadian)
    EditText editTextKejadian;
    @BindView(R.id.editTextKorban)
    EditText editTextKorban;
    @BindView(R.id.editTextTerlapor)
    EditText editTextTerlapor;
    @BindView(R.id.editTextBagaimanaBisaTerjadi)
    EditText editTextBagaimanaBisaTerjadi;
    @BindView(R.id.editTextDilaporkanPada)
    EditText editTextDilaporkanPada;
    @BindView(R.id.editTextUraianKejadian)
    EditText editTextUraianKejadian;
    @BindView(R.id.buttonKirimData)
    Button buttonKirimData;


    /**
     * Picker defaults, overwritten from the current clock each time a date or time dialog opens,
     * so the dialogs start on today's date and the present time.
     */
    private int mYear, mMonth, mDay;
    private int mHour, mMinute, mSecond;
    private int mMinutes;

    /**
     * Form values. kirimData reloads every one of them except s_jenis_kelamin from the views on
     * each send; s_jenis_kelamin is set only by the spinner's selection handler.
     */
    String s_nama, s_jenis_kelamin, s_tempat_lahir, s_tgl_lahir;
    String s_pekerjaan, s_agama, s_alamat, s_notelp, s_waktu_kejadian,
            s_tempat_kejadian, s_kejadian, s_korban, s_terlapor, s_bagaimana_terjadi, s_dilaporkan_pada, s_uraian_kejadian;

    /**
     * user is read from shared preferences in onCreate and sent with every report as the user
     * parameter.
     */
    String user, pesan;
    /**
     * Shown while the POST runs; both response listeners dismiss it, so it must exist before the
     * request is queued.
     */
    ProgressDialog loading = null;
    /**
     * Read once in onCreate and added to every request's parameters at send time.
     */
    private String idpolres;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spkt);
        ButterKnife.bind(this);

        setupActionBar();

        // Each getString falls back to an empty string, so a missing key leaves the matching field
        // blank rather than null.
        SharedPreferences prefs = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);

        user = prefs.getString("username","");
        s_nama = prefs.getString("nama", "");
        s_notelp = prefs.getString("hp", "");
        s_alamat = prefs.getString("alamat", "");
        idpolres = prefs.getString("idpolres", "");

        editTextNama.setText(s_nama);
        editTextNoTelp.setText(s_notelp);
        editTextAlamat.setText(s_alamat);

        // Items come from the spin_jenis_kelamin array; the value later sent as kelamin is
        // whatever jenisKelaminSpin last recorded from this spinner.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(SPKTActivity.this,
                R.array.spin_jenis_kelamin, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_jenis_kelamin.setAdapter(adapter);
    }
    // Time
    private void getTime(){
        // Stores the current hour and minute so gettimedialog can open its picker at the present
        // time.
        final Calendar currentTime = Calendar.getInstance();
        mHour = currentTime.get(Calendar.HOUR_OF_DAY);
        mMinute = currentTime.get(Calendar.MINUTE);
        mSecond = currentTime.get(Calendar.SECOND);
    }

    @OnClick(R.id.buttonKirimData)
    void kirimData(){
        // Re-reads every field at send time, so edits made after onCreate's prefill replace the
        // values loaded from preferences.
        s_nama = editTextNama.getText().toString();
        s_tgl_lahir = editTextTglLahir.getText().toString();
        s_tempat_lahir = editTextTempatLahir.getText().toString();
        s_alamat = editTextAlamat.getText().toString();
        s_agama = editTextAgama.getText().toString();
        s_notelp = editTextNoTelp.getText().toString();
        s_tempat_kejadian = editTextTempatKejadian.getText().toString();
        s_waktu_kejadian = editTextWaktuKejadian.getText().toString();
        s_kejadian = editTextKejadian.getText().toString();
        s_pekerjaan = editTextPekerjaan.getText().toString();
        s_korban = editTextKorban.getText().toString();
        s_terlapor = editTextTerlapor.getText().toString();
        s_bagaimana_terjadi = editTextBagaimanaBisaTerjadi.getText().toString();
        s_dilaporkan_pada = editTextDilaporkanPada.getText().toString();
        s_uraian_kejadian = editTextUraianKejadian.getText().toString();

        // All fifteen text fields must be non-empty before confirmation is offered; gender is not
        // part of this check because it comes from the spinner.
        if (!s_nama.isEmpty() && !s_tempat_lahir.isEmpty() && !s_tgl_lahir.isEmpty() && !s_pekerjaan.isEmpty()
                && !s_alamat.isEmpty() && !s_notelp.isEmpty() && !s_agama.isEmpty() && !s_waktu_kejadian.isEmpty()
                && !s_tempat_kejadian.isEmpty() && !s_kejadian.isEmpty() && !s_korban.isEmpty()
                && !s_terlapor.isEmpty() && !s_bagaimana_terjadi.isEmpty() && !s_dilaporkan_pada.isEmpty()
                && !s_uraian_kejadian.isEmpty()){
            // Nothing is sent yet; addSPKT runs only if the user answers Ya in this dialog.
            dialogKirimSPKT();
        }else{
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Peringatan", R.string.data_tidak_lengkap);
        }
    }

    @OnTouch(R.id.editTextTglLahir)
    boolean tglLahir(View v, MotionEvent event) {
        // Acting only on ACTION_UP opens one dialog per tap instead of one for the press and
        // another for the release; returning true consumes that event so the EditText's own
        // handling of it is skipped.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showDateOnlyDialog(editTextTglLahir);
            return true;
        }
        return false;
    }

    @OnTouch(R.id.editTextWaktuKejadian)
    boolean waktuKejadian(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // This field needs both a date and a time, so it opens the date dialog, which chains
            // into the time dialog before anything is written.
            showDateDialog(editTextWaktuKejadian);
            return true;
        }
        return false;
    }

    private void addSPKT(final String nama,final String jenis_kelamin,final String tempat_lahir,final String tgl_lahir,final String pekerjaan,
                         final String alamat, final String notelp,final String agama,final String waktu_kejadian,final String tempat_kejadian,final String kejadian,
                         final String korban,final String terlapor,final String bagaimana_terjadi,final String dilaporkan_pada,final String uraian_kejadian,final String user){

        // The last argument makes the dialog non-cancelable, so the form stays blocked until one
        // of the listeners below dismisses it.
        loading = ProgressDialog.show(this,"Kirim data...","Mohon tunggu...",false,false);
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                pesan = "SPKT Berhasil Terkirim";
                ActionDialog.actionDialogFinish(R.drawable.ic_info, SPKTActivity.this, "Informasi",R.string.sukses_kirim);
                // Refreshes the report list through a static reference held by FragmentListSPKT,
                // so that reference must be set before a report is sent.
                FragmentListSPKT.fragmentListSPKT.onRefresh();
                Log.d("Eror","message:"+response.toString());
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Toast.makeText(SPKTActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                Log.d("Eror","message:"+error.toString());
            }
        };
        // Volley calls getParams when building the POST body and sends each map entry as a form
        // field.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigService.URL_ADD_SPKT, responseListener, errorListener){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("nama", nama);
                params.put("kelamin", jenis_kelamin);
                params.put("tempat_lahir", tempat_lahir);
                params.put("tanggal_lahir",  tgl_lahir);
                params.put("pekerjaan", pekerjaan);
                params.put("alamat",alamat);
                params.put("telp",notelp);
                params.put("agama", agama);
                params.put("waktu_kejadian", waktu_kejadian);
                params.put("tempat_kejadian", tempat_kejadian);
                params.put("kejadian", kejadian);
                params.put("korban", korban);
                params.put("terlapor", terlapor);
                params.put("bagaimana_terjadi", bagaimana_terjadi);
                // The value of s_dilaporkan_pada goes out under the key dilaporkan_kepada.
                params.put("dilaporkan_kepada", dilaporkan_pada);
                params.put("uraian_kejadian", uraian_kejadian);
                params.put("user", user);
                // idpolres is read from the activity field when the body is built rather than
                // passed in as an argument.
                params.put("idpolres", idpolres);
                return params;
            }
        };
        // Allows 15000 ms per attempt instead of Volley's default timeout, keeping the default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each send.
        Volley.newRequestQueue(this).add(stringRequest);

    }


    /**
     * Shows the title and an up arrow; pressing the arrow goes through onSupportNavigateUp.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle("SPKT Online");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @OnItemSelected(R.id.spinner_jenis_kelamin)
    void jenisKelaminSpin(int position) {
        // Takes the text of the selected item, so the label shown in the spinner is exactly what
        // is sent as kelamin.
        s_jenis_kelamin = spinner_jenis_kelamin.getSelectedItem().toString();
    }

    // Date
    private void showDateDialog(final EditText editText) {
        final Calendar newCal = Calendar.getInstance();
        mYear = newCal.get(Calendar.YEAR);
        mMonth = newCal.get(Calendar.MONTH);
        mDay = newCal.get(Calendar.DAY_OF_MONTH);
        // A one-element array lets the anonymous listener store the date it builds and hand it on
        // to gettimedialog.
        final String date[] = {null};
        DatePickerDialog datePickerDialog = new DatePickerDialog(SPKTActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // DatePicker months are zero-based, hence the +1, and no padding is applied:
                // monthOfYear 2 and dayOfMonth 5 give year-3-5.
                date[0] = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                // The date is not written to the field here; gettimedialog writes date and time
                // together, so closing the time dialog without a choice leaves the field
                // unchanged.
                gettimedialog(date);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    private void showDateOnlyDialog(final EditText editText) {
        final Calendar newCal = Calendar.getInstance();
        mYear = newCal.get(Calendar.YEAR);
        mMonth = newCal.get(Calendar.MONTH);
        mDay = newCal.get(Calendar.DAY_OF_MONTH);
        final String date[] = {null};
        DatePickerDialog datePickerDialog = new DatePickerDialog(SPKTActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {

                // Same unpadded year-month-day format as showDateDialog, but written straight into
                // the given field with no time part.
                date[0] = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                editText.setText(date[0]);

            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Receives the array filled by showDateDialog and writes date plus time into the incident time
     * field once a time is chosen.
     */
    private void gettimedialog(final String[] date){
        final String time[] = {null};
        // Refreshes mHour and mMinute so the picker below opens at the current time.
        getTime();
        // The last argument false opens the picker in 12-hour mode, but onTimeSet still receives
        // hourOfDay in the 0 to 23 range.
        TimePickerDialog timePickerDialog = new TimePickerDialog(SPKTActivity.this, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                view.setIs24HourView(true);
                Calendar cal = Calendar.getInstance();
                view.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));

                // The hour is left unpadded, the minute is padded and seconds are always 00: hour
                // 9, minute 5 gives 9:05:00, hour 14, minute 30 gives 14:30:00.
                time[0] = hourOfDay + ":" + padTwoDigits(minute) + ":" + "00";


                // A space separates the date part from the time, for example year-3-5 9:05:00.
                editTextWaktuKejadian.setText(date[0] + " " + time[0]);

            }
        }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Adds one leading zero below 10: 7 becomes 07, while 12 stays 12.
     */
    public String padTwoDigits(int number){
        String padded;
        if(number>=10){
            padded =String.valueOf(number);
        }else{
            padded ="0"+String.valueOf(number);
        }
        return padded;
    }

    /**
     * Appends the picked time to the field's existing text without padding, so hour 9, minute 5
     * adds 9:5, and then opens the date dialog.
     */
    private void timePicker(final EditText editText) {
        final Calendar cal = Calendar.getInstance();
        mHour = cal.get(Calendar.HOUR_OF_DAY);
        mMinutes = cal.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(SPKTActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                editText.append(hourOfDay + ":" + minute);
                showDateDialog(editText);
            }
        }, mHour, mMinutes, false);
        timePickerDialog.show();

    }


    @Override
    public boolean onSupportNavigateUp() {
        // Asks before leaving instead of navigating up directly; returning true tells the support
        // library the up press was handled.
        ActionDialog.questionDialog(this, "Peringatan!!", "Data yang belum dikirim tidak disimpan. Apakah anda akan keluar dari form ini?");
        return true;
    }

    /**
     * Confirmation step between validation in kirimData and the network call in addSPKT.
     */
    private void dialogKirimSPKT() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Informasi");
        dialog.setIcon(R.drawable.ic_info);
        dialog.setMessage("Kirim data SPKT?");
        dialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes the s_ fields captured by kirimData; they are read when Ya is pressed,
                // not when the dialog was built.
                addSPKT(s_nama, s_jenis_kelamin, s_tempat_lahir, s_tgl_lahir, s_pekerjaan, s_alamat, s_notelp, s_agama, s_waktu_kejadian,
                        s_tempat_kejadian, s_kejadian, s_korban, s_terlapor, s_bagaimana_terjadi, s_dilaporkan_pada, s_uraian_kejadian, user);
            }
        });
        // Tidak only closes the dialog, leaving the form and its values as they were.
        dialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dialog.create().show();
    }
}
