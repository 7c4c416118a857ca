/*
 * Robolectric tests of the home screen's work, driven as a user would drive it against
 * ServiceStandIn, which records each script call. Each test seeds tables, logs in through
 * AppHarness, then runs the main looper until rows, dialogs or toasts appear. The helpers count
 * and order the recorded calls. gated() lets a test hold list answers behind a latch and turn them
 * into server errors through the fields gate and down, which the service's own threads read. The
 * seeded data has two posts per list, so n added posts plus 2 decide the page sizes the tests
 * expect.
 */
package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordedor.tapemanis.activity.EditProfilActivity;
import org.tordedor.tapemanis.activity.FragmentToActivity;
import org.tordedor.tapemanis.activity.LoginActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.PesanActivity;
import org.tordedor.tapemanis.activity.SapaPolisiDetailActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import standin.ServiceStandIn;

/** The home jobs: the Sapa Polisi feed and its posts, Info Polres, the profile, password, notifications, logout. */
public class HomeJobsTest extends AppHarness {

    /**
     * The preference file where the app keeps the logged-in user; the tests read it and clear it.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so views inside fragments are found too.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Titles run "Kabar 1" to "Kabar n" in insert order, and the lists show the newest first, so
     * "Kabar n" lands at row 0.
     */
    private void addPosts(String table, int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            standIn.insert(table, new JSONObject().put("judul", "Kabar " + i).put("konten", "Isi kabar " + i)
                    .put("foto", "http://services.example/bws/img_android/kabar.png").put("nama", "Bripda Sari")
                    .put("latitude", "").put("longitude", "").put("status", "1").put("nrp", "9001")
                    .put("foto_petugas", ""));
        }
    }

    private long calls(String script) {
        return standIn.calls().stream().filter(call -> call.script.equals(script)).count();
    }

    /** The pages asked of the script so far, in order. */
    private String pages(String script) {
        // Joins the page parameters in order; pages 1 then 2 give "12".
        return standIn.calls().stream().filter(call -> call.script.equals(script)).map(call -> call.get("page"))
                .collect(Collectors.joining());
    }

    /**
     * Starts at zero, so await returns at once; a test swaps in CountDownLatch(1) to hold answers.
     * volatile because the service's handler threads read it.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0);
    private volatile boolean down;

    /** The list script answers the table's page once the gate is open, and a server error while down. */
    private void gated(String script, String table) {
        standIn.on(script, call -> {
            // After 30 s the wait gives up and answers anyway, so a test that forgets countDown
            // does not hang.
            gate.await(30, TimeUnit.SECONDS);
            // Thrown after the wait, so a held request fails when down is set before the gate
            // opens.
            if (down) throw new IOException("down");
            return ServiceStandIn.page(standIn.all(table), call.get("page"));
        });
    }

    private static long dispatchers() {
        // Counts Volley's live dispatcher threads. Each queue runs four by default, which is the
        // drop the thread test expects when the feed's view goes.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    private static Intent open(String from) {
        // The "from" extra picks what FragmentToActivity hosts; the tests use "info_polres" and
        // "pass".
        return new Intent(RuntimeEnvironment.getApplication(), FragmentToActivity.class).putExtra("from", from);
    }

    /** Scrolls the list until the row at the position shows, as a user does, and gives that row. */
    private static View row(RecyclerView list, int position) {
        waitUntil(() -> {
            // Scrolling sits inside the loop because layout only happens while the looper idles,
            // so it is retried until the row is laid out.
            list.scrollToPosition(position);
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static View lastRow(RecyclerView list) {
        // Asking for the last row is what makes the adapter report the bottom and load the next
        // page.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    private static void waitForRows(RecyclerView list, int count) {
        // Also requires a child, so the rows are laid out and not merely counted.
        waitUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
    }

    /** Opens the row's share menu, picks its one entry and answers the chooser it opens. */
    private static Intent share(Activity screen, View row) throws Exception {
        ImageView photo = row.findViewById(R.id.itemImg);
        // The share reads the shown picture, so it waits until the image has loaded and has a
        // height.
        waitUntil(() -> photo.getDrawable() != null && photo.getHeight() > 0);
        row.findViewById(R.id.imageMenu).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The share goes out as a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertSharesPhoto(send, photo);
        return send;
    }

    private static AlertDialog dialogSaying(String message) {
        // String.valueOf keeps a null message from throwing while the wait loops.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Calls the content fragment's onRefresh directly, as a swipe would, without a gesture.
     */
    private static void pullToRefresh(MainActivityNew home) {
        ((SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
    }

    private static void menu(MainActivityNew home, int item) {
        // The looper is idled so the fragment switch the menu item starts is done before the
        // caller looks.
        shadowOf(home).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFeedPagesRefreshesAndSharesAPost() throws Exception {
        // 11 posts plus the 2 seeded make 13: the first page shows 12 rows, and the bottom loads
        // the oldest seeded post as row 13.
        addPosts("sapa_polisi", 11);
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitForRows(feed, 12);
        assertEquals("\"Kabar 11\"", text(row(feed, 0), R.id.itemJudulPost));
        lastRow(feed);
        waitForRows(feed, 13);
        assertEquals("\"Operasi Zebra\"", text(lastRow(feed), R.id.itemJudulPost));

        // The new post is also titled "Kabar 1". Refreshing reloads only page 1, so the count
        // falls back to 12, with the new post first.
        addPosts("sapa_polisi", 1);
        pullToRefresh(home);
        waitForRows(feed, 12);
        assertEquals("\"Kabar 1\"", text(row(feed, 0), R.id.itemJudulPost));

        Intent send = share(home, row(feed, 0));
        // The shared text is the quoted title, a blank line, the content, a blank line and "- "
        // with the author.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("\"Kabar 1\"\n\nIsi kabar 1\n\n- Bripda Sari"));
    }

    @Test
    public void aPolicePostShowsItsCommentsAndTakesNewOnes() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitForRows(feed, 2);
        // With no added posts, row 0 is seeded post 102, which the detail screen opens.
        row(feed, 0).findViewById(R.id.itemComment).performClick();
        SapaPolisiDetailActivity post = next(home, SapaPolisiDetailActivity.class);
        assertEquals("\"Patroli Malam\"", text(post, R.id.itemJudulPost));
        assertEquals("Aipda Rudi (82030456)", text(post, R.id.itemAuthor));
        assertEquals("@82030456", text(post, R.id.itemUsername));
        assertEquals(View.VISIBLE, post.findViewById(R.id.itemImg).getVisibility());
        TextView konten = post.findViewById(R.id.itemPost);
        // The content holds one tag, drawn in colorPrimary, and tapping it shows its word in a
        // toast.
        ClickableSpan[] tags = ((Spanned) konten.getText()).getSpans(0, konten.length(), ClickableSpan.class);
        assertEquals(1, tags.length);
        TextPaint paint = new TextPaint();
        tags[0].updateDrawState(paint);
        assertEquals(post.getResources().getColor(R.color.colorPrimary), paint.getColor());
        tags[0].onClick(konten);
        assertEquals("kamtibmas", ShadowToast.getTextOfLatestToast());

        RecyclerView comments = post.findViewById(R.id.recyclerView);
        // Waits for the comment load to end, so that 0 below means an empty list and not one still
        // loading.
        waitUntil(() -> calls("tanggapan_by_sapa_polisi.php") == 1 && !((SwipeRefreshLayout) post.findViewById(R.id.contentContainer)).isRefreshing());
        assertEquals(0, comments.getAdapter().getItemCount());
        // The first comment carries a camera photo, and the second is text only.
        click(post, R.id.itemCamera);
        takePhoto(post);
        ((EditText) post.findViewById(R.id.commentText)).setText("Terima kasih, Pak");
        click(post, R.id.sendCommentImg);
        waitForRows(comments, 1);
        ((EditText) post.findViewById(R.id.commentText)).setText("Semoga aman selalu");
        click(post, R.id.sendCommentImg);
        waitForRows(comments, 2);
        // The newest comment shows first.
        assertEquals("Semoga aman selalu", text(row(comments, 0), R.id.txtIsiTanggapan));
        assertEquals("Budi Santoso", text(row(comments, 1), R.id.textNamaUserTanggapan));
        // Of the two stored comments, one has an empty foto and one has a URL.
        List<JSONObject> sent = standIn.where("tanggapan_sapa_polisi", "id_sapa_polisi", "102");
        assertEquals("", sent.get(0).getString("foto"));
        assertTrue(sent.get(1).getString("foto").startsWith("http://"));
    }

    @Test
    public void aCommentThatFailsToSendIsToldAndLeavesNoStaleRows() throws Exception {
        standIn.insert("tanggapan_sapa_polisi", new JSONObject().put("id_sapa_polisi", "102").put("username", "siti_a")
                .put("nama", "Siti Aminah").put("tanggapan", "Terima kasih").put("foto", "").put("foto_pengguna", ""));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SapaPolisiDetailActivity.class)
                .putExtra("post_id", "102").putExtra("judul", "Patroli Malam").putExtra("foto", "");
        SapaPolisiDetailActivity post = Robolectric.buildActivity(SapaPolisiDetailActivity.class, open).setup().get();
        RecyclerView comments = post.findViewById(R.id.recyclerView);
        waitForRows(comments, 1);
        // Port 1 makes every request through the proxy fail to connect.
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        ((EditText) post.findViewById(R.id.commentText)).setText("Semoga aman selalu");
        click(post, R.id.sendCommentImg);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The failure is shown as a toast of the Volley error.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("com.android.volley."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second of layout, rows shown equal rows counted, so no row is left over from the
        // failed send.
        assertEquals(comments.getAdapter().getItemCount(), comments.getChildCount());
    }

    @Test
    public void aCameraPhotoThatReturnsToARecreatedPostPageDoesNotCrashIt() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SapaPolisiDetailActivity.class)
                .putExtra("post_id", "102").putExtra("judul", "Patroli Malam").putExtra("foto", "");
        ActivityController<SapaPolisiDetailActivity> post = Robolectric.buildActivity(SapaPolisiDetailActivity.class, open).setup();
        click(post.get(), R.id.itemCamera);
        ShadowActivity.IntentForResult camera = openCamera(post.get());
        // The screen is rebuilt between starting the camera and getting its result, as after a
        // rotation; the result reaches the new instance.
        post.recreate();
        shadowOf(post.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The new instance reports the photo as not taken instead of crashing.
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void infoPolresListsTheInfoPostsPagedAndSharesOne() throws Exception {
        addPosts("info", 11);
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView menu = home.findViewById(R.id.recyclerViewMenu);
        waitUntil(() -> menu.getChildCount() > 0);
        // Menu entry 0 opens Info Polres.
        menu.getChildAt(0).performClick();
        FragmentToActivity info = next(home, FragmentToActivity.class);
        assertEquals("Info Polres", info.getSupportActionBar().getTitle());
        RecyclerView list = info.findViewById(R.id.recyclerView);
        // 11 plus 2 seeded: 12 rows on page 1, and the 13th arrives once the bottom shows.
        waitForRows(list, 12);
        lastRow(list);
        waitForRows(list, 13);
        View first = row(list, 0);
        assertEquals("Sample Precinct", text(first, R.id.itemAuthor));
        Intent send = share(info, first);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("\"Kabar 11\"\n\nIsi kabar 11\n\n- Sample Precinct"));
    }


    @Test
    public void aLongPostShowsWholeWithHashAndPercentAndARecycledRowStartsCollapsed() throws Exception {
        // Both contents run past 180 characters and contain '#' and '%', which must survive the
        // WebView.
        String older = "Operasi #patuh: 100% kendaraan diperiksa. " + "Mohon bawa SIM dan STNK. ".repeat(8);
        String newer = "Razia #malam: 50% pelanggar tanpa helm. " + "Jaga keselamatan di jalan. ".repeat(8);
        for (String[] post : new String[][]{{"sapa_polisi", older}, {"sapa_polisi", newer}, {"info", newer}}) {
            standIn.insert(post[0], new JSONObject().put("judul", "Razia").put("konten", post[1])
                    .put("foto", "http://services.example/bws/img_android/kabar.png").put("nama", "Bripda Sari")
                    .put("latitude", "").put("longitude", "").put("status", "1").put("nrp", "9001").put("foto_petugas", ""));
        }
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitForRows(feed, 4);
        View card = row(feed, 0);
        // A long post shows its first 180 characters followed by "...".
        assertEquals(newer.substring(0, 180) + "...", shown(card));
        card.findViewById(R.id.itemContinue).performClick();
        assertEquals(newer, shown(card));
        // the expanded card bound again for the older long post, as scrolling does
        ((RecyclerView.Adapter) feed.getAdapter()).bindViewHolder(feed.getChildViewHolder(card), 1);
        // Binding the row to another post resets it to collapsed with its label, so the expanded
        // state does not carry over to a reused row.
        assertEquals("continue reading", text(card, R.id.itemContinue));
        card.findViewById(R.id.itemContinue).performClick();
        assertEquals(older, shown(card));

        RecyclerView menu = home.findViewById(R.id.recyclerViewMenu);
        menu.getChildAt(0).performClick();
        RecyclerView info = next(home, FragmentToActivity.class).findViewById(R.id.recyclerView);
        waitForRows(info, 3);
        // Info Polres cuts long posts the same way.
        assertEquals(newer.substring(0, 180) + "...", shown(row(info, 0)));
    }

    @Test
    public void anEditedProfileIsSentAndShown() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        // Menu item 1 is the profile tab.
        menu(home, 1);
        click(home, R.id.layout_edit_profil);
        EditProfilActivity edit = next(home, EditProfilActivity.class);
        ((EditText) edit.findViewById(R.id.editTextNama)).setText("Budi Santosa");
        ((EditText) edit.findViewById(R.id.editTextKTP)).setText("3511000000000002");
        shadowOf(edit).clickMenuItem(R.id.navigation_selesai_edit);
        // The dialog appears only after the server answers, so the row is already updated when it
        // is read.
        dialogSaying("Data Berhasil Disimpan");
        JSONObject saved = standIn.where("pengguna", "username", "budi01").get(0);
        assertEquals("Budi Santosa", saved.getString("nama"));
        assertEquals("3511000000000002", saved.getString("ktp"));

        edit.finish();
        pullToRefresh(home);
        assertEquals("Budi Santosa", text(home, R.id.editTextNama));
        // A new edit screen reads the stored profile, which now holds the new KTP.
        EditProfilActivity again = Robolectric.buildActivity(EditProfilActivity.class).setup().get();
        assertEquals("3511000000000002", text(again, R.id.editTextKTP));
    }

    @Test
    public void aProfileEditTheServerNeverGetsLeavesTheStoredProfile() throws Exception {
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        EditProfilActivity edit = Robolectric.buildActivity(EditProfilActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.editTextNama)).setText("Budi Santosa");
        // With the service stopped, the save fails, and the stored name must stay the old one.
        standIn.stop();
        shadowOf(edit).clickMenuItem(R.id.navigation_selesai_edit);
        ProgressDialog saving = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The progress dialog closing marks the end of the attempt.
        waitUntil(() -> !saving.isShowing());
        assertEquals("Budi Santoso", prefs().getString("nama", null));
    }

    @Test
    public void aChangedPasswordIsTheOneThatLogsIn() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        menu(home, 1);
        click(home, R.id.layout_edit_password);
        FragmentToActivity pass = next(home, FragmentToActivity.class);
        ((EditText) pass.findViewById(R.id.editTextPassLama)).setText("rahasia1");
        ((EditText) pass.findViewById(R.id.editTextPassBaru)).setText("melati99");
        ((EditText) pass.findViewById(R.id.editTextKonfirmPass)).setText("melati99");
        click(pass, R.id.buttonUbahPass);
        // OK on the saved dialog closes the password screen.
        dialogSaying("Data Berhasil Disimpan").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pass.isFinishing());

        // Clearing the stored login stops the log-in screen from skipping straight to home.
        prefs().edit().clear().commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("budi01");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("rahasia1");
        click(login, R.id.buttonLogin);
        // The old password is refused with a toast and the user stays logged out; the new password
        // then logs in.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(prefs().getBoolean("loggedin", false));
        login("budi01", "melati99");
    }

    @Test
    public void pushMessagesAreShownStoredAndListed() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        String[][] messages = {{"Razia", "Razia kendaraan malam ini"}, {"SIM Keliling", "Sabtu di alun-alun"}};
        for (String[] message : messages) {
            // Each message opens PesanActivity as a push would, with its title and body as extras.
            Intent push = new Intent(RuntimeEnvironment.getApplication(), PesanActivity.class)
                    .putExtra("title", message[0]).putExtra("body", message[1]);
            PesanActivity pesan = Robolectric.buildActivity(PesanActivity.class, push).setup().get();
            assertEquals(message[0], text(pesan, R.id.judul_pesan));
            assertEquals(message[1], text(pesan, R.id.konten_pesan));
        }
        // Menu item 2 lists the stored messages in the order they arrived.
        menu(home, 2);
        RecyclerView list = home.findViewById(R.id.listNotif);
        waitForRows(list, 2);
        assertEquals("Razia", text(list.getChildAt(0), R.id.judulNotif));
        assertEquals("Sabtu di alun-alun", text(list.getChildAt(1), R.id.txtIsiNotif));
    }

    @Test
    public void logoutClearsTheUserAndAsksForLoginAgain() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        // Menu item 8 logs out, empties the preference file and opens log-in.
        menu(home, 8);
        assertTrue(home.isFinishing());
        assertTrue(prefs().getAll().isEmpty());
        LoginActivity login = next(home, LoginActivity.class);
        assertFalse(login.isFinishing());
        // A fresh log-in screen stays open and starts nothing but the permission request.
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(start.isFinishing());
        assertNoScreenStarted(start);
    }

    @Test
    public void pagingStopsOnAnEmptyPage() throws Exception {
        // 10 plus 2 seeded fill page 1 exactly, so page 2 comes back empty.
        addPosts("sapa_polisi", 10);
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        waitForRows(feed, 12);
        lastRow(feed);
        waitUntil(() -> calls("all_sapa_polisi.php") == 2 && !((SwipeRefreshLayout) home.findViewById(R.id.swipeToRefresh)).isRefreshing());
        feed.setItemViewCacheSize(0); // the last row is bound again when it shows again, as after a long scroll
        row(feed, 0);
        lastRow(feed);
        waitUntil(() -> !((SwipeRefreshLayout) home.findViewById(R.id.swipeToRefresh)).isRefreshing());
        // Showing the bottom again asks nothing more after the empty page, and the list stays
        // visible instead of switching to the empty view.
        assertEquals(2, calls("all_sapa_polisi.php"));
        assertEquals(12, feed.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, feed.getVisibility());
    }

    @Test
    public void withNoPostsTheEmptyStateShows() throws Exception {
        // With both tables empty, the feed and Info Polres each show their empty view and hide the
        // list.
        standIn.table("sapa_polisi").clear();
        standIn.table("info").clear();
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        waitUntil(() -> home.findViewById(R.id.layoutEmptySapaPolisi).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("Belum ada kabar dari Sapa Polisi", text(home, R.id.sapa_head_polisi));
        Intent intent = new Intent(home, FragmentToActivity.class).putExtra("from", "info_polres");
        FragmentToActivity info = Robolectric.buildActivity(FragmentToActivity.class, intent).setup().get();
        waitUntil(() -> info.findViewById(R.id.layoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void refusedInputSendsNothing() throws Exception {
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SapaPolisiDetailActivity.class)
                .putExtra("post_id", "102").putExtra("judul", "Patroli Malam").putExtra("foto", "");
        SapaPolisiDetailActivity post = Robolectric.buildActivity(SapaPolisiDetailActivity.class, open).setup().get();
        // An empty comment is refused with a dialog before anything is sent.
        click(post, R.id.sendCommentImg);
        assertEquals(post.getString(R.string.tanggapan_kosong), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        EditProfilActivity edit = Robolectric.buildActivity(EditProfilActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.editTextHP)).setText("");
        shadowOf(edit).clickMenuItem(R.id.navigation_selesai_edit);
        assertEquals(edit.getString(R.string.data_tidak_lengkap), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        Intent from = new Intent(RuntimeEnvironment.getApplication(), FragmentToActivity.class).putExtra("from", "pass");
        FragmentToActivity pass = Robolectric.buildActivity(FragmentToActivity.class, from).setup().get();
        ((EditText) pass.findViewById(R.id.editTextPassLama)).setText("rahasia1");
        // A missing new password is refused; then a mismatched confirmation is refused with a
        // toast.
        click(pass, R.id.buttonUbahPass);
        assertEquals(pass.getString(R.string.data_tidak_lengkap), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ((EditText) pass.findViewById(R.id.editTextPassBaru)).setText("melati99");
        ((EditText) pass.findViewById(R.id.editTextKonfirmPass)).setText("melati98");
        click(pass, R.id.buttonUbahPass);
        assertEquals("Password Baru Tidak Sama. Silahkan Ulangi Lagi", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // None of the three saving scripts was called.
        assertEquals(0, calls("add_tanggapan_sapa_polisi.php") + calls("edit_pengguna.php") + calls("edit_password_pengguna.php"));
    }

    @Test
    public void theFeedAsksEachPageOnceAgainAfterAFailureAndAFailedRefreshShowsNoRows() throws Exception {
        // 23 plus 2 seeded make 25 posts: pages of 12, 12 and 1.
        addPosts("sapa_polisi", 23);
        gated("all_sapa_polisi.php", "sapa_polisi");
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView feed = home.findViewById(R.id.recyclerView);
        SwipeRefreshLayout spinner = home.findViewById(R.id.swipeToRefresh);
        waitForRows(feed, 12);
        feed.setItemViewCacheSize(0);
        gate = new CountDownLatch(1); // the bottom shows twice while page 2 is on its way
        lastRow(feed);
        row(feed, 0);
        row(feed, 11);
        gate.countDown();
        waitUntil(() -> feed.getAdapter().getItemCount() >= 24 && !spinner.isRefreshing());
        idleFor(300);
        // Page 2 was asked only once although the bottom showed twice while it was held.
        assertEquals("12", pages("all_sapa_polisi.php"));

        // Page 3 fails; the next bottom asks page 3 again and gets the last post.
        down = true;
        lastRow(feed);
        waitUntil(() -> !spinner.isRefreshing());
        down = false;
        row(feed, 0);
        lastRow(feed); // page 3 again, with the last post (page 4 would be empty)
        waitUntil(() -> feed.getAdapter().getItemCount() == 25 && !spinner.isRefreshing());

        // A refresh that fails leaves the list with no rows at all.
        down = true;
        long asked = calls("all_sapa_polisi.php");
        pullToRefresh(home);
        waitUntil(() -> calls("all_sapa_polisi.php") > asked);
        idleFor(300);
        assertEquals(0, feed.getAdapter().getItemCount());
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void infoPolresAsksAPageOnceAndARefreshDropsThePageOnItsWay() throws Exception {
        // 11 plus 2 seeded: page 1 has 12 posts and page 2 has 1.
        addPosts("info", 11);
        gated("all_info.php", "info");
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        FragmentToActivity info = Robolectric.buildActivity(FragmentToActivity.class, open("info_polres")).setup().get();
        RecyclerView list = info.findViewById(R.id.recyclerView);
        waitForRows(list, 12);
        list.setItemViewCacheSize(0);
        gate = new CountDownLatch(1);
        lastRow(list);
        row(list, 0);
        row(list, 11);
        ((SwipeRefreshLayout.OnRefreshListener) info.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh clears the list at once, while page 2 is still held.
        assertEquals(0, list.getChildCount());
        gate.countDown();
        waitUntil(() -> calls("all_info.php") >= 3 && list.getAdapter().getItemCount() >= 12);
        idleFor(300);
        // Pages asked: 1, then 2 from the bottom, then 1 from the refresh. The count of 12 shows
        // that the held page 2 was dropped when it arrived.
        assertEquals("121", pages("all_info.php"));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("\"Kabar 11\"", text(row(list, 0), R.id.itemJudulPost));
    }

    @Test
    public void aListsRequestThreadsEndWithItsView() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        waitForRows(home.findViewById(R.id.recyclerView), 2);
        // The baseline once the feed's requests have ended.
        long shown = dispatchers();
        ActivityController<FragmentToActivity> info = Robolectric.buildActivity(FragmentToActivity.class, open("info_polres")).setup();
        waitForRows(info.get().findViewById(R.id.recyclerView), 2);
        // Closing Info Polres ends its queue's threads.
        info.pause().stop().destroy();
        waitUntil(() -> dispatchers() <= shown);
        // Leaving the feed tab ends the feed's queue, four threads fewer than the baseline.
        menu(home, 1); // the feed's view goes
        waitUntil(() -> dispatchers() <= shown - 4);
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndAnAnswerAfterLeavingIsSafe() throws Exception {
        user("budi01", "rahasia1");
        login("budi01", "rahasia1");
        ActivityController<FragmentToActivity> screen = Robolectric.buildActivity(FragmentToActivity.class, open("pass")).setup();
        FragmentToActivity pass = screen.get();
        ((EditText) pass.findViewById(R.id.editTextPassLama)).setText("salah123");
        ((EditText) pass.findViewById(R.id.editTextPassBaru)).setText("melati99");
        ((EditText) pass.findViewById(R.id.editTextKonfirmPass)).setText("melati99");
        click(pass, R.id.buttonUbahPass);
        String saved = pass.getString(R.string.data_disimpan);
        // Waits for either outcome, so a wrong acceptance fails on the assertion below instead of
        // timing out.
        waitUntil(() -> ShadowToast.getLatestToast() != null
                || saved.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("Password Lama Salah. Silahkan Ulangi Lagi", ShadowToast.getTextOfLatestToast());
        assertFalse(pass.isFinishing());

        ((EditText) pass.findViewById(R.id.editTextPassLama)).setText("rahasia1");
        click(pass, R.id.buttonUbahPass);
        // The screen is destroyed before the answer arrives; the server still saves the new
        // password.
        screen.pause().stop().destroy();
        waitUntil(() -> standIn.where("pengguna", "username", "budi01").get(0).optString("password").equals("melati99"));
        // Leaves the late answer time to reach the destroyed screen, which must not crash the
        // test.
        idleFor(500);
    }
}
