/*
 * Robolectric tests that drive the traffic-service screens after logging in, and read results back
 * from rendered rows, dialogs, toasts, intents and the records standIn holds. Most tests reach a
 * screen through the home helpers and click rows laid out by row. They pass the started activity's
 * class to next and use waitUntil to hold until asynchronous loads settle. standIn is seeded with
 * insert before a screen opens and read with all afterwards to check what was sent. The later
 * tests pin the paging, refresh and location rules.
 */
package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordedor.tapemanis.activity.DikyasaActivity;
import org.tordedor.tapemanis.activity.LakaLantasActivity;
import org.tordedor.tapemanis.activity.LakaLantasDetalActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.activity.SapaCepatActivity;
import org.tordedor.tapemanis.activity.SapaLantasActivity;
import org.tordedor.tapemanis.activity.SapaLantasRegidentActivity;
import org.tordedor.tapemanis.activity.SapaMedsosActivity;
import org.tordedor.tapemanis.activity.WebView;

import java.time.Duration;

/** Sapa Lantas (Laka Lantas, Dikyasa, Regident, Turjawali), Sapa Cepat and Media Sosial. */
public class LantasJobsTest extends AppHarness {

    /** The row at the position of the screen's list, laid out as on a phone. */
    private static View row(Activity screen, int list, int position) {
        RecyclerView recyclerView = screen.findViewById(list);
        // Measuring with spec 0 (UNSPECIFIED) and laying out at 1080 by 4000 pixels binds holders
        // for the positions that fit; findViewHolderForAdapterPosition returns null for a position
        // with no bound holder, so a position beyond that would fail on itemView.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1080, 4000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter items rather than on-screen children, so it reflects loaded data before any
     * layout; it always reads R.id.recyclerView, so it cannot serve screens whose list is
     * R.id.listPengaduan.
     */
    private static int count(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button such as DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, then idles the
     * main looper so work the click posts runs before the test checks toasts, dialogs or
     * finishing.
     */
    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same credentials go to user and to login, so the two calls must keep matching; the Sapa
     * Cepat test expects username budi01 in the record it sends.
     */
    private MainActivityNew home() throws Exception {
        user("budi01", "rahasia1");
        return login("budi01", "rahasia1");
    }

    private SapaLantasActivity sapaLantas() throws Exception {
        MainActivityNew home = home();
        // clickMenuItem takes a menu item id; id 3 of the home options menu leads to Sapa Lantas.
        shadowOf(home).clickMenuItem(3);
        return next(home, SapaLantasActivity.class);
    }

    @Test
    public void sapaLantasOpensItsFourUnits() throws Exception {
        SapaLantasActivity menu = sapaLantas();
        // no location yet: the screen offers the settings once, not once a row
        int asked = 0;
        // getShownDialogs also keeps dialogs already dismissed, so only those still showing are
        // counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) asked++;
        }
        assertEquals(1, asked);
        // Rows 0 to 2 each start a different activity; row 3 starts PermohonanActivity with
        // kategori TURJAWALI, the screen the Regident rows open with other kategori values.
        row(menu, R.id.recyclerView, 0).performClick();
        next(menu, LakaLantasActivity.class);
        row(menu, R.id.recyclerView, 1).performClick();
        next(menu, DikyasaActivity.class);
        row(menu, R.id.recyclerView, 2).performClick();
        next(menu, SapaLantasRegidentActivity.class);
        row(menu, R.id.recyclerView, 3).performClick();
        assertEquals("TURJAWALI", next(menu, PermohonanActivity.class).getIntent().getStringExtra("kategori"));
    }

    @Test
    public void anAccidentCaseOpensWithItsProgress() throws Exception {
        SapaLantasActivity menu = sapaLantas();
        row(menu, R.id.recyclerView, 0).performClick();
        LakaLantasActivity cases = next(menu, LakaLantasActivity.class);
        // The base data holds two accident cases, and with only these loaded the load-more button
        // stays hidden, unlike the full page of 12 in pageThrough.
        waitUntil(() -> count(cases) == 2);
        assertEquals(View.GONE, cases.findViewById(R.id.imageLoadMore).getVisibility());
        // Row 1 is the older case, so rows run newest first; its perkara becomes the detail title
        // and its lokasi fills layoutDetail.
        View older = row(cases, R.id.recyclerView, 1);
        assertEquals("Nomor LP : LP/12/III/2024/Lantas", text(older, R.id.itemNomorLP));
        older.performClick();
        LakaLantasDetalActivity detail = next(cases, LakaLantasDetalActivity.class);
        assertEquals("Tabrakan sepeda motor", detail.getSupportActionBar().getTitle());
        assertEquals("Lokasi : Jl. Raya Situbondo km 3", text(detail.findViewById(R.id.layoutDetail), R.id.itemLokasi));
        // The detail screen loads its own progress list of two steps; row 1 holds the second.
        waitUntil(() -> count(detail) == 2);
        assertEquals("Olah tempat kejadian perkara", text(row(detail, R.id.recyclerView, 1), R.id.itemPerkara));
    }

    @Test
    public void dikyasaShowsItsPosts() throws Exception {
        SapaLantasActivity menu = sapaLantas();
        row(menu, R.id.recyclerView, 1).performClick();
        DikyasaActivity dikyasa = next(menu, DikyasaActivity.class);
        // Two base posts; row 0, the newest, shows the author and the post text.
        waitUntil(() -> count(dikyasa) == 2);
        View newest = row(dikyasa, R.id.recyclerView, 0);
        assertEquals("Pasar Induk", text(newest, R.id.itemAuthor));
        assertEquals("Pemasangan rambu dan marka jalan di sekitar pasar", text(newest, R.id.itemPost));
    }

    @Test
    public void aRecycledDikyasaRowStartsCollapsed() throws Exception {
        // Both texts repeat a sentence five times, making them long enough to offer itemContinue;
        // with the two base posts the list holds 4 rows, and newer, inserted last, sits at
        // position 0.
        String older = "Sosialisasi helm SNI di SMP Negeri 2. " + "Pelajar diajak tertib berlalu lintas. ".repeat(5);
        String newer = "Patroli sekolah pagi hari. " + "Petugas mengatur penyeberangan siswa. ".repeat(5);
        for (String kegiatan : new String[]{older, newer}) {
            standIn.insert("dikyasa", new JSONObject().put("tanggal", "2024-06-01").put("foto", "")
                    .put("tujuan", "Sekolah").put("kegiatan", kegiatan));
        }
        SapaLantasActivity menu = sapaLantas();
        row(menu, R.id.recyclerView, 1).performClick();
        DikyasaActivity dikyasa = next(menu, DikyasaActivity.class);
        waitUntil(() -> count(dikyasa) == 4);
        View card = row(dikyasa, R.id.recyclerView, 0);
        // Expanding the newest card shows the full newer text.
        card.findViewById(R.id.itemContinue).performClick();
        assertEquals(newer, text(card, R.id.itemPost));
        // the expanded card bound again for the older long post, as scrolling does
        RecyclerView list = dikyasa.findViewById(R.id.recyclerView);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(list.getChildViewHolder(card), 1);
        // After the holder is rebound to position 1 the label reads continue reading again, so the
        // expanded state does not carry over to a recycled holder; one more tap shows the full
        // older text.
        assertEquals("continue reading", text(card, R.id.itemContinue));
        card.findViewById(R.id.itemContinue).performClick();
        assertEquals(older, text(card, R.id.itemPost));
    }

    @Test
    public void regidentOpensSimStnkAndBpkb() throws Exception {
        SapaLantasActivity menu = sapaLantas();
        row(menu, R.id.recyclerView, 2).performClick();
        SapaLantasRegidentActivity regident = next(menu, SapaLantasRegidentActivity.class);
        // Rows 0, 1 and 2 map in that order to SIM, STNK and BPKB, each passed as the kategori
        // extra of PermohonanActivity.
        String[] kategori = {"SIM", "STNK", "BPKB"};
        for (int i = 0; i < 3; i++) {
            row(regident, R.id.recyclerView, i).performClick();
            assertEquals(kategori[i], next(regident, PermohonanActivity.class).getIntent().getStringExtra("kategori"));
        }
    }

    /** Sapa Cepat from the home menu, with the device at a known place or with no location. */
    private SapaCepatActivity sapaCepat(boolean located) throws Exception {
        if (located) {
            // The location is simulated through the shadow LocationManager at latitude -7.91,
            // longitude 113.82; the send test expects these values back as strings.
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(-7.91);
            here.setLongitude(113.82);
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).simulateLocation(here);
        }
        MainActivityNew home = home();
        // Sapa Cepat is row 6 of the home screen's own menu list, not an options menu item.
        row(home, R.id.recyclerViewMenu, 6).performClick();
        return next(home, SapaCepatActivity.class);
    }

