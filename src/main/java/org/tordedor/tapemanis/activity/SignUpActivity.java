/*
 * Collects a new account's name, address, phone, username, password and an identity photo, then
 * registers the account with a server over Volley. The photo comes from the gallery or the camera,
 * and onActivityResult turns it into a Base64 JPEG string held in encode_string, which signUp
 * later sends. Username and password are checked when their fields lose focus. A valid username is
 * also checked for availability on the server. On a "Success" reply the profile is saved to shared
 * preferences as logged in and the main screen opens.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mindorks.paracamera.Camera;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.permisi.PermissionActivity;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.Helper;
import org.tordedor.tapemanis.utility.PermissionUtility;

public class SignUpActivity extends PermissionActivity {
    private String username, password;
    private String cek_username;
    /**
     * Base64 JPEG of the chosen photo. It stays empty until enkodeBitmap runs and is sent as the
     * foto parameter.
     */
    private String encode_string = "";

    SharedPreferences sharedPreferences = null;
    SharedPreferences.Editor editor = null;

    private String cek_password;
    private String nama, alamat, hp, ktp;
    private String cek_nama;
    private String cek_hp;
    private String cek_alamat, cekAmbilGambar = "";
    private int requestCount = 1;
    private RequestQueue requestQueue;
    private ProgressDialog pDialog = null;
    private ProgressDialog pDialogJoin = null;
    /**
     * Last decoded photo; signUp treats null as no photo chosen yet.
     */
    private Bitmap bitmap;
    private Uri file_uri;
    /**
     * Kept between getFromCamera and onActivityResult so the taken picture can be read back after
     * the camera returns.
     */
    private Camera camera;


    @BindView(R.id.firstname)
    EditText firstname;
    @BindView(R.id.editTextHP)
    EditText editTextHP;
    @BindView(R.id.editTextKTP)
    EditText editTextKTP;
    @BindView(R.id.signupUsername)
    EditText signupUsername;
    @BindView(R.id.signupPassword)
    EditText signupPassword;
    @BindView(R.id.editTextAlamat)
    EditText editTextAlamat;
    @BindView(R.id.imageViewKTP)
    ImageView imageViewKTP;
    @BindView(R.id.signupJoinHowBtn)
    Button signupJoinHowBtn;

    /**
     * Order matters: index 0 opens the camera and index 1 the gallery in ambilGambar's switch.
     */
    CharSequence []items = {"Kamera", "Galeri"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_signup);
        // Binding must follow setContentView, since it looks up views in the inflated layout.
        ButterKnife.bind(this);
        setupActionBar("Buat Akun");

        // Password rules are checked only when the field loses focus, not on each keystroke.
        signupPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkPassword();
                }
            }
        });

        signupUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) { if (hasFocus || checkUsername()) {
                if (hasFocus) {
                    signupUsername.setTextColor(Color.BLACK);
                } else {
                    cekUser();
                }
            } }
        });

        permision();

    }

    @OnClick(R.id.imageViewKTP)
    void ambilGambar(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Indexes follow the items array: 0 is Kamera, 1 is Galeri.
                switch (item){
                    case 0:
                        getFromCamera();
                        break;

                    case 1:
                        getFromGalery();
                        break;

                    default:break;
                }

            }
        });

        builder.create().show();

    }

    public void getFromGalery(){
        Intent iGalery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 0 is what onActivityResult matches for the gallery result.
        startActivityForResult(iGalery, 0);
    }

    public void getFromCamera(){

        // Without camera permission nothing is launched and no message is shown.
        if (PermissionUtility.isCameraAllowed(this)) {
            // Saves a JPEG with a millisecond-timestamped name at compression 50 and height 500.
            // enkodeBitmap later recompresses it at quality 25.
            camera = new Camera.Builder().
                    resetToCorrectOrientation(true)
                    .setDirectory("jaksel")
                    .setName("visitor_" + System.currentTimeMillis())
                    .setImageFormat("jpeg")
                    .setCompression(50).setImageHeight(500).build(this);
            try {
                camera.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
            }
    } }

    // request code 0 comes from the gallery picker, Camera.REQUEST_TAKE_PHOTO from the camera
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("kode",String.valueOf(requestCode));
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // The picked image is shown from its URI and also decoded to a Bitmap so it
                    // can be recompressed and encoded.
                    file_uri = data.getData();
                    imageViewKTP.setImageURI(file_uri);

                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), file_uri);
                        enkodeBitmap(bitmap,25);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case Camera.REQUEST_TAKE_PHOTO:
                if(requestCode == Camera.REQUEST_TAKE_PHOTO){
                    Log.d("kamera",String.valueOf(requestCode));
                    // A null camera or bitmap falls through to the "Picture not taken!" toast
                    // instead of updating the image.
                    bitmap = camera == null ? null : camera.getCameraBitmap();
                    if(bitmap != null) {
                        imageViewKTP.setImageBitmap(bitmap);
                        Log.d("gambar",bitmap.toString());
                        enkodeBitmap(bitmap,25);
                    }else {
                        Toast.makeText(this,"Picture not taken!",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


    private void cekUser(){

        // Captured as final so getParams, which Volley calls later off the main thread, sends the
        // text as it was when focus left.
        final String usernameMail = signupUsername.getText().toString().trim();

        StringRequest request = new StringRequest(Request.Method.POST, ConfigService.CEK_USERNAME, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only the exact body "Success" means the name is free. Any other reply warns and
                // turns the text red until the field regains focus.
                if (response.equals("Success")) {
                    Toast.makeText(SignUpActivity.this, R.string.user_bisa_digunakan, Toast.LENGTH_SHORT).show();
                } else {

                    ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,SignUpActivity.this,"Peringatan!!!", R.string.user_sudah_digunakan);
                    signupUsername.setTextColor(Color.RED);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //inserting parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("username", usernameMail);
                return params;
            }
        };

        // A new request queue is created for every check.
        Volley.newRequestQueue(this).add(request);

    }

    @OnClick(R.id.signupJoinHowBtn)
    void signUp(){

        // Fields are read untrimmed and not passed through the check methods; only emptiness is
        // tested here.
        username = signupUsername.getText().toString();
        alamat = editTextAlamat.getText().toString();
        password = signupPassword.getText().toString();
        nama = firstname.getText().toString();
        hp = editTextHP.getText().toString();

        if(nama.equals("") || username.equals("") || password.equals("") || hp.equals("") || alamat.equals("")){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,SignUpActivity.this,"Peringatan!!!", R.string.data_tidak_lengkap);
        }else if(bitmap == null){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,SignUpActivity.this,"Peringatan!!!", R.string.foto_kosong);
        }else {
            registerUser(nama, username, password, hp, alamat, encode_string);
            Log.d("register", username);
        }

    }

    private void registerUser(final String nama, final String username, final String password, final String hp, final String alamat, final String foto){

        // Non-cancelable dialog blocks input until the response or error listener dismisses it.
        pDialogJoin= android.app.ProgressDialog.show(SignUpActivity.this, "loading...", "Wait...",false,false);
        StringRequest request = new StringRequest(Request.Method.POST, ConfigService.REGISTER_MANUAL_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any body other than "Success" is shown as a username already in use.
                if (!response.equals("Success")) {
                    pDialogJoin.dismiss();
                    ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp,SignUpActivity.this,"Peringatan!!!", R.string.user_sudah_digunakan);
                    return;
                }

                // Marks the user as logged in and stores the profile, including the Base64 photo
                // string exactly as sent.
                sharedPreferences = getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
                editor = sharedPreferences.edit();

                editor.putBoolean("loggedin", true);
                editor.putString("nama", nama);
                editor.putString("username", username);
                editor.putString("hp", hp);
                editor.putString("foto",foto);
                editor.putString("alamat", alamat);

                Log.i("ResponseSignUp",response);

                // commit writes synchronously, so the values are saved before the activity
                // finishes.
                editor.commit();
                pDialogJoin.dismiss();
                // Finishing first keeps this screen off the back stack behind the main screen.
                finish();
                showUtama();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog closes without any message.
                pDialogJoin.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                //inserting parameters to the request
                Map<String, String> params = new HashMap<>();
                params.put("nama",nama);
                params.put("username", username);
                params.put("password", password);
                params.put("hp",hp);
                params.put("alamat",alamat);
                params.put("foto",foto);

                return params;
            }
        };



        Volley.newRequestQueue(this).add(request);

    }



    /**
     * Example: kualitas 25 compresses to JPEG quality 25 of 100. Base64.DEFAULT wraps the output
     * with line breaks every 76 characters, and the full string is logged.
     */
    private void enkodeBitmap(Bitmap bitmap,int kualitas){

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, kualitas, byteArrayOutputStream);
        byte[] byteImage_photo = byteArrayOutputStream.toByteArray();
        encode_string = Base64.encodeToString(byteImage_photo,Base64.DEFAULT);
        Log.i("Isi fotonya",encode_string);

    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity. LoginActivity is then started so back leads to the
        // login screen.
        super.onBackPressed();
        finish();
        showLogin();
    }

    public void showUtama() {
        startActivity(new Intent(this, MainActivityNew.class));
    }

    public void showLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Checks run in order and stop at the first failure, each showing a dialog. For example,
     * "abcd" is non-empty but shorter than 5, so it gets the too-short message and Helper is never
     * called. The method returns true only when all checks pass.
     */
    public Boolean checkUsername() {

        cek_username = signupUsername.getText().toString();
        Helper helper = new Helper();

        if (cek_username.length() == 0) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_field_empty);
            return false;

        } else if (cek_username.length() < 5) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_small_username);
            return false;

        } else if (!helper.isValidLogin(cek_username)) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_wrong_format);
            return false;
        }
        signupUsername.setError(null);
        return true;
    }


    /**
     * Same pattern with a minimum of 6 characters: "abc12" (5) fails on length, while "abc123"
     * goes on to Helper.isValidPassword.
     */
    public Boolean checkPassword() {

        cek_password = signupPassword.getText().toString();
        Helper helper = new Helper();

        if (cek_password.length() == 0) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_field_empty);
            return false;

        } else if (cek_password.length() < 6) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_small_password);
            return false;

        } else if (!helper.isValidPassword(cek_password)) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_wrong_format);
            return false;

        }
        signupPassword.setError(null);
        return true;

    }

    /**
     * Needs at least 16 characters. Each failure sets an inline error on the field, and the first
     * two also show a dialog. The format check calls Helper.isValidPassword.
     */
    public Boolean checkHP() {

        cek_hp = editTextHP.getText().toString();
        Helper helper = new Helper();

        if (cek_hp.length() == 0) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Warning!!!", R.string.error_wrong_format);
            editTextHP.setError(getString(R.string.error_field_empty));
            return false;

        } else if (cek_hp.length() < 16) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Peringatan!!!", R.string.data_tidak_lengkap);
            editTextHP.setError(getString(R.string.error_small_ktp));
            return false;

        } else if (!helper.isValidPassword(cek_hp)) {
            editTextHP.setError(getString(R.string.error_wrong_format));
            return false;

        }
        editTextHP.setError(null);
        return true;

    }

    /**
     * Uses only inline field errors, no dialog. It requires a minimum length of 4 and a pass from
     * Helper.isValidLogin.
     */
    public Boolean checkNama() {

        cek_nama = firstname.getText().toString();
        Helper helper = new Helper();

        if (cek_nama.length() == 0) {
            firstname.setError(getString(R.string.error_field_empty));
            return false;

        } else if (cek_nama.length() < 4) {
            firstname.setError(getString(R.string.error_small_username));
            return false;

        } else if (!helper.isValidLogin(cek_nama)) {
            firstname.setError(getString(R.string.error_wrong_format));
            return false;

        }
        firstname.setError(null);
        return true;

    }

    /**
     * Checks only emptiness and Helper.isValidLogin, with no minimum length.
     */
    public Boolean checkAlamat() {

        cek_alamat = editTextAlamat.getText().toString();
        Helper helper = new Helper();

        if (cek_alamat.length() == 0) {
            editTextAlamat.setError(getString(R.string.error_field_empty));
            return false;

        } else if (!helper.isValidLogin(cek_alamat)) {
            editTextAlamat.setError(getString(R.string.error_wrong_format));
            return false;

        }
        editTextAlamat.setError(null);
        return true;

    }

    /**
     * Runs every check so each field shows its own error; the individual results are not combined
     * into the return value.
     */
    public Boolean verifyRegForm() {
        checkUsername();
        checkPassword();
        checkAlamat();
        checkNama();
        checkHP();
        return true;
    }

    /**
     * Enables the up arrow, which onSupportNavigateUp handles.
     */
    public void setupActionBar(String title) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setTitle(title);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen without starting LoginActivity, unlike onBackPressed.
        finish();
        return true;
    }

}
