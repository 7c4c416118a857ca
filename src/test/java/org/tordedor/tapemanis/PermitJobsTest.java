/*
 * Robolectric tests that drive the permit screens end to end: the SIM application list and public
 * queue, the STNK and BPKB forms with their comment page, and escort (TURJAWALI) requests. Each
 * test seeds the standIn service with rows, signs in through the harness where needed, works the
 * activities as a user would, and then checks both the screens and the rows standIn holds. Most
 * screen updates arrive after posted or asynchronous work, so helpers idle the main looper or
 * waitUntil a condition before reading views. Several tests stop standIn or script a failing reply
 * to check that errors are shown, forms stay open and no stale rows remain.
 */
package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.MenuItemCompat;
import android.util.Base64;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordedor.tapemanis.activity.AntrianSIMActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.PermohonanAddActivity;
import org.tordedor.tapemanis.activity.PermohonanTurjawaliAddActivity;
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.activity.SIMOnlineActivity;
import org.tordedor.tapemanis.activity.SapaLantasActivity;
import org.tordedor.tapemanis.activity.SapaLantasRegidentActivity;
import org.tordedor.tapemanis.activity.SkckDetailActivity;

import standin.ServiceStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The permit jobs: SIM applications and queue, STNK with its comments, BPKB, escorts (Turjawali). */
public class PermitJobsTest extends AppHarness {