    @Test
    public void sapaCepatSendsTheIncidentWithThePlaceAndTheUser() throws Exception {
        SapaCepatActivity sapaCepat = sapaCepat(true);
        // Row 5 of listPengaduan is the Pembunuhan incident; clicking it opens a confirmation
        // whose positive button sends.
        row(sapaCepat, R.id.listPengaduan, 5).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        tap(confirm, DialogInterface.BUTTON_POSITIVE);
        // the progress dialog shows first, then the confirmation
        waitUntil(() -> sapaCepat.getString(R.string.sukses_kirim).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // This is the first record standIn received. Latitude and longitude arrive as strings, and
        // username, nama, alamat and hp are joined with spaces into one comparison.
        JSONObject sent = standIn.all("sapa_cepat").get(0);
        assertEquals("Pembunuhan", sent.getString("kejadian"));
        assertEquals("-7.91", sent.getString("latitude"));
        assertEquals("113.82", sent.getString("longitude"));
        assertEquals("budi01 Budi Santoso Jl. Mawar 1 081234567890", sent.getString("username") + " "
                + sent.getString("nama") + " " + sent.getString("alamat") + " " + sent.getString("hp"));

        // "Batal" on the next one sends nothing and closes the screen
        row(sapaCepat, R.id.listPengaduan, 0).performClick();
        // The negative button shows the keterangan2 toast and finishes the activity; the record
        // count stays 1 because nothing new was sent.
        tap(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(sapaCepat.getString(R.string.keterangan2), ShadowToast.getTextOfLatestToast());
        assertTrue(sapaCepat.isFinishing());
        assertEquals(1, standIn.all("sapa_cepat").size());
    }

    @Test
    public void aFailedSapaCepatSendIsToldToTheUser() throws Exception {
        SapaCepatActivity sapaCepat = sapaCepat(true);
        // Stopping standIn before the send makes the request fail, and the toast's text then
        // includes NoConnectionError.
        standIn.stop();
        row(sapaCepat, R.id.listPengaduan, 5).performClick();
        tap(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void mediaSosialOpensEachEntryInTheWebView() throws Exception {
        MainActivityNew home = home();
        // Menu item id 4 opens the social media list.
        shadowOf(home).clickMenuItem(4);
        SapaMedsosActivity medsos = next(home, SapaMedsosActivity.class);
        String[] urls = {"http://www.info.example/", "https://www.instagram.com/example_account/",
                "https://twitter.com/ExampleAccount", "https://www.facebook.com/example.account"};
        // Each of the four rows opens the app's WebView activity, titled with the row's kejadian
        // text and loading the URL at the same index; the Android widget is cast by full name
        // because the activity shares its simple name.
        for (int i = 0; i < urls.length; i++) {
            View entry = row(medsos, R.id.listPengaduan, i);
            entry.performClick();
            WebView page = next(medsos, WebView.class);
            assertEquals(text(entry, R.id.kejadian), page.getSupportActionBar().getTitle());
            assertEquals(urls[i], shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    // ---------------------------------------------------------------- the rules the jobs rest on

    @Test
    public void loadMoreAppendsTheNextPageUntilAnEmptyOne() throws Exception {
        // 22 rows per table plus the two base ones give 24, exactly two pages of 12, so the third
        // request comes back empty.
        for (int i = 0; i < 22; i++) {
            standIn.insert("laka_lantas", new JSONObject().put("tanggal", "2024-06-01").put("nomor_lp", "LP/" + i)
                    .put("perkara", "Perkara " + i).put("lokasi", "Jl. " + i));
            standIn.insert("dikyasa", new JSONObject().put("tanggal", "2024-06-01").put("foto", "")
                    .put("tujuan", "Tujuan " + i).put("kegiatan", "Kegiatan " + i));
        }
        SapaLantasActivity menu = sapaLantas();
        row(menu, R.id.recyclerView, 0).performClick();
        // The same paging rule is checked on both list screens, Laka Lantas and Dikyasa.
        pageThrough(next(menu, LakaLantasActivity.class));
        row(menu, R.id.recyclerView, 1).performClick();
        pageThrough(next(menu, DikyasaActivity.class));
    }

    /** 24 rows: two full pages each offer more; the empty third hides "load more" and keeps the list. */
    private void pageThrough(Activity screen) {
        View more = screen.findViewById(R.id.imageLoadMore);
        waitUntil(() -> count(screen) == 12);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(screen, R.id.imageLoadMore);
        waitUntil(() -> count(screen) == 24);
        assertEquals(View.VISIBLE, more.getVisibility());
        click(screen, R.id.imageLoadMore);
        // The empty third page hides the button, keeps the 24 rows, and leaves the empty layout
        // hidden because rows were already loaded.
        waitUntil(() -> more.getVisibility() == View.GONE);
        assertEquals(24, count(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.layoutEmpty).getVisibility());
    }

    @Test
    public void aCasesProgressShowsOnceAndARefreshThatFailsShowsNoStaleRows() throws Exception {
        // The detail screen is started directly with the id and perkara extras it reads, skipping
        // login and the menus.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LakaLantasDetalActivity.class)
                .putExtra("id", "lk1").putExtra("perkara", "Tabrakan sepeda motor");
        LakaLantasDetalActivity detail = Robolectric.buildActivity(LakaLantasDetalActivity.class, open).setup().get();
        SwipeRefreshLayout spinner = detail.findViewById(R.id.swipeToRefresh);
        waitUntil(() -> count(detail) == 2 && !spinner.isRefreshing());
        // Loading more for a case whose two steps are already shown adds nothing: once the spinner
        // stops the count is still 2, so steps are not appended twice.
        click(detail, R.id.imageLoadMore);
        waitUntil(() -> !spinner.isRefreshing());
        assertEquals(2, count(detail));

        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Both rows must be laid out as children first, or the later comparison of children with
        // adapter items proves nothing.
        waitUntil(() -> list.getChildCount() == 2);
        System.setProperty("http.proxyPort", "1"); // the server can't be reached
        // With the server unreachable, one second of main-looper time lets the failed refresh
        // finish. The on-screen children must then equal the adapter's count, so no rows stay
        // displayed that the adapter no longer holds.
        detail.onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(count(detail), list.getChildCount());
    }

    @Test
    public void aRefreshedCaseListCanBeScrolledBeforeTheNewPageArrives() throws Exception {
        // Twelve new cases plus the two base ones exceed one page, so the first page fills to 12.
        for (int i = 0; i < 12; i++) {
            standIn.insert("laka_lantas", new JSONObject().put("tanggal", "2024-06-01").put("nomor_lp", "LP/" + i)
                    .put("perkara", "Perkara " + i).put("lokasi", "Jl. " + i));
        }
        SapaLantasActivity menu = sapaLantas();
        row(menu, R.id.recyclerView, 0).performClick();
        LakaLantasActivity cases = next(menu, LakaLantasActivity.class);
        waitUntil(() -> count(cases) == 12);
        RecyclerView list = cases.findViewById(R.id.recyclerView);
        // An exact 1080 by 400 size fits only part of the 12 rows, so scrollBy moves real content.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        // The scroll comes right after onRefresh, before the reload finishes. The test passes if
        // scrolling then raises nothing and the list returns to 12 rows.
        cases.onRefresh();
        list.scrollBy(0, 300);
        waitUntil(() -> count(cases) == 12);
    }

    @Test
    public void withoutALocationSapaCepatWarnsAndSendsNothing() throws Exception {
        SapaCepatActivity sapaCepat = sapaCepat(false);
        // Without a location the screen opens with the GPS settings dialog.
        assertEquals("GPS is settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        row(sapaCepat, R.id.listPengaduan, 0).performClick();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        // A row tap then warns with gps_mati instead of confirming; its positive button finishes
        // the screen, and standIn holds no sapa_cepat record.
        assertEquals(sapaCepat.getString(R.string.gps_mati), shadowOf(warning).getMessage().toString());
        tap(warning, DialogInterface.BUTTON_POSITIVE);
        assertTrue(sapaCepat.isFinishing());
        assertTrue(standIn.all("sapa_cepat").isEmpty());
    }
}
