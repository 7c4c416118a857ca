package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordedor.tapemanis.activity.ListPengaduanActivity;
import org.tordedor.tapemanis.activity.LoginActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.PostingActivity;
import org.tordedor.tapemanis.activity.SapaListActivity;
import org.tordedor.tapemanis.activity.SapaWargaDetailActivity;
import org.tordedor.tapemanis.fragment.FragmentKegiatan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.ServiceStandIn;

/** The Sapa Warga jobs: citizen posts, a post's comments, complaints and Kegiatan. */
public class WargaJobsTest extends AppHarness {

    /**
     * The shadowed location service; tests turn its GPS provider off and on, or clear its last
     * fix, to reach the posting form's location checks.
     */
    private LocationManager locations;

    /**
     * Runs before each test, and some tests call it again to restore the fix after clearing it.
     */
    @Before
    public void placeTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, before any screen starts, so the app's
        // location reads are allowed without a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled as well as given a last fix; one test switches it off to
        // check that a later switch back on is enough.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This fix, latitude -7.9135, is the value the posting tests expect in the stored row's
        // "latitude" field, which differs from the "-7.9" of seeded posts.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-7.9135);
        here.setLongitude(113.8215);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private JSONObject post(String username, String konten) throws Exception {
        return standIn.insert("sapa_warga", new JSONObject().put("username", username).put("nama", "Siti Aminah")
                .put("konten", konten).put("foto", "http://services.example/bws/img_android/jalan.png")
                .put("latitude", "-7.9").put("longitude", "113.8").put("status", "").put("foto_pengguna", ""));
    }

