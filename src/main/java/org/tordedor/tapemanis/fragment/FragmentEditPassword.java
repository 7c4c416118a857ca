/*
 * Lets the signed-in user change their password. onCreateView inflates and binds the layout and
 * reads the stored username from the "myloginapp" preferences. A click on the button runs
 * ubahPassword, which trims the three fields and rejects any blank one with a warning dialog. It
 * also rejects a new password that differs from its confirmation with a toast. Otherwise it POSTs
 * username, oldpassword and newpassword to ConfigService.EDIT_PASS through Volley, and the
 * server's reply text decides which message is shown.
 */
package org.tordedor.tapemanis.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.utility.ActionDialog;

public class FragmentEditPassword extends Fragment{

    @BindView(R.id.editTextPassLama)
    EditText txtPassLama;
    @BindView(R.id.editTextPassBaru)
    EditText txtPassBaru;
    @BindView(R.id.editTextKonfirmPass)
    EditText txtPassKonfirm;

    @BindView(R.id.buttonUbahPass)
    Button btnUbahPass;

    private FragmentTransaction fragmentTransaction;
    private Fragment fragment;
    /**
     * These are fields rather than locals so the anonymous request's getParams, which Volley calls
     * later, can read them; username is set in onCreateView and the other three on each click.
     */
    String oldpassword, newpassword, passKonfirm, username;

    public FragmentEditPassword() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ubah_password, container, false);
        ButterKnife.bind(this, rootView);
        SharedPreferences pref = getActivity().getSharedPreferences("myloginapp",
                Context.MODE_PRIVATE);
        // When no username was stored, the fallback text "Not Available" is what later gets sent
        // as the username.
        username = pref.getString("username", "Not Available");

        return rootView;
    }

    @OnClick(R.id.buttonUbahPass)
    void ubahDataPassword() { ubahPassword(); }

    private void ubahPassword() {

        oldpassword = txtPassLama.getText().toString().trim();
        newpassword = txtPassBaru.getText().toString().trim();
        passKonfirm = txtPassKonfirm.getText().toString().trim();

        // The checks run after trim, so a field holding only spaces counts as empty and no request
        // is made.
        if(oldpassword.equals("") || newpassword.equals("") || passKonfirm.equals("")){
            ActionDialog.actionDialog(R.drawable.ic_warning_black_24dp, getActivity(),
                    "Peringatan!", R.string.data_tidak_lengkap);
        }
        else if (newpassword.equals(passKonfirm)){

            // Reached only when the new password and its confirmation match exactly, case
            // included.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    ConfigService.EDIT_PASS,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A reply can arrive after the fragment has been detached, when
                            // getActivity() returns null; returning early keeps the dialog and
                            // toast from being built without a context.
                            if (getActivity() == null) return;
                            // Only the exact body "Success" counts as saved; any other text, even
                            // with extra whitespace, gets the toast.
                            if (response.equals("Success")) {
                                ActionDialog.actionDialogFinish(R.drawable.ic_info, getActivity(),
                                        "Informasi", R.string.data_disimpan);
                            } else {
                                Toast.makeText(getActivity(), "Password Lama Salah. Silahkan Ulangi Lagi", Toast.LENGTH_LONG).show();
                            }
                            Log.d("Eror", "message:" + response.toString());
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
                    Log.d("Eror", "message:" + error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the POST body, sending the three values as
                    // form fields; the values are read at that moment, not when the request was
                    // created.
                    Map<String, String> params = new HashMap<>();
                    params.put("username", username);
                    params.put("oldpassword", oldpassword);
                    params.put("newpassword", newpassword);

                    return params;
                }
            };

            // A new queue is created on each valid submission, and the request starts once it is
            // added.
            RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
            requestQueue.add(stringRequest);
        }
        else {
            Toast.makeText(getActivity(), "Password Baru Tidak Sama. Silahkan Ulangi Lagi", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces whatever is in R.id.container with the given fragment and commits at once; this
     * needs the fragment to be attached, since getActivity() must not be null.
     */
    public void setFragment(Fragment fragment){
        fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container,fragment);
        fragmentTransaction.commit();
    }
}
