/*
 * Shows the signed-in user's profile from values saved in the "myloginapp" shared preferences: the
 * name, the username prefixed with "@", and the photo, plus a fixed header image loaded with
 * Glide. Three tappable areas open other activities: profile editing, the password screen and a
 * list screen. Pull to refresh reads the preferences again and redraws, with no network request
 * for the profile values.
 */
package org.tordedor.tapemanis.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.activity.EditProfilActivity;
import org.tordedor.tapemanis.activity.FragmentToActivity;
import org.tordedor.tapemanis.activity.SapaListActivity;

public class FragmentPenggunaNew extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeToRefresh;
    @BindView(R.id.layout_edit_profil)
    RelativeLayout layout_edit_profil;
    @BindView(R.id.layout_edit_password)
    RelativeLayout layout_edit_password;
    @BindView(R.id.editTextNama)
    TextView txtnama;
    @BindView(R.id.itemUser)
    TextView itemUser;
    @BindView(R.id.itemImageBG)
    ImageView itemImageBG;
    @BindView(R.id.buttonHaloWarga)
    Button buttonHaloWarga;
    @BindView(R.id.itemImageProfil)
    CircleImageView itemImageProfil;
    /**
     * Reused by profil and password for the intent each one starts.
     */
    Intent i;
    /**
     * Filled from the preferences on each getSharePreff call.
     */
    String username, nama, hp, alamat;
    private String foto;
    private SharedPreferences sharedPreferences;
    private ProgressDialog pDialog = null;
    private ProgressDialog pDialogUbahData = null;
    private ProgressDialog pDialogDesa = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_penggunanew, container, false);
        //adding butterknife
        ButterKnife.bind(this, rootView);
        //on Refresh
        swipeToRefresh.setOnRefreshListener(this);
        //Get User Info
        getSharePreff();
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is cleared
        // when the fragment is destroyed.
        Glide.with(this).load("http://app.example/bws/img_android/header1.png").into(itemImageBG);
        return rootView;
    }

    /**
     * Reads the stored login values into fields and pushes them into the views; it runs when the
     * view is created and again on each refresh.
     */
    private void getSharePreff() {
        //Getting sharePreference
        sharedPreferences = getActivity().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
        // A missing key falls back to "Not Available", which is shown as is, e.g. "@Not Available"
        // for a missing username.
        username = sharedPreferences.getString("username", "Not Available");
        nama = sharedPreferences.getString("nama", "Not Available");
        hp = sharedPreferences.getString("hp", "Not Available");
        alamat = sharedPreferences.getString("alamat", "Not Available");
        foto = sharedPreferences.getString("foto", "Not Available");
        txtnama.setText(nama);
        // For the photo, a value starting with "http" goes to Glide as a URL string, and any other
        // value is Base64-decoded into bytes and loaded as image data.
        itemUser.setText("@" + username);
        // sign-up keeps the photo itself (Base64), log-in its URL
        Glide.with(this).load(foto.startsWith("http") ? foto : Base64.decode(foto, Base64.DEFAULT)).into(itemImageProfil);
    }

    @OnClick(R.id.layout_edit_profil)
    void profil() {
        i = new Intent(getActivity(), EditProfilActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.layout_edit_password)
    void password() {
        i = new Intent(getActivity(), FragmentToActivity.class);
        // The "from" extra set to "pass" is the only data handed to FragmentToActivity.
        i.putExtra("from", "pass");
        startActivity(i);
    }


    @OnClick(R.id.buttonHaloWarga)
    void haloWarga() {
        Intent intent = new Intent(getActivity(), SapaListActivity.class);
        // The label string is sent as the "kategori" extra to the list screen.
        intent.putExtra("kategori", "Sapa Warga : ");
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Rereading picks up values written to the preferences since the view was created; the
        // indicator is switched off at once because the reload finishes synchronously.
        getSharePreff();
        swipeToRefresh.setRefreshing(false);
    }

}