    /** Lays the list out tall enough for every row, as scrolling to its end would bind them. */
    private static View row(RecyclerView list, int position) {
        // Measuring 480 by 20000 pixels exactly makes the RecyclerView lay out, and so bind, far
        // more rows than fit on a phone. Without this, findViewHolderForAdapterPosition returns
        // null for an unbound position and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits for the adapter to hold exactly `count` items, not at least that many. The same view
     * id holds the post list and also the comment list on the detail screen.
     */
    private static RecyclerView posts(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * The home screen's menu grid entry at position 2 opens the all-posts list; row() is needed so
     * that entry is bound before it is clicked.
     */
    private static SapaListActivity allPosts(MainActivityNew home) {
        row(home.findViewById(R.id.recyclerViewMenu), 2).performClick();
        return next(home, SapaListActivity.class);
    }

    /**
     * Menu item 1 of the home screen reveals buttonHaloWarga. The looper is idled so the
     * selection's work has run before the button is clicked.
     */
    private static SapaListActivity ownPosts(MainActivityNew home) {
        shadowOf(home).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(home, R.id.buttonHaloWarga);
        return next(home, SapaListActivity.class);
    }

    /**
     * Clicks the list entry at `item` in the newest dialog, passing it as both position and id.
     * Entry 0 is the camera in the photo dialog and "share" in a post's menu; entry 1 is the
     * gallery.
     */
    private static void choose(int item) {
        Dialog choice = ShadowDialog.getLatestDialog();
        ((AlertDialog) choice).getListView().performItemClick(null, item, item);
    }

    /** Picks "Galeri" in the photo dialog and answers the gallery with a photo. */
    private static void pickFromGallery(Activity screen) {
        // After the gallery entry, the screen must have started an ACTION_PICK for a result, or
        // the assertion fails.
        choose(1);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 40 by 30 blue bitmap is compressed to JPEG at quality 90, so the screen decodes
        // genuine image bytes.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri uri = Uri.parse("content://gallery.example/photo/7");
        // The supplier builds a new stream on each open, so the screen can read the URI more than
        // once.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // This delivers RESULT_OK with the URI as data under the pick's request code; idling then
        // runs whatever the result handler posted.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a dialog's text from the framework's android.R.id.message view. It works on any Dialog
     * returned by ShadowDialog, not only on a shadowed AlertDialog.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private List<ServiceStandIn.Call> calls(String script) {
        return new ArrayList<>(standIn.calls()).stream().filter(c -> c.script.equals(script)).collect(Collectors.toList());
    }


    /**
     * A long post containing '#' and '%' is cut on the card, then shown in full after "continue",
     * with both characters kept as typed.
     */
    @Test
    public void aLongPostWithHashAndPercentShowsWhole() throws Exception {
        user("budi01", "rahasia1");
        // The text is 35 characters plus 8 times 25, so 235 in all.
        String konten = "Lampu #jalan mati, 70% gang gelap. " + "Mohon segera diperbaiki. ".repeat(8);
        post("siti_a", konten);
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        View card = row(posts(list, 1), 0);
        // Collapsed, the card shows characters 0 to 179 followed by "..."; after itemContinue it
        // shows all 235.
        assertEquals(konten.substring(0, 180) + "...", shown(card));
        card.findViewById(R.id.itemContinue).performClick();
        assertEquals(konten, shown(card));
    }

    /**
     * The login screen requests exactly these four permissions in this order. A zero-filled int
     * array counts as all granted, because PERMISSION_GRANTED is 0.
     */
    @Test
    public void theLogInScreenAsksForThePermissionsAndOnceGrantedThePostFormOpensTheCamera() throws Exception {
        user("budi01", "rahasia1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // This login reuses the built login activity, so the granted permissions carry on into the
        // posting form.
        SapaListActivity list = allPosts(login(login, "budi01", "rahasia1"));
        click(list, R.id.fab);
        PostingActivity posting = next(list, PostingActivity.class);
        click(posting, R.id.choicePostImg);
        // Entry 0 of the photo dialog must start the camera capture intent.
        choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(posting).getNextStartedActivityForResult().intent.getAction());
    }

    /**
     * The newer post lists first: after the refresh, position 0 is the photo-less post and
     * position 1 the older post with a photo.
     */
    @Test
    public void aUserReadsAllPostsRefreshesAndSharesOne() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        // The all-posts list carries this title, while the own-posts list carries the user's
        // handle instead.
        assertEquals("Smart Warga", list.getSupportActionBar().getTitle());
        View card = row(posts(list, 1), 0);
        assertEquals("@siti_a", ((TextView) card.findViewById(R.id.username)).getText().toString());

        post("siti_a", "Terima kasih patroli malamnya").put("foto", "");
        list.onRefresh();
        ImageView photo = row(posts(list, 2), 1).findViewById(R.id.itemImg);
        // Waiting until the photo has loaded is what lets the share of position 1 attach it as a
        // stream.
        waitUntil(() -> photo.getDrawable() != null);
        for (int i = 1; i >= 0; i--) {
            row(posts(list, 2), i).findViewById(R.id.imageMenu).performClick();
            choose(0);
            // The started activity is a chooser, and the ACTION_SEND intent travels inside it as
            // EXTRA_INTENT.
            Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(i == 1 ? "Jalan di depan" : "Terima kasih"));
            if (i == 1) {
                assertSharesPhoto(share, photo);
            } else {
                // A post without a photo shares text only, so no stream extra is set.
                assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserPostsWithACameraPhotoAndItShowsInBothLists() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        MainActivityNew home = login("budi01", "rahasia1");
        SapaListActivity list = allPosts(home);
        // Waits for the first load before opening the form, so the later refresh is what brings
        // the second row.
        posts(list, 1);
        click(list, R.id.fab);
        PostingActivity posting = next(list, PostingActivity.class);
        type(posting, R.id.contentEditText, "Pohon tumbang di Jl. Mawar");
        click(posting, R.id.choicePostImg);
        takePhoto(posting);
        // The preview must hold a real bitmap, 40 pixels wide.
        assertEquals(40, ((BitmapDrawable) ((ImageView) posting.findViewById(R.id.imageViewPost)).getDrawable()).getBitmap().getWidth());
        click(posting, R.id.sendPost);
        // ProgressDialog extends AlertDialog, so this waits until the newest alert is the result
        // dialog rather than the sending spinner.
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Data Berhasil Terkirim", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Confirming the success dialog must finish the posting screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posting.isFinishing());
        // The stored latitude is the device fix from placeTheDevice, not a typed value.
        assertEquals("-7.9135", standIn.all("sapa_warga").get(0).getString("latitude"));

        list.onRefresh();
        // After the refresh, the new post sits at position 0 and its photo must load.
        ImageView photo = row(posts(list, 2), 0).findViewById(R.id.itemImg);
        waitUntil(() -> photo.getDrawable() != null);
        SapaListActivity own = ownPosts(home);
        // The own-posts list is titled with the logged-in user's handle.
        assertEquals("Sapa Warga : @budi01", own.getSupportActionBar().getTitle());
        View card = row(posts(own, 1), 0);
        assertEquals("@budi01", ((TextView) card.findViewById(R.id.username)).getText().toString());
        ImageView ownPhoto = card.findViewById(R.id.itemImg);
        waitUntil(() -> ownPhoto.getDrawable() != null);
    }

    /**
     * Sends one comment with a gallery photo and one with text only; each reloads the comment
     * list.
     */
    @Test
    public void aUserCommentsOnAPostWithAndWithoutAPhoto() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        row(posts(list, 1), 0).findViewById(R.id.itemComment).performClick();
        SapaWargaDetailActivity detail = next(list, SapaWargaDetailActivity.class);
        assertEquals("Jalan di depan SD berlubang besar", ((TextView) detail.findViewById(R.id.textViewPengaduan)).getText().toString());

        click(detail, R.id.btnCamera);
        pickFromGallery(detail);
        type(detail, R.id.txtTanggapan, "Ini fotonya");
        click(detail, R.id.btnKirimTanggapan);
        // The first comment's photo must load into its row.
        ImageView photo = row(posts(detail, 1), 0).findViewById(R.id.imageViewTanggapan);
        waitUntil(() -> photo.getDrawable() != null);

        type(detail, R.id.txtTanggapan, "Sudah dilaporkan ke dinas");
        click(detail, R.id.btnKirimTanggapan);
        // With two comments present, the text-only comment sent last is at position 0.
        View comment = row(posts(detail, 2), 0);
        assertEquals("Sudah dilaporkan ke dinas", ((TextView) comment.findViewById(R.id.txtIsiTanggapan)).getText().toString());
        assertEquals("", standIn.all("tanggapan_sapa_warga").get(0).getString("foto"));
    }

    /**
     * A camera result arriving after the detail screen was rebuilt must end in a toast rather than
     * a crash.
     */
    @Test
    public void aPhotoThatComesBackAfterThePageWasRecreatedDoesNotCrashIt() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        row(posts(list, 1), 0).findViewById(R.id.itemComment).performClick();
        // The detail screen is built through a controller from the intent the list started,
        // because only a controller can recreate it.
        ActivityController<SapaWargaDetailActivity> detail = Robolectric.buildActivity(SapaWargaDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        click(detail.get(), R.id.btnCamera);
        ShadowActivity.IntentForResult camera = openCamera(detail.get());
        detail.recreate();
        // The result comes to the recreated instance with no data intent, as happens when the
        // activity that asked for the photo is gone.
        shadowOf(detail.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Twelve seeded comments fill a short list, so scrolling during a reload and during a failing
     * send is exercised.
     */
    @Test
    public void theCommentsScrollWhileReloadingAndASendThatFailsSaysSo() throws Exception {
        user("budi01", "rahasia1");
        JSONObject post = post("siti_a", "Jalan di depan SD berlubang besar");
        for (int i = 1; i <= 12; i++) {
            standIn.insert("tanggapan_sapa_warga", new JSONObject().put("id_sapa_warga", post.getString("id"))
                    .put("username", "siti_a").put("nama", "Siti Aminah").put("tanggapan", "Tanggapan " + i)
                    .put("foto", "").put("foto_pengguna", ""));
        }
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        row(posts(list, 1), 0).findViewById(R.id.itemComment).performClick();
        SapaWargaDetailActivity detail = next(list, SapaWargaDetailActivity.class);
        // The short 300-pixel layout is needed so scrollBy actually moves the list while the
        // refresh replaces its rows.
        RecyclerView comments = shortList(posts(detail, 12));
        detail.onRefresh();
        comments.scrollBy(0, 200);
        shortList(posts(detail, 12));

        standIn.stop();
        type(detail, R.id.txtTanggapan, "Sudah dilaporkan ke dinas");
        // The toasts are cleared so the toast read below can only come from this send.
        ShadowToast.reset();
        click(detail, R.id.btnKirimTanggapan);
        comments.scrollBy(0, 200);
        // The spinner is held by reference so the wait ends when this dialog closes, whatever
        // dialog opens next.
        ProgressDialog sending = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !sending.isShowing());
        // String.valueOf turns a missing toast into "null", which fails the check rather than
        // throwing. The expected text begins with the Volley package name.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley."));
    }

    /** Lays the list out a few rows tall, as on a phone. */
    private static RecyclerView shortList(RecyclerView list) {
        // 300 pixels tall shows only a few rows, unlike row(), which binds them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        return list;
    }

    /**
     * Complaints open from home menu item 5, and the first of the two listed opens in the detail
     * screen with its text, author and photo.
     */
    @Test
    public void aUserOpensHisComplaints() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        shadowOf(home).clickMenuItem(5);
        ListPengaduanActivity complaints = next(home, ListPengaduanActivity.class);
        assertEquals("Pengaduan", complaints.getSupportActionBar().getTitle());
        RecyclerView list = complaints.findViewById(R.id.listPengaduan);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        SapaWargaDetailActivity detail = next(complaints, SapaWargaDetailActivity.class);
        assertEquals("Parkir liar di depan pasar menutup jalan.", ((TextView) detail.findViewById(R.id.textViewPengaduan)).getText().toString());
        assertEquals("@budi01", ((TextView) detail.findViewById(R.id.textViewUser)).getText().toString());
        ImageView photo = detail.findViewById(R.id.imageViewContent);
        waitUntil(() -> photo.getDrawable() != null);

        // a refresh that fails shows none of the old rows
        standIn.on("pengaduan_by_user.php", call -> {
            throw new IOException("down");
        });
        ((SwipeRefreshLayout.OnRefreshListener) complaints.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        // Two calls means the initial load plus this refresh; the short idle then lets the
        // failure's handling run.
        waitUntil(() -> calls("pengaduan_by_user.php").size() == 2);
        idleFor(300);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void aUserSendsAKegiatan() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        placeTheDevice();
        shadowOf(home).clickMenuItem(6);
        FragmentKegiatan kegiatan = next(home, FragmentKegiatan.class);
        type(kegiatan, R.id.editTextKegiatan, "Kerja bakti");
        type(kegiatan, R.id.editTextKeterangan, "Membersihkan selokan RW 3");
        click(kegiatan, R.id.buttonTanggal);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2026, 11, 24) is 24 December, shown and sent as
        // "2026-12-24".
        date.updateDate(2026, 11, 24);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-24", ((EditText) kegiatan.findViewById(R.id.editTextTanggal)).getText().toString());
        click(kegiatan, R.id.imageView);
        pickFromGallery(kegiatan);
        click(kegiatan, R.id.buttonKirim);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message(ShadowDialog.getLatestDialog()).equals("Kegiatan Berhasil Terkirim"));
        JSONObject sent = standIn.all("kegiatan").get(0);
        assertEquals("Kerja bakti", sent.getString("kegiatan"));
        assertEquals("2026-12-24", sent.getString("tanggal"));
        assertEquals("budi01", sent.getString("username"));
        // The gallery photo is stored as an http URL.
        assertTrue(sent.getString("foto").startsWith("http://"));

        standIn.on("addkegiatan.php", call -> {
            throw new IOException("down");
        });
        click(kegiatan, R.id.buttonKirim);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && message(ShadowDialog.getLatestDialog()).equals("Kegiatan Gagal Terkirim"));
        assertEquals(1, standIn.all("kegiatan").size());
    }

