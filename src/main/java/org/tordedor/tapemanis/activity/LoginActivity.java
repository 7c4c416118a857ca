/*
 * Signs the user in and keeps the session in shared preferences. On start, a stored logged-in flag
 * sends the user straight to MainActivityNew; otherwise the form posts username and password with
 * Volley to the login URL. A reply that parses as a JSON object counts as success: the flag and
 * each PREFS field are written, then the home screen opens and this screen finishes. Logout in
 * MainActivityNew clears the same preferences, which brings the form back on the next start.
 */
package org.tordedor.tapemanis.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.permisi.PermissionActivity;
import org.tordedor.tapemanis.utility.ActionDialog;

public class LoginActivity extends PermissionActivity {

    /** The user's fields that the screens read back from the prefs. */
    private static final String[] PREFS = {"username", "nama", "hp", "alamat", "foto", "kategori",
            "idpolres", "ktp", "tanggal_lahir"};

    /**
     * Set only when the form is shown, so they stay null on the early path that goes straight to
     * showUtama.
     */
    private EditText editTextUsername, editTextPassword;
    private SharedPreferences sharedPreferences;
    /**
     * Created for each login attempt; both the success listener and the error listener dismiss it.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getSharedPreferences(ConfigService.SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // The flag defaults to false, so a fresh install or a cleared store shows the form.
        // Returning before setContentView skips building views that would never be seen.
        if (sharedPreferences.getBoolean(ConfigService.LOGGEDIN_SHARED_PREF, false)) {
            showUtama();
            return;
        }
        setContentView(R.layout.activity_login);
        getSupportActionBar().setTitle("Masuk");
        editTextUsername = findViewById(R.id.editTextUsername);
        editTextPassword = findViewById(R.id.editTextPassword);
        findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.buttonDaftar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                // Finishing takes this screen off the back stack, so Back from sign-up does not
                // come back to it.
                finish();
            }
        });
        permision();
    }

    private void login() {
        // The username is trimmed but the password is not, so " budi " is sent as "budi" while
        // spaces in a password are kept.
        final String username = editTextUsername.getText().toString().trim();
        final String password = editTextPassword.getText().toString();
        // A username of only spaces is empty after trimming and is rejected here, before any
        // request is made.
        if (username.isEmpty() || password.isEmpty()) {
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, this, "Peringatan!", R.string.data_tidak_lengkap);
            return;
        }
        // The last argument makes the dialog not cancelable, so the user cannot dismiss it and
        // start a second request while one is pending.
        pDialog = ProgressDialog.show(this, "Masuk...", "Mohon tunggu...", false, false);
        StringRequest request = new StringRequest(Request.Method.POST, ConfigService.LOGIN_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    // Any body that is not a JSON object throws JSONException and is reported as a
                    // wrong username or password. Any JSON object, whatever it holds, logs the
                    // user in.
                    JSONObject user = new JSONObject(response);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(ConfigService.LOGGEDIN_SHARED_PREF, true);
                    for (String key : PREFS) {
                        // optString stores an empty string for a key missing from the reply, so
                        // every PREFS key is present after a login made here.
                        editor.putString(key, user.optString(key));
                    }
                    // commit writes synchronously, so the values are saved before the home screen
                    // starts reading them.
                    editor.commit();
                    showUtama();
                } catch (JSONException e) {
                    Toast.makeText(LoginActivity.this, "Username atau password salah", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // Network failures and non-success HTTP statuses arrive here, and the raw error
                // text is shown.
                Toast.makeText(LoginActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(ConfigService.KEY_USERNAME, username);
                params.put(ConfigService.KEY_PASSWORD, password);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Finishing keeps this screen out of the back stack, so Back from home does not show the form
     * again.
     */
    private void showUtama() {
        startActivity(new Intent(this, MainActivityNew.class));
        finish();
    }
}
