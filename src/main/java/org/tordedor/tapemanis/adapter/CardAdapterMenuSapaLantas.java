/*
 * Shows a list of Menu cards and opens a different screen depending on which card is tapped, while
 * also holding the user's profile and location for a panic report. The constructor calls
 * getLokasi, which fills the latitude and longitude strings from a GPSTracker. Each ViewHolder
 * created reads the name, address and phone number from the "myloginapp" preferences into adapter
 * fields. dialogGerakCepat asks for confirmation and, on yes, addPanic posts those fields with the
 * coordinates as form parameters through Volley. The coordinate strings start empty, and getLokasi
 * sets them only when the tracker can get a location.
 */
package org.tordedor.tapemanis.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.activity.DikyasaActivity;
import org.tordedor.tapemanis.activity.LakaLantasActivity;
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.activity.SapaLantasRegidentActivity;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.Menu;
import org.tordedor.tapemanis.utility.ActionDialog;
import org.tordedor.tapemanis.utility.GPSTracker;

public class CardAdapterMenuSapaLantas extends RecyclerView.Adapter<CardAdapterMenuSapaLantas.ViewHolder> implements LocationListener{

    private View view;
    private TextView textViewPesan;
    private String username;
    private String namaUser, alamat, hp;
    /**
     * Set by addPanic while a report is being sent, and dismissed by either the success or the
     * error callback of that request.
     */
    ProgressDialog progressDialog = null;
    private Location location;
    private GPSTracker gps;
    /**
     * Coordinates are kept as text because they go out as form parameters. They are assigned only
     * by getLokasi and onStatusChanged.
     */
    private String latitude = "";
    private String longitude = "";

    /**
     * Cards in display order. The position in this list also decides which screen a tap opens in
     * onBindViewHolder.
     */
    List<Menu> list;
    private Context context;


    /**
     * The location is read once at construction, so a later report carries the coordinates from
     * when the adapter was built, not from when the report is sent.
     */
    public CardAdapterMenuSapaLantas(List<Menu> list, Context context){
        this.list = list;
        this.context = context;
        getLokasi();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sapa_lantas, parent, false);
        return new ViewHolder(v);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Position indexes the list directly, and getItemCount keeps it within the list's size.
        final Menu menu = list.get(position);
        final String text = menu.getText();
        int thumbnail = menu.getThumbnail();

        holder.kejadian.setText(text);

        // The listener captures the bound position. 0 opens LakaLantasActivity, 1 DikyasaActivity,
        // 2 SapaLantasRegidentActivity and 3 PermohonanActivity; any higher position does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(position == 0){
                    Intent intent = new Intent(context, LakaLantasActivity.class);
                    context.startActivity(intent);
                }else if(position == 1){
                    Intent intent = new Intent(context, DikyasaActivity.class);
                    context.startActivity(intent);
                }else if(position == 2){
                    Intent intent = new Intent(context, SapaLantasRegidentActivity.class);
                    context.startActivity(intent);
                }else if(position == 3){
                    Intent intent = new Intent(context, PermohonanActivity.class);
                    // The kategori extra tells PermohonanActivity which category this entry stands
                    // for.
                    intent.putExtra("kategori", "TURJAWALI");
                    context.startActivity(intent);
                }
            }
        });

        // The thumbnail int from Menu is passed to Glide, which loads an Integer as a resource id.
        Glide.with(context).load(thumbnail).into(holder.gambar);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner, non-static class, so it can reach context and write the adapter's profile fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kejadian)
        TextView kejadian;
        @BindView(R.id.gambar)
        ImageView gambar;

        public ViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Every new holder rereads the saved login profile and overwrites the adapter-wide
            // fields. Missing keys fall back to "Not Available" rather than null.
            SharedPreferences sharedPreferences = context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
            username = sharedPreferences.getString("username", "Not Available");
            namaUser = sharedPreferences.getString("nama", "Not Available");
            alamat = sharedPreferences.getString("alamat", "Not Available");
            hp = sharedPreferences.getString("hp", "Not Available");

        }
    }

    /**
     * Copies the stored location's coordinates into the text fields when a provider's status
     * changes. The other three listener callbacks do nothing.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Asks for confirmation before a report of the given kind is sent. setCancelable(false) means
     * back presses and outside taps do not close the dialog, so one of the two buttons must be
     * chosen.
     */
    private void dialogGerakCepat(final String kejadian){

        // The null parent is used because the dialog supplies its own container. The cast requires
        // context to be an Activity.
        view = ((Activity)context).getLayoutInflater().inflate(R.layout.layout_dialog, null);

        textViewPesan = view.findViewById(R.id.textViewPesan);
        textViewPesan.setText(R.string.isi_dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Peringatan Pemakaian Aplikasi");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setView(view);
        builder.setCancelable(false);

        builder.setPositiveButton("Iya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Sends the profile and coordinate values as they stand at the moment the button
                // is pressed.
                addPanic(kejadian, alamat, hp, namaUser, latitude, longitude);

            }
        });
        // Cancelling shows a warning toast and finishes the hosting Activity, so the user leaves
        // this screen as well.
        builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(context, "Gunakan Fitur Aplikasi Ini Dengan Bijak", Toast.LENGTH_LONG).show();
                ((Activity)context).finish();
            }
        });

        builder.create().show();
    }

    /**
     * Posts one report to ConfigService.POST_PANIC. The progress dialog is shown as
     * non-cancelable, so it covers the screen until a Volley callback dismisses it.
     */
    private void addPanic(final String kejadian, final String alamat, final String hp,
                          final String nama, final String latitude, final String longitude){
        progressDialog = ProgressDialog.show(context, "Kirim data...", "Mohon tunggu...", false, false);

        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                ConfigService.POST_PANIC,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // Any response Volley treats as success shows the success dialog. The
                        // response body is only logged, not checked.
                        ActionDialog.actionDialog(R.drawable.ic_info, context, "Informasi", R.string.sukses_kirim);
                        Log.d("succes","message:"+response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("anu", "message:"+error.toString());
                        // On failure the progress dialog is dismissed and the error is logged, but
                        // the user sees no message.
                        progressDialog.dismiss();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("kejadian", kejadian);
                params.put("nama", nama);
                params.put("alamat", alamat);
                params.put("hp", hp);
                params.put("latitude", latitude);
                params.put("longitude", longitude);

                return params;
            }
        };

        // Each attempt waits up to 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * Reads the position once. When a location is available, the tracker's coordinates are stored
     * as text. Otherwise the tracker shows its settings prompt and the strings keep their current
     * values. Any Throwable, including one from building the tracker, is only printed, so this
     * call does not make the constructor throw.
     */
    public void getLokasi(){
        try{
            gps = new GPSTracker(context);

            if (gps.canGetLocation()){
                longitude = String.valueOf(gps.getLongitude());
                latitude = String.valueOf(gps.getLatitude());
            }else{
                gps.showSettingsAlert();
            }

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