    /**
     * Thirteen posts come as a page of 12, then a page of 1; a refresh loads page 1 again.
     */
    @Test
    public void postsComeTwelveToAPageUntilAShortPage() throws Exception {
        user("budi01", "rahasia1");
        for (int i = 1; i <= 13; i++) post("siti_a", "Kabar ke-" + i);
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        RecyclerView posts = posts(list, 12);
        // Binding the last row, index 11, asks for page 2, which brings the total to 13.
        row(posts, 11);
        row(posts(list, 13), 12);
        list.onRefresh();
        posts(list, 12);
        // The page parameters of the three list calls, "1", "2" and "1", join to "121".
        assertEquals("121", calls("all_sapa_warga.php").stream().map(c -> c.get("page")).collect(Collectors.joining()));
    }

    /**
     * A refresh that cannot reach the server must leave no row views beyond what the adapter still
     * holds.
     */
    @Test
    public void aRefreshThatFailsShowsNoStaleRows() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        RecyclerView posts = posts(list, 1);
        waitUntil(() -> posts.getChildCount() == 1);
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        list.onRefresh();
        // One second of looper time lets the failed request's handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The number of laid-out children must match the adapter's count, so no stale row remains
        // on screen.
        assertEquals(posts.getAdapter().getItemCount(), posts.getChildCount());
    }

    /**
     * Only another user has posted, so the user's own list is empty: the empty-state layout shows,
     * the list is GONE, and its add button opens the form.
     */
    @Test
    public void ownPostsLeaveOutOthersAndShowTheEmptyState() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        SapaListActivity own = ownPosts(login("budi01", "rahasia1"));
        waitUntil(() -> own.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, own.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(0, ((RecyclerView) own.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(own, R.id.itemAddPermohonan);
        next(own, PostingActivity.class);
    }

    /**
     * GPS is off when the form opens and on before sending; the post must still go out with the
     * device fix.
     */
    @Test
    public void aPostFormOpenedWithTheGpsOffPostsOnceTheGpsIsOn() throws Exception {
        user("budi01", "rahasia1");
        SapaListActivity list = allPosts(login("budi01", "rahasia1"));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        click(list, R.id.fab);
        PostingActivity posting = next(list, PostingActivity.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        type(posting, R.id.contentEditText, "Pohon tumbang di Jl. Mawar");
        click(posting, R.id.sendPost);
        waitUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Data Berhasil Terkirim", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("-7.9135", standIn.all("sapa_warga").get(0).getString("latitude"));
    }

    /**
     * Each form refuses incomplete input with its own message, and none of the three add scripts
     * is ever called.
     */
    @Test
    public void emptyOrIncompleteInputsAreRefused() throws Exception {
        user("budi01", "rahasia1");
        post("siti_a", "Jalan di depan SD berlubang besar");
        MainActivityNew home = login("budi01", "rahasia1");
        SapaListActivity list = allPosts(home);
        row(posts(list, 1), 0).findViewById(R.id.itemComment).performClick();
        SapaWargaDetailActivity detail = next(list, SapaWargaDetailActivity.class);
        // Sending an empty comment is refused.
        click(detail, R.id.btnKirimTanggapan);
        assertEquals("Tanggapan Masih Kosong", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        click(list, R.id.fab);
        PostingActivity posting = next(list, PostingActivity.class);
        // Sending an empty post is refused with the data_tidak_lengkap message.
        click(posting, R.id.sendPost);
        assertEquals(posting.getString(R.string.data_tidak_lengkap), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // With no last known fix, a post that has content is refused with the latlong message.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        click(list, R.id.fab);
        PostingActivity nowhere = next(list, PostingActivity.class);
        type(nowhere, R.id.contentEditText, "Pohon tumbang di Jl. Mawar");
        click(nowhere, R.id.sendPost);
        assertEquals(posting.getString(R.string.latlong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The fix is restored so the Kegiatan checks below see only their own fields missing.
        placeTheDevice();
        shadowOf(home).clickMenuItem(6);
        FragmentKegiatan kegiatan = next(home, FragmentKegiatan.class);
        type(kegiatan, R.id.editTextKegiatan, "Kerja bakti");
        type(kegiatan, R.id.editTextTanggal, "2026-12-24");
        click(kegiatan, R.id.buttonKirim);
        // With the description still empty, the form reports incomplete data.
        assertEquals("Data Belum Lengkap", message(ShadowDialog.getLatestDialog()));
        type(kegiatan, R.id.editTextKeterangan, "Membersihkan selokan RW 3");
        click(kegiatan, R.id.buttonKirim);
        // Once the text fields are filled, the missing photo is what gets refused.
        assertEquals("Foto Masih Kosong", message(ShadowDialog.getLatestDialog()));
        // The sum is zero only if no comment, post or Kegiatan add script was called.
        assertEquals(0, calls("add_tanggapan_sapa_warga.php").size() + calls("add_sapa_warga.php").size() + calls("addkegiatan.php").size());
    }
}