    /**
     * Every list screen used here, including the queue and the comment page, keeps its rows under
     * the id recyclerView, so one lookup serves them all.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The row at the position, laid out. */
    private static View row(Activity screen, int list, int position) {
        RecyclerView recyclerView = screen.findViewById(list);
        // Scrolling first makes the adapter bind that position, and idling runs the layout pass.
        // Without both, findViewHolderForAdapterPosition returns null and itemView throws.
        // Scrolling to a page's last row also reaches the end of the list, which the paging test
        // relies on.
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        // The cast assumes the id names a TextView in that row; a wrong id fails with a
        // NullPointerException or ClassCastException rather than a clean assertion.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so only text-change listeners on the field see
     * the change.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A small photo as the app uploads it. */
    private static String jpeg() {
        // An 8 by 8 solid blue bitmap keeps the payload small. It is JPEG-compressed at quality 90
        // and Base64-encoded with DEFAULT flags, which wrap the output into lines.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Waits for the form's answer (a dialog, not its progress dialog) and taps its OK. */
    private static void ok() {
        // ProgressDialog is itself an AlertDialog, so while the send is running the latest alert
        // dialog is the progress one. The wait skips it until the answer dialog takes its place.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the OK click posted, such as finishing the form, before the caller
        // asserts isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the screen shows the "data incomplete" warning. */
    private static void refused(Activity screen) {
        // Reads the latest alert dialog without waiting, so it relies on the form checking its
        // fields synchronously inside the click.
        assertEquals(screen.getString(R.string.data_tidak_lengkap), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private static void search(AntrianSIMActivity queue, String number) {
        // The options menu exists only after the activity has been set up, so this must follow
        // setup().
        MenuItem item = shadowOf(queue).getOptionsMenu().findItem(R.id.action_search);
        ((SearchView) MenuItemCompat.getActionView(item)).setQuery(number, true);
        // setQuery with submit true fires the search view's submit listener; idling lets the
        // posted query start before the caller waits for results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A known position, as the device's GPS would give it. */
    private static void locate() {
        // The location permission is granted before any screen asks for a fix. Tests call this
        // before opening a form so the form finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-7.91);
        fix.setLongitude(113.82);
        // Enabling the GPS provider and setting its last known location lets a last-known-location
        // query return this fix at once, with no updates to wait for.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The STNK or BPKB form with its fields filled and its photo dialog open. */
    private static PermohonanAddActivity fillForm(PermohonanAddActivity form) {
        // Fills all three text fields the form checks, but not the photo. Clicking imageView opens
        // the photo dialog, so the caller must follow with takePhoto before sending. The Nopol
        // typed here is what the list tests later expect to see.
        type(form, R.id.editTextKTP, "3511000000000001");
        type(form, R.id.editTextNopol, "P 1234 XY");
        type(form, R.id.editTextAlamat, "Jl. Mawar 1");
        click(form, R.id.imageView);
        return form;
    }

    /** The kategori's list, as the signed-in user budi01 opens it. */
    private PermohonanActivity permohonan(String kategori) throws Exception {
        // The list is opened straight from an Intent with the kategori extra instead of through
        // the menus. The values used in this class are SIM, STNK, TURJAWALI and BPKB.
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermohonanActivity.class).putExtra("kategori", kategori);
        return Robolectric.buildActivity(PermohonanActivity.class, intent).setup().get();
    }

    private PermohonanActivity simList() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        // Position 3 of the home menu is the SIM entry. The test depends on the menu's order, and
        // next returns the activity that the row started from home.
        row(home, R.id.recyclerViewMenu, 3).performClick();
        return next(home, PermohonanActivity.class);
    }

    @Test
    public void aNewUserRenewsHisSimAndSeesItWaitForVerification() throws Exception {
        PermohonanActivity sims = simList();
        View empty = sims.findViewById(R.id.layoutEmpty);
        // The list loads asynchronously, so the empty layout only appears once the empty reply has
        // arrived.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Permohonan SIM Masih Kosong", ((TextView) sims.findViewById(R.id.sapa_head1)).getText().toString());

        click(sims, R.id.itemAddPermohonan);
        SIMOnlineActivity form = next(sims, SIMOnlineActivity.class);
        // The form prefills the name from the account that user set up; only the KTP is typed.
        assertEquals("Budi Santoso", ((EditText) form.findViewById(R.id.editTextNama)).getText().toString());
        type(form, R.id.editTextKTP, "3511000000000001");
        // Kirim first shows a support-library confirmation dialog, which ShadowAlertDialog does
        // not track. That is why the next line fetches it through ShadowDialog and casts it.
        // Confirming it starts the send, and ok() waits for the answer.
        click(form, R.id.buttonKirim);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ok();
        assertTrue(form.isFinishing());

        // Returning from the form reloads the list, so the new application appears without a
        // manual refresh.
        waitUntil(() -> list(sims).getAdapter().getItemCount() == 1);
        View row = row(sims, R.id.recyclerView, 0);
        assertEquals("Baru", text(row, R.id.tvStatus));
        // A new row with status 0 shows the waiting-for-verification text where verified rows show
        // their queue number.
        assertEquals("Menunggu Verifikasi", text(row, R.id.tvAlamat));
        assertEquals("Budi Santoso", text(row, R.id.tvNama));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void mySimApplicationsAreListedTwelveToAPage() throws Exception {
        // Thirteen verified rows get queue numbers 001 to 013 from %03d. All have status 2, which
        // the list labels Foto.
        for (int i = 1; i <= 13; i++) {
            standIn.insert("antrian_sim", new JSONObject().put("username", "budi01").put("nama", "Budi " + i)
                    .put("nomor_antrian", String.format("%03d", i)).put("status", "2").put("ktp", "1").put("hp", "0")
                    .put("alamat", "-").put("verifikasi", "Terverifikasi"));
        }
        PermohonanActivity sims = simList();
        // Only the first page of 12 arrives, newest first, so row 0 is the 13th insert.
        waitUntil(() -> list(sims).getAdapter().getItemCount() == 12);
        assertEquals("Budi 13", text(row(sims, R.id.recyclerView, 0), R.id.tvNama));
        assertEquals("Foto", text(row(sims, R.id.recyclerView, 0), R.id.tvStatus));
        // Laying out position 11, the last row of the page, reaches the end of the list and makes
        // the screen fetch the next page.
        row(sims, R.id.recyclerView, 11);
        waitUntil(() -> list(sims).getAdapter().getItemCount() == 13);
        // The second page adds the one remaining row, the first insert, whose queue number 001
        // sits in tvAlamat.
        assertEquals("Budi 1", text(row(sims, R.id.recyclerView, 12), R.id.tvNama));
        assertEquals("001", text(row(sims, R.id.recyclerView, 12), R.id.tvAlamat));
    }

    @Test
    public void thePublicQueueShowsEachStageAndFindsAQueueNumber() throws Exception {
        // One status-1 row is added to the queue; the three rows standIn already holds make the
        // four rows counted below.
        standIn.insert("antrian_sim", new JSONObject().put("username", "budi01").put("nama", "Budi Santoso")
                .put("nomor_antrian", "004").put("status", "1").put("ktp", "1").put("hp", "0").put("alamat", "-")
                .put("verifikasi", "Terverifikasi").put("datemodified", "2024-05-03 08:00:00"));
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        shadowOf(home).clickMenuItem(7);
        AntrianSIMActivity queue = next(home, AntrianSIMActivity.class);
        waitUntil(() -> list(queue).getAdapter().getItemCount() == 4);
        View row = row(queue, R.id.recyclerView, 0);
        // For status 1 the row labels its stage Nomor Antrian and names Foto as the next stage.
        assertEquals("004", text(row, R.id.tvNomorAntrian));
        assertEquals("Nomor Antrian", text(row, R.id.tvStatus));
        assertEquals("Foto", text(row, R.id.tvTahapSelanjutnya));

        // Searching 003 narrows the list to the one seeded row with that number.
        search(queue, "003");
        waitUntil(() -> list(queue).getAdapter().getItemCount() == 1);
        row = row(queue, R.id.recyclerView, 0);
        assertEquals("Rina Wati", text(row, R.id.tvNama));
        // That row is at the last stage, so its next-stage label repeats its current stage, Ambil
        // SIM.
        assertEquals("Ambil SIM", text(row, R.id.tvStatus));
        assertEquals("Ambil SIM", text(row, R.id.tvTahapSelanjutnya));
    }

    /**
     * NATIVE graphics mode runs bitmap work through real graphics code, so the preview width
     * asserted below is an actual scaled size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anStnkApplicationWithAPhotoJoinsMyStnkList() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        // Menu item 3 opens the SapaLantas screen. Its row 2 leads to the regident screen, whose
        // row 1 opens the STNK list.
        shadowOf(home).clickMenuItem(3);
        SapaLantasActivity lantas = next(home, SapaLantasActivity.class);
        row(lantas, R.id.recyclerView, 2).performClick();
        SapaLantasRegidentActivity regident = next(lantas, SapaLantasRegidentActivity.class);
        row(regident, R.id.recyclerView, 1).performClick();
        PermohonanActivity stnks = next(regident, PermohonanActivity.class);
        waitUntil(() -> stnks.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);

        // The location is set before the form opens, so the form finds it when it starts.
        locate();
        click(stnks, R.id.fab);
        PermohonanAddActivity form = fillForm(next(stnks, PermohonanAddActivity.class));
        takePhoto(form);
        // The photo supplied by takePhoto is shown in the form as a 40-pixel-wide preview.
        assertEquals(40, ((BitmapDrawable) ((ImageView) form.findViewById(R.id.imageView)).getDrawable()).getBitmap().getWidth());
        click(form, R.id.buttonKirim);
        ok();
        assertTrue(form.isFinishing());

        waitUntil(() -> list(stnks).getAdapter().getItemCount() == 1);
        View row = row(stnks, R.id.recyclerView, 0);
        assertEquals("P 1234 XY", text(row, R.id.tvNopol));
        assertEquals("Jl. Mawar 1", text(row, R.id.tvAlamat));
        assertEquals("Belum Diverifikasi", text(row, R.id.tvStatus));
        waitUntil(() -> ((ImageView) row.findViewById(R.id.ivimg1)).getDrawable() != null);
        assertTrue(standIn.all("stnk").get(0).getString("foto").startsWith("http://"));
    }

    @Test
    @Config(qualifiers = "h720dp") // a phone's height: the page's comments get room below the photo
    public void anStnkApplicationsPageShowsItAndTakesComments() throws Exception {
        // savePhoto stores the JPEG and returns the value kept in foto. The id standIn gives the
        // inserted row links the comment below through id_skck.
        JSONObject stnk = standIn.insert("stnk", new JSONObject().put("username", "budi01").put("ktp", "3511")
                .put("nopol", "P 1234 XY").put("alamat", "Jl. Mawar 1").put("status", "0").put("verifikasi", "-")
                .put("tanggal", "2024-05-03 08:00:00").put("foto", standIn.savePhoto(jpeg())));
        standIn.insert("tanggapan_skck", new JSONObject().put("id_skck", stnk.getString("id")).put("username", "polisi")
                .put("nama", "Petugas Regident").put("tanggapan", "Berkas diterima").put("foto", ""));
        PermohonanActivity stnks = permohonan("STNK");
        waitUntil(() -> list(stnks).getAdapter().getItemCount() == 1);
        row(stnks, R.id.recyclerView, 0).performClick();
        SkckDetailActivity page = next(stnks, SkckDetailActivity.class);
        // The header joins the applicant's username and the Nopol on two lines.
        assertEquals("Pemohon : budi01\nNopol : P 1234 XY", ((TextView) page.findViewById(R.id.textViewPengaduan)).getText().toString());
        assertEquals("2024-05-03 08:00:00", ((TextView) page.findViewById(R.id.textViewTanggal)).getText().toString());
        ImageView photo = page.findViewById(R.id.imageViewContent);
        waitUntil(() -> photo.getDrawable() != null);
        // Loading the photo and loading the comments are checked separately, since they arrive
        // independently.
        waitUntil(() -> list(page).getAdapter().getItemCount() == 1);
        assertEquals("Berkas diterima", text(row(page, R.id.recyclerView, 0), R.id.txtIsiTanggapan));

        // The camera button followed by takePhoto attaches a photo to the next comment sent.
        click(page, R.id.btnCamera);
        takePhoto(page);
        type(page, R.id.txtTanggapan, "Ini fotonya");
        click(page, R.id.btnKirimTanggapan);
        // Each successful send adds one row to the comment list, so the count goes from 1 to 2 to
        // 3.
        waitUntil(() -> list(page).getAdapter().getItemCount() == 2);
        type(page, R.id.txtTanggapan, "Kapan bisa diambil?");
        click(page, R.id.btnKirimTanggapan);
        waitUntil(() -> list(page).getAdapter().getItemCount() == 3);
        // The newest comment is shown at the top, at position 0.
        assertEquals("Kapan bisa diambil?", text(row(page, R.id.recyclerView, 0), R.id.txtIsiTanggapan));
        List<JSONObject> comments = standIn.where("tanggapan_skck", "id_skck", stnk.getString("id"));
        // As the indexes here show, index 0 is the last comment sent. It has the account's name
        // and an empty foto, because the photo went only with the first send; index 1 is that
        // photo comment.
        assertEquals("Budi Santoso", comments.get(0).getString("nama"));
        assertEquals("", comments.get(0).getString("foto"));
        assertTrue(comments.get(1).getString("foto").startsWith("http://"));
    }

    @Test
    @Config(qualifiers = "h720dp")
    public void anStnkCommentThatFailsToSendIsToldAndLeavesNoStaleRows() throws Exception {
        standIn.insert("tanggapan_skck", new JSONObject().put("id_skck", "7").put("username", "polisi")
                .put("nama", "Petugas Regident").put("tanggapan", "Berkas diterima").put("foto", ""));
        // The page is opened directly with the id extra, without a login or a list to come from.
        SkckDetailActivity page = Robolectric.buildActivity(SkckDetailActivity.class, new Intent().putExtra("id", "7")).setup().get();
        waitUntil(() -> list(page).getAdapter().getItemCount() == 1);
        // Laying out the existing row puts one child on screen, which the final assertion checks
        // is not left behind.
        row(page, R.id.recyclerView, 0);
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        type(page, R.id.txtTanggapan, "Kapan bisa diambil?");
        click(page, R.id.btnKirimTanggapan);
        // The latest dialog is the one shown while sending; its closing marks the end of the
        // failed request.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Volley's error classes live in com.android.volley, and the toast evidently shows the
        // error's toString, which starts with its class name.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of idle time, every laid-out child still matches an adapter item; a stale
        // row from before the failed send would make the child count larger.
        assertEquals(list(page).getAdapter().getItemCount(), list(page).getChildCount());
    }

    @Test
    public void aCameraPhotoThatReturnsToARecreatedStnkPageDoesNotCrashIt() throws Exception {
        ActivityController<SkckDetailActivity> page = Robolectric.buildActivity(SkckDetailActivity.class,
                new Intent().putExtra("id", "7")).setup();
        // openCamera returns the camera intent that the page started for a result. recreate then
        // replaces the activity, and the result goes to the new instance, as it would after the
        // system rebuilt the page.
        click(page.get(), R.id.btnCamera);
        ShadowActivity.IntentForResult camera = openCamera(page.get());
        page.recreate();
        shadowOf(page.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The new instance answers with this toast instead of crashing on the returned result.
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEscortRequestJoinsMyTurjawaliList() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        shadowOf(home).clickMenuItem(3);
        SapaLantasActivity lantas = next(home, SapaLantasActivity.class);
        // Row 3 of SapaLantas opens the escort list directly, without the regident screen that
        // STNK and BPKB pass through.
        row(lantas, R.id.recyclerView, 3).performClick();
        PermohonanActivity escorts = next(lantas, PermohonanActivity.class);
        waitUntil(() -> escorts.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);

        locate();
        // Menu.FIRST is the add item of this list's options menu.
        shadowOf(escorts).clickMenuItem(Menu.FIRST);
        PermohonanTurjawaliAddActivity form = next(escorts, PermohonanTurjawaliAddActivity.class);
        type(form, R.id.editTextInstansi, "SMAN 1 Bondowoso");
        type(form, R.id.editTextKegiatan, "Karnaval");
        type(form, R.id.editTextTujuan, "Alun-alun");
        type(form, R.id.editTextKendaraan, "3");
        click(form, R.id.buttonKirim);
        ok();
        assertTrue(form.isFinishing());

        waitUntil(() -> list(escorts).getAdapter().getItemCount() == 1);
        View row = row(escorts, R.id.recyclerView, 0);
        assertEquals("SMAN 1 Bondowoso", text(row, R.id.tvNama));
        assertEquals("Baru", text(row, R.id.tvStatus));
        // The stored nama comes from the signed-in account, since the form has no name field typed
        // here.
        assertEquals("Budi Santoso", standIn.all("turjawali").get(0).getString("nama"));
    }

    @Test
    public void theStageLabelsFollowTheStatus() throws Exception {
        // Five rows per table, with status 0 to 4. The SIM row with status 0 has a null queue
        // number; the others get "01" plus the status, so status 1 gives 011.
        for (int status = 0; status <= 4; status++) {
            standIn.insert("antrian_sim", new JSONObject().put("username", "budi01").put("nama", "Budi").put("ktp", "1")
                    .put("nomor_antrian", status == 0 ? JSONObject.NULL : "01" + status).put("status", "" + status)
                    .put("hp", "0").put("alamat", "-").put("verifikasi", "-"));
            standIn.insert("turjawali", new JSONObject().put("username", "budi01").put("nama", "Budi").put("instansi", "I" + status)
                    .put("tujuan", "-").put("kegiatan", "-").put("hp", "0").put("jumlah_kendaraan", "1").put("alamat", "-")
                    .put("status", "" + status).put("tanggal", "2024-05-03"));
        }
        // Rows come newest first, so position 0 holds status 4 and position 4 holds status 0.
        PermohonanActivity sims = permohonan("SIM");
        waitUntil(() -> list(sims).getAdapter().getItemCount() == 5);
        String[] stages = {"Ambil SIM", "Bayar SIM", "Foto", "Nomor Antrian", "Baru"};
        for (int i = 0; i < 5; i++) {
            assertEquals(stages[i], text(row(sims, R.id.recyclerView, i), R.id.tvStatus));
        }
        // Position 4 is the status-0 row, still waiting for verification, and shows that text
        // where verified rows show their number.
        assertEquals("Menunggu Verifikasi", text(row(sims, R.id.recyclerView, 4), R.id.tvAlamat));
        assertEquals("011", text(row(sims, R.id.recyclerView, 3), R.id.tvAlamat));

        // The escort list is opened without a second login; the session from permohonan is still
        // in place.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermohonanActivity.class).putExtra("kategori", "TURJAWALI");
        PermohonanActivity escorts = Robolectric.buildActivity(PermohonanActivity.class, intent).setup().get();
        waitUntil(() -> list(escorts).getAdapter().getItemCount() == 5);
        // For escorts, statuses 4 and 3 both read Batal, 2 Selesai, 1 Diproses and 0 Baru.
        String[] labels = {"Batal", "Batal", "Selesai", "Diproses", "Baru"};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], text(row(escorts, R.id.recyclerView, i), R.id.tvStatus));
        }
    }

    @Test
    public void aQueueNumberNobodyHoldsFindsNothing() throws Exception {
        AntrianSIMActivity queue = Robolectric.buildActivity(AntrianSIMActivity.class).setup().get();
        // With nothing inserted, the queue shows the three rows standIn already holds.
        waitUntil(() -> list(queue).getAdapter().getItemCount() == 3);
        // A number no row holds empties the list and brings up the empty layout instead of leaving
        // the old rows on screen.
        search(queue, "01");
        waitUntil(() -> queue.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(queue).getAdapter().getItemCount());
    }

    @Test
    public void theQueueCanBeScrolledWhileARefreshOrASearchIsOnItsWay() throws Exception {
        // Twelve more rows with numbers "1" plus i, from 11 to 112, join the three existing rows
        // for 15 in all.
        for (int i = 1; i <= 12; i++) {
            standIn.insert("antrian_sim", new JSONObject().put("username", "siti_a").put("nama", "Siti " + i)
                    .put("nomor_antrian", "1" + i).put("status", "1").put("datemodified", "2024-05-03 08:00:00"));
        }
        AntrianSIMActivity queue = Robolectric.buildActivity(AntrianSIMActivity.class).setup().get();
        waitUntil(() -> list(queue).getAdapter().getItemCount() == 15);
        // The list is scrolled while the refresh is on its way; the test fails if that scroll
        // throws.
        scrollAfter(queue, queue::onRefresh);
        // After the refresh the count is still 15, so the reload replaced the rows rather than
        // appending them.
        waitUntil(() -> list(queue).getAdapter().getItemCount() == 15);
        MenuItem item = shadowOf(queue).getOptionsMenu().findItem(R.id.action_search);
        scrollAfter(queue, () -> ((SearchView) MenuItemCompat.getActionView(item)).setQuery("003", true));
        waitUntil(() -> list(queue).getAdapter().getItemCount() == 1);
    }

    /** Lays the queue out a few rows tall, runs the action, then scrolls as the user would meanwhile. */
    private static void scrollAfter(AntrianSIMActivity queue, Runnable action) {
        // An exact 1080 by 400 measure and layout gives the list a fixed short viewport, so only a
        // few rows are laid out and scrollBy really moves the content.
        RecyclerView list = list(queue);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        action.run();
        // The 300-pixel scroll runs right after the action starts, while its reply may still be
        // replacing the rows.
        list.scrollBy(0, 300);
    }

    @Test
    public void aSimOrEscortApplicationThatCannotBeSentSaysSo() throws Exception {
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        locate();
        // Both forms are set up while standIn is still running; stopping it afterwards makes only
        // the sends fail.
        SIMOnlineActivity sim = Robolectric.buildActivity(SIMOnlineActivity.class).setup().get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermohonanTurjawaliAddActivity.class).putExtra("kategori", "TURJAWALI");
        PermohonanTurjawaliAddActivity escort = Robolectric.buildActivity(PermohonanTurjawaliAddActivity.class, intent).setup().get();
        standIn.stop();

        type(sim, R.id.editTextKTP, "3511000000000001");
        // Clearing old toasts makes sure the toast checked in failed comes from this send.
        ShadowToast.reset();
        click(sim, R.id.buttonKirim);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's click runs on the looper
        failed(sim);

        // The escort form has no confirmation dialog, so its click starts the send directly.
        type(escort, R.id.editTextInstansi, "SMAN 1 Bondowoso");
        type(escort, R.id.editTextKegiatan, "Karnaval");
        type(escort, R.id.editTextTujuan, "Alun-alun");
        type(escort, R.id.editTextKendaraan, "3");
        ShadowToast.reset();
        click(escort, R.id.buttonKirim);
        failed(escort);
    }

    /** Waits for the send to end and asserts that the form stays open, telling the user of the error. */
    private static void failed(Activity form) {
        // The cast assumes the send's progress dialog is the latest alert dialog; the wait then
        // treats its closing as the end of the request.
        ProgressDialog sending = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !sending.isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley."));
        assertFalse(form.isFinishing());
    }

    @Test
    public void emptyFieldsAMissingPhotoAndAnEmptyCommentAreRefused() throws Exception {
        // permohonan also signs in, so the forms below start with an account.
        PermohonanActivity stnks = permohonan("STNK");
        locate();
        SIMOnlineActivity sim = Robolectric.buildActivity(SIMOnlineActivity.class).setup().get();
        // An SIM form with no KTP is refused before anything is sent.
        click(sim, R.id.buttonKirim);
        refused(sim);

        click(stnks, R.id.fab);
        PermohonanAddActivity stnk = next(stnks, PermohonanAddActivity.class);
        type(stnk, R.id.editTextKTP, "3511000000000001");
        type(stnk, R.id.editTextAlamat, "Jl. Mawar 1");
        // With the Nopol left empty, the STNK form is refused. Once it is typed, the missing photo
        // becomes the reason the form gives instead.
        click(stnk, R.id.buttonKirim);
        refused(stnk);
        type(stnk, R.id.editTextNopol, "P 1234 XY");
        click(stnk, R.id.buttonKirim);
        assertEquals(stnk.getString(R.string.foto_kosong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(stnk.isFinishing());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermohonanTurjawaliAddActivity.class).putExtra("kategori", "TURJAWALI");
        PermohonanTurjawaliAddActivity escort = Robolectric.buildActivity(PermohonanTurjawaliAddActivity.class, intent).setup().get();
        type(escort, R.id.editTextInstansi, "SMAN 1");
        type(escort, R.id.editTextKegiatan, "Karnaval");
        type(escort, R.id.editTextTujuan, "Alun-alun");
        // The escort form is sent with the vehicle count left empty and is refused.
        click(escort, R.id.buttonKirim);
        refused(escort);

        SkckDetailActivity page = Robolectric.buildActivity(SkckDetailActivity.class, new Intent().putExtra("id", "7")).setup().get();
        // An empty comment leaves a dialog showing instead of sending anything.
        click(page, R.id.btnKirimTanggapan);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No recorded call ran a script starting with add_, so none of the refused inputs reached
        // standIn; the failing script name is the assertion message.
        for (ServiceStandIn.Call call : standIn.calls()) {
            assertFalse(call.script, call.script.startsWith("add_"));
        }
    }

    @Test
    public void aBpkbApplicationGoesToTheBpkbListNotTheStnkOne() throws Exception {
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        // The regident screen is opened directly; its row 2 opens the BPKB list, where row 1 would
        // have opened STNK.
        SapaLantasRegidentActivity regident = Robolectric.buildActivity(SapaLantasRegidentActivity.class).setup().get();
        row(regident, R.id.recyclerView, 2).performClick();
        PermohonanActivity bpkbs = next(regident, PermohonanActivity.class);
        locate();
        shadowOf(bpkbs).clickMenuItem(Menu.FIRST);
        PermohonanAddActivity form = fillForm(next(bpkbs, PermohonanAddActivity.class));
        // The same form class serves BPKB, with its photo label changed to match the kategori.
        assertEquals("FOTO BPKB", ((TextView) form.findViewById(R.id.itemFoto)).getText().toString());
        takePhoto(form);
        click(form, R.id.buttonKirim);
        ok();
        waitUntil(() -> list(bpkbs).getAdapter().getItemCount() == 1);
        assertEquals("P 1234 XY", text(row(bpkbs, R.id.recyclerView, 0), R.id.tvNopol));
        // The stnk table stays empty, so the application was stored under BPKB only.
        assertTrue(standIn.all("stnk").isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anStnkApplicationThatFailsToSendIsToldAndKeepsTheForm() throws Exception {
        PermohonanActivity stnks = permohonan("STNK");
        locate();
        click(stnks, R.id.fab);
        PermohonanAddActivity form = fillForm(next(stnks, PermohonanAddActivity.class));
        takePhoto(form);
        // standIn is stopped after the photo is taken, so only the send fails.
        standIn.stop();
        click(form, R.id.buttonKirim);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        // The progress dialog is closed and no answer dialog replaces it; the error shows only as
        // a toast.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFailedRefreshShowsNoOldRowsAndAFailureAfterLeavingIsSafe() throws Exception {
        standIn.insert("antrian_sim", new JSONObject().put("username", "budi01").put("nama", "Budi").put("ktp", "1")
                .put("nomor_antrian", "011").put("status", "1").put("hp", "0").put("alamat", "-").put("verifikasi", "-"));
        standIn.insert("turjawali", new JSONObject().put("username", "budi01").put("nama", "Budi").put("instansi", "SMAN 1")
                .put("tujuan", "-").put("kegiatan", "-").put("hp", "0").put("jumlah_kendaraan", "1").put("alamat", "-")
                .put("status", "0").put("tanggal", "2024-05-03"));
        standIn.insert("bpkb", new JSONObject().put("username", "budi01").put("ktp", "1").put("nopol", "P 1234 XY")
                .put("alamat", "-").put("status", "0").put("verifikasi", "-").put("tanggal", "2024-05-03").put("foto", ""));
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        // Each kategori is paired with the script its list loads from, so the failure is scripted
        // for exactly that list.
        String[][] lists = {{"SIM", "antrian_sim_by_user.php"}, {"TURJAWALI", "turjawali_by_user.php"}, {"BPKB", "bpkb_by_user.php"}};
        for (String[] kategori : lists) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermohonanActivity.class).putExtra("kategori", kategori[0]);
            ActivityController<PermohonanActivity> screen = Robolectric.buildActivity(PermohonanActivity.class, intent).setup();
            RecyclerView rows = list(screen.get());
            // Waiting for one laid-out child as well as one item means the row is really on screen
            // before the failed refresh is meant to clear it.
            waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
            standIn.on(kategori[1], call -> {
                throw new IOException("down");
            });
            // The list itself is a fragment in R.id.content that implements the refresh listener,
            // so refreshing goes through it rather than the activity.
            SwipeRefreshLayout.OnRefreshListener fragment =
                    (SwipeRefreshLayout.OnRefreshListener) screen.get().getSupportFragmentManager().findFragmentById(R.id.content);
            fragment.onRefresh();
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            // After the failed refresh, no rows are left on screen, so the old row was not kept;
            // the kategori is the assertion message.
            assertEquals(kategori[0], 0, rows.getChildCount());

            CountDownLatch left = new CountDownLatch(1); // the answer fails only once the screen is gone
            standIn.on(kategori[1], call -> {
                // The reply waits up to 30 seconds for the latch and then fails, so the failure
                // comes only after the screen is destroyed.
                left.await(30, TimeUnit.SECONDS);
                throw new IOException("down");
            });
            // The call count taken before refreshing lets the wait confirm the request reached
            // standIn before the screen is left.
            long asked = standIn.calls().size();
            fragment.onRefresh();
            waitUntil(() -> standIn.calls().size() > asked);
            screen.pause().stop().destroy();
            left.countDown();
            // The idle gives the failure time to reach the destroyed screen; the test fails if
            // handling it there throws.
            idleFor(500);
            // Clearing toasts makes the next kategori's toast wait need a new toast instead of
            // finding this one.
            ShadowToast.reset();
        }
    }
}
