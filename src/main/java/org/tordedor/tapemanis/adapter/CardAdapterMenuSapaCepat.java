/*
 * Shows a list of incident types as cards and, after the user confirms, posts the chosen incident
 * with its coordinates and the stored user profile to ConfigService.POST_SAPACEPAT. Tapping a card
 * first checks that the item's latitude and longitude are non-empty. dialogGerakCepat then asks
 * for confirmation, and addPanic sends the form through a Volley queue created with the adapter.
 * The user fields come from the "myloginapp" shared preferences, read each time a ViewHolder is
 * built. The context must be an Activity, because the dialogs, the inflation and finish all cast
 * it.
 */
package org.tordedor.tapemanis.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.tordedor.tapemanis.R;
import org.tordedor.tapemanis.config.ConfigService;
import org.tordedor.tapemanis.model.Menu;
import org.tordedor.tapemanis.utility.ActionDialog;

public class CardAdapterMenuSapaCepat extends RecyclerView.Adapter<CardAdapterMenuSapaCepat.ViewHolder> {
    List<Menu> list;
    private Context context;
    private View view;
    ProgressDialog progressDialog = null;
    private String username;
    private String hp;
    private String alamat;
    private String namaUser;
    private TextView textViewPesan;
    /**
     * One queue per adapter; every panic request is added to it.
     */
    private RequestQueue requestQueue;


    public CardAdapterMenuSapaCepat(List<Menu> list, Context context) {
        this.list = list;
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    @Override
    public CardAdapterMenuSapaCepat.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_panic, parent, false);
        return new CardAdapterMenuSapaCepat.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardAdapterMenuSapaCepat.ViewHolder holder, final int position) {

        final Menu menu = list.get(position);

        final String kejadian = menu.getText();

        int gambar = menu.getThumbnail();

        // The coordinates come from the Menu item itself. Both must be non-null, since equals is
        // called on them when the card is clicked.
        final String gps_lat = menu.getLat();

        final String gps_lng = menu.getLng();

        holder.kejadian.setText(kejadian);

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                        // For example, a latitude of "" with any longitude shows only the warning.
                        // When both values are non-empty, the confirmation dialog opens.
                        if (gps_lat.equals("") || gps_lng.equals("")) {

                            ActionDialog.actionDialogFinish(R.drawable.ic_warning_black_24dp, (Activity) context, "Peringatan", R.string.gps_mati);

                        } else {

                            dialogGerakCepat(kejadian, gps_lat, gps_lng);

                        }

                }
            });

        Glide.with(context).load(gambar).into(holder.gambar);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Builds a confirmation dialog from layout_dialog. "Iya" sends the report using the adapter's
     * stored alamat, hp and namaUser. "Batal" shows a toast and finishes the hosting Activity.
     */
    private void dialogGerakCepat(final String kejadian, final String latitude, final String longitude) {

        view = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_dialog, null);

        textViewPesan = view.findViewById(R.id.textViewPesan);

        textViewPesan.setText(R.string.isi_dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.keterangan1);

        builder.setIcon(R.mipmap.ic_launcher);

        builder.setView(view);

        // Because the dialog is not cancelable, a back press or an outside tap does not dismiss
        // it, so the user must pick one of the two buttons.
        builder.setCancelable(false);

        builder.setPositiveButton("Iya", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                addPanic(kejadian, alamat, hp, namaUser, latitude, longitude);

            }
        });

        builder.setNegativeButton("Batal", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, R.string.keterangan2, Toast.LENGTH_LONG).show();
                ((Activity) context).finish();
            }
        });
        builder.create().show();

    }

    /**
     * Shows a progress dialog that cannot be cancelled, then queues a POST whose form Volley
     * builds through getParams when it sends the request. Only the success or error callback
     * dismisses that progress dialog.
     */
    private void addPanic(final String kejadian, final String alamat, final String hp, final String namaUser, final String latitude, final String longitude) {
        progressDialog = ProgressDialog.show(context, "Kirim data...", "Mohon tunggu...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, ConfigService.POST_SAPACEPAT,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        progressDialog.dismiss();

                        ActionDialog.actionDialog(R.drawable.ic_info, context, "Informasi", R.string.sukses_kirim);

                        Log.d("succes", "message:" + response.toString());


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are logged, close the progress dialog and are shown to the user.
                        Log.d("anu", "message:" + error.toString());
                        progressDialog.dismiss();
                        Toast.makeText(context, error.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("kejadian", kejadian);
                params.put("latitude",latitude);
                params.put("longitude",longitude);
                // username is read from the adapter field rather than a parameter. Every key is
                // sent even when its value is the "Not Available" default.
                params.put("username", username);
                params.put("nama", namaUser);
                params.put("alamat", alamat);
                params.put("hp", hp);
                return params;
            }
        };
        // The first attempt times out after 15 * 1000 = 15000 ms. Retries and backoff use Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.kejadian)
        TextView kejadian;

        @BindView(R.id.gambar)
        ImageView gambar;


        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // The inner class writes the outer adapter's profile fields. Each new holder reads the
            // preferences again, and a missing key becomes "Not Available".
            SharedPreferences prefs = context.getSharedPreferences("myloginapp", Context.MODE_PRIVATE);

            username = prefs.getString("username", "Not Available");

            namaUser = prefs.getString("nama", "Not Available");

            alamat = prefs.getString("alamat", "Not Available");

            hp = prefs.getString("hp","Not Available");

        }
    }
}
