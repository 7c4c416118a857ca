/*
 * Tests the SKCK application and SPKT police-report flows against standIn, from the lists on the
 * home menu to the forms, their confirmation and their stored rows. openList logs in, taps a menu
 * row and waits for the list's first load to end. form() writes the login preferences a form
 * prefills from, and builds the form directly. The small static helpers wrap view lookups,
 * spinners, date pickers and the two kinds of dialog. Answers arrive asynchronously, so tests wait
 * with waitUntil on visible state and idle the main looper to run posted work. Stored data is read
 * back with standIn.where, and shown rows with row and count.
 */
package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.activity.SKCKActivity;
import org.tordedor.tapemanis.activity.SPKTActivity;

import java.io.IOException;

/** The SKCK applications and SPKT police reports: their lists, their forms and the rules of the forms. */
public class SkckSpktTest extends AppHarness {

    /**
     * These are the fields whose emptiness the SKCK form must refuse. The test empties them one at
     * a time after refilling the rest. Name, current address and phone are filled by the profile,
     * not by fillSkck, so that test types them again.
     */
    private static final int[] SKCK_REQUIRED = {R.id.editTextNama, R.id.editTextTempatLahir, R.id.editTextTglLahir,
            R.id.editTextKebangsaan, R.id.editTextPekerjaan, R.id.editTextAlamatSekarang, R.id.editTextNomorKtp,
            R.id.editTextNoTelp, R.id.editTextNamaBapak, R.id.editTextUmurBapak, R.id.editTextKebangsaanBapak,
            R.id.editTextPekerjaanBapak, R.id.editTextAlamatBapak, R.id.editTextNamaIbu, R.id.editTextUmurIbu,
            R.id.editTextKebangsaanIbu, R.id.editTextPekerjaanIbu, R.id.editTextAlamatIbu, R.id.editTextKeperluan};
    /**
     * This list includes the two date fields that fillSpkt leaves to the pickers. The emptiness
     * test fills those with a plain date string.
     */
    private static final int[] SPKT_FIELDS = {R.id.editTextNama, R.id.editTextTempatLahir, R.id.editTextTglLahir,
            R.id.editTextPekerjaan, R.id.editTextAgama, R.id.editTextAlamat, R.id.editTextNoTelp,
            R.id.editTextWaktuKejadian, R.id.editTextTempatKejadian, R.id.editTextKejadian, R.id.editTextKorban,
            R.id.editTextTerlapor, R.id.editTextBagaimanaBisaTerjadi, R.id.editTextDilaporkanPada,
            R.id.editTextUraianKejadian};

    /** Logs the user in and opens the home menu's entry (4 SKCK, 5 SPKT): the list it hosts, loaded. */
    private ActivityController<PermohonanActivity> openList(String username, int entry) throws Exception {
        user(username, "rahasia1");
        MainActivityNew home = login(username, "rahasia1");
        RecyclerView menu = home.findViewById(R.id.recyclerViewMenu);
        menu.scrollToPosition(entry);
        // Idling runs the layout posted after the scroll, so findViewHolderForAdapterPosition can
        // find the row before it is clicked.
        idle();
        menu.findViewHolderForAdapterPosition(entry).itemView.performClick();
        // The list is built from the exact intent the tap started, so it gets the kategori extra
        // that the menu row set.
        ActivityController<PermohonanActivity> list = Robolectric.buildActivity(PermohonanActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // The refresh spinner stopping is taken as the end of the first load. Callers then see
        // either the loaded rows or the empty view.
        waitUntil(() -> !((SwipeRefreshLayout) list.get().findViewById(R.id.swipeToRefresh)).isRefreshing());
        return list;
    }

    /** A form opened as the logged-in user of the stand-in's profile. */
    private <T extends Activity> T form(Class<T> type) throws Exception {
        // The account JSON returned by user() supplies nama, hp and alamat, stored together with
        // username and idpolres "1". commit() writes synchronously, so the form's onCreate already
        // reads these values.
        JSONObject user = user("budi1", "rahasia1");
        RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", Context.MODE_PRIVATE).edit()
                .putString("username", "budi1").putString("nama", user.getString("nama")).putString("hp", user.getString("hp"))
                .putString("alamat", user.getString("alamat")).putString("idpolres", "1").commit();
        T form = Robolectric.buildActivity(type).setup().get();
        // Runs the work the form posted during setup before the test touches its fields.
        idle();
        return form;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the decor view, so this overload and the View overload share one lookup.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The row at the position, with the list laid out. */
    private static View row(PermohonanActivity list, int position) {
        // A 480x4000 layout leaves room for every row the tests insert, so holders exist for each
        // position asked for. A position that is not laid out gives a null holder, and the call
        // throws.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(PermohonanActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A hidden RecyclerView counts as zero rows. An empty list shown through layoutEmpty
        // therefore reads 0, even if the adapter still holds items.
        return rows.getVisibility() == View.VISIBLE ? rows.getAdapter().getItemCount() : 0;
    }

    private static void choose(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Idling lets the spinner's selection listener run before the caller checks what it shows
        // or hides.
        idle();
    }

    /** Taps the date field and picks the date in the picker it opens. */
    private static void pickDate(Activity screen, int field, int year, int month, int day) {
        // The field opens its picker on a touch ACTION_UP rather than on a click, so a bare event
        // at (0, 0) is dispatched. Idling then brings up the DatePickerDialog.
        screen.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in DatePicker: (1990, 4, 17) is 17 May, which the form
        // writes unpadded as "1990-5-17".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Answers "Ya" to the confirmation the form asks. */
    private static void confirm() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The message of the app's notice shown last (ActionDialog). */
    private static String notice() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Gives "" when the latest dialog is not a platform AlertDialog or is no longer showing. A
        // waitUntil polling this value keeps comparing against "" instead of throwing.
        return latest instanceof AlertDialog && latest.isShowing() ? shadowOf((AlertDialog) latest).getMessage().toString() : "";
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Loses the KTP field's focus with the number in it, and waits for the criminal-record check's answer. */
    private void checkKtp(SKCKActivity form, String ktp) throws InterruptedException {
        // The call count is taken before the focus change. A new call to standIn then proves that
        // the check's request went out.
        int before = standIn.calls().size();
        EditText field = form.findViewById(R.id.editTextNomorKtp);
        field.requestFocus();
        field.setText(ktp);
        // Taking the focus away from the KTP field is what starts the check.
        form.findViewById(R.id.editTextKebangsaan).requestFocus();
        waitUntil(() -> standIn.calls().size() > before);
        // This polls for up to 5 s, in 10 ms sleeps, until the main looper has pending work,
        // meaning the answer has been posted back. idle() then runs that work, so the notice and
        // text colour are set when checkKtp returns.
        for (long end = System.currentTimeMillis() + 5000; shadowOf(Looper.getMainLooper()).isIdle()
                && System.currentTimeMillis() < end; ) Thread.sleep(10);
        idle();
    }

    /** Fills each field the SKCK form requires that the profile leaves empty. */
    private static void fillSkck(SKCKActivity form) {
        type(form, R.id.editTextTempatLahir, "Bondowoso");
        // Dates are typed in the same unpadded year-month-day form that the picker writes.
        type(form, R.id.editTextTglLahir, "1990-5-17");
        type(form, R.id.editTextKebangsaan, "Indonesia");
        type(form, R.id.editTextPekerjaan, "Guru");
        // 3511000000000001 is the KTP number the tests expect to pass the criminal-record check.
        type(form, R.id.editTextNomorKtp, "3511000000000001");
        type(form, R.id.editTextNamaBapak, "Slamet");
        type(form, R.id.editTextUmurBapak, "65");
        type(form, R.id.editTextKebangsaanBapak, "Indonesia");
        type(form, R.id.editTextPekerjaanBapak, "Petani");
        type(form, R.id.editTextAlamatBapak, "Jl. Mawar 1");
        type(form, R.id.editTextNamaIbu, "Sumiati");
        type(form, R.id.editTextUmurIbu, "60");
        type(form, R.id.editTextKebangsaanIbu, "Indonesia");
        type(form, R.id.editTextPekerjaanIbu, "Pedagang");
        type(form, R.id.editTextAlamatIbu, "Jl. Mawar 1");
        type(form, R.id.editTextKeperluan, "Melamar pekerjaan");
    }

    /** Types each field of the SPKT form that no picker or profile fills. */
    private static void fillSpkt(SPKTActivity form) {
        // The name, address and phone come from the profile, and the birth date and incident time
        // from the pickers, so this method leaves those five untouched.
        type(form, R.id.editTextTempatLahir, "Bondowoso");
        type(form, R.id.editTextPekerjaan, "Guru");
        type(form, R.id.editTextAgama, "Islam");
        type(form, R.id.editTextTempatKejadian, "Jl. Diponegoro");
        type(form, R.id.editTextKejadian, "Tabrak lari");
        type(form, R.id.editTextKorban, "Budi Santoso");
        type(form, R.id.editTextTerlapor, "Pengendara motor");
        type(form, R.id.editTextBagaimanaBisaTerjadi, "Motor menerobos lampu merah");
        type(form, R.id.editTextDilaporkanPada, "Polsek Kota");
        type(form, R.id.editTextUraianKejadian, "Korban terluka di kaki");
    }

    @Test
    public void mySkckApplicationsShowTheirStatusAndTheAddButtonsOpenTheForm() throws Exception {
        // The user has no SKCK rows yet, so the empty layout shows. Both itemAddPermohonan and
        // menu item 1 must open the form, and next() takes each started intent off the queue in
        // turn.
        PermohonanActivity list = openList("budi1", 4).get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.layoutEmpty).getVisibility());
        assertEquals("Permohonan SCKC Masih Kosong", text(list, R.id.sapa_head1));
        click(list, R.id.itemAddPermohonan);
        next(list, SKCKActivity.class);
        shadowOf(list).clickMenuItem(1);
        next(list, SKCKActivity.class);

        // Four rows with statuses "0" to "3" belong to the user, and one belongs to another
        // account. Waiting for exactly 4 rows proves the list is filtered by user.
        for (String status : new String[]{"0", "1", "2", "3"}) {
            standIn.insert("skck", new JSONObject().put("user", "budi1").put("status", status).put("nama", "Budi Santoso")
                    .put("alamat", "Jl. Mawar 1").put("keperluan", "Melamar kerja " + status)
                    .put("kodeverifikasi", "SKCK-" + status).put("keterangan", "Ambil di loket " + status));
        }
        standIn.insert("skck", new JSONObject().put("user", "lain1").put("status", "0"));
        ((SwipeRefreshLayout.OnRefreshListener) list.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        waitUntil(() -> count(list) == 4);
        // Rows appear in reverse insertion order: position i holds the row inserted with status 3
        // - i. So status 3 shows "Batal", 2 "Selesai", 1 "Diproses" and 0 "Baru".
        String[] shown = {"Batal", "Selesai", "Diproses", "Baru"};
        for (int i = 0; i < 4; i++) {
            View row = row(list, i);
            assertEquals(shown[i], text(row, R.id.tvStatus));
            assertEquals("Melamar kerja " + (3 - i), text(row, R.id.tvKeperluan));
            assertEquals("SKCK-" + (3 - i), text(row, R.id.tvKode));
            assertEquals("Ambil di loket " + (3 - i), text(row, R.id.tvKeterangan));
        }
        // Once rows are loaded, layoutEmpty is gone and the fab opens the same form.
        assertEquals(View.GONE, list.findViewById(R.id.layoutEmpty).getVisibility());
        click(list, R.id.fab);
        next(list, SKCKActivity.class);
    }

    @Test
    public void aUserAppliesForAnSkckAndHisListShowsIt() throws Exception {
        ActivityController<PermohonanActivity> list = openList("budi1", 4);
        shadowOf(list.get()).clickMenuItem(1);
        // Pausing and stopping the list now lets restart().resume() later replay a real return
        // from the form. The test relies on that return to show the new row.
        list.pause().stop();
        SKCKActivity form = next(list.get(), SKCKActivity.class);
        idle();
        // Name, phone and address are prefilled from the profile that login stored.
        assertEquals("Budi Santoso", text(form, R.id.editTextNama));
        assertEquals("081234567890", text(form, R.id.editTextNoTelp));
        assertEquals("Jl. Mawar 1", text(form, R.id.editTextAlamatSekarang));
        // Position 1 of jenis_permohonan is stored as "PERPANJANGAN" and reveals the fingerprint
        // section. Position 1 of status reveals the spouse section, whose field is stored as
        // nama_istri_suami.
        choose(form, R.id.spinner_jenis_permohonan, 1);
        choose(form, R.id.spinner_status, 1);
        pickDate(form, R.id.editTextTglLahir, 1990, 4, 17);
        assertEquals("1990-5-17", text(form, R.id.editTextTglLahir));
        // The check runs on the clean number first. fillSkck then retypes the same KTP and birth
        // date, so the checked values stay in place.
        checkKtp(form, "3511000000000001");
        fillSkck(form);
        type(form, R.id.editTextNamaSuami, "Sri Wahyuni");
        type(form, R.id.editTextSidikJari1, "Kiri");
        click(form, R.id.buttonKirimData);
        confirm();
        waitUntil(() -> notice().equals(string(R.string.sukses_kirim)));
        // android.R.id.button1 is the notice's positive button. Only pressing it finishes the
        // form.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(form.isFinishing());
        JSONObject stored = standIn.where("skck", "user", "budi1").get(0);
        // idpolres is not a form field; it comes from the preference written at login.
        assertEquals("1", stored.getString("idpolres"));
        assertEquals("PERPANJANGAN", stored.getString("jenis_permohonan"));
        assertEquals("Kiri", stored.getString("sidik_jari_1"));
        assertEquals("Sri Wahyuni", stored.getString("nama_istri_suami"));
        assertEquals("1990-5-17", stored.getString("tanggal_lahir"));

        // Returning to the stopped list reloads it. The new application shows as "Baru", with the
        // purpose typed in the form.
        list.restart().resume();
        waitUntil(() -> count(list.get()) == 1);
        assertEquals("Baru", text(row(list.get(), 0), R.id.tvStatus));
        assertEquals("Melamar pekerjaan", text(row(list.get(), 0), R.id.tvKeperluan));
    }

    /** A police report of budi1's, with the given status, in the police side's store. */
    private void report(String status) throws Exception {
        // Only the status varies between calls; the incident details are fixed so rows can be
        // checked field by field.
        standIn.insert("spkt", new JSONObject().put("user", "budi1").put("status", status)
                .put("waktu_kejadian", "2024-3-5 14:30:00").put("tempat_kejadian", "Pasar Induk")
                .put("korban", "Budi Santoso").put("terlapor", "Orang tak dikenal").put("kejadian", "Pencopetan"));
    }

    @Test
    public void mySpktReportsShowTheReportedPartyApartFromTheVictim() throws Exception {
        report("1");
        PermohonanActivity list = openList("budi1", 5).get();
        waitUntil(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("2024-3-5 14:30:00", text(row, R.id.tvWaktuKejadian));
        assertEquals("Pasar Induk", text(row, R.id.tvTempatKejadian));
        // The victim and reported party have different values, so each view is shown to be bound
        // from its own field; status "1" reads "Ditangani".
        assertEquals("Budi Santoso", text(row, R.id.tvKorban));
        assertEquals("Orang tak dikenal", text(row, R.id.tvTerlapor));
        assertEquals("Pencopetan", text(row, R.id.tvKejadian));
        assertEquals("Ditangani", text(row, R.id.tvStatus));
    }

    @Test
    public void onlyANewReportShowsItsWaitingNote() throws Exception {
        report("1");
        report("0");
        // Reports "1" then "0" are inserted; in reverse order the "0" report is at position 0,
        // reading "Baru", with its waiting note visible.
        PermohonanActivity list = openList("budi1", 5).get();
        waitUntil(() -> count(list) == 2);
        View card = row(list, 0);
        assertEquals("Baru", text(card, R.id.tvStatus));
        assertEquals(View.VISIBLE, card.findViewById(R.id.itemKeterangan).getVisibility());
        // the card bound again for the report being handled, as scrolling does
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        ((RecyclerView.Adapter) rows.getAdapter()).bindViewHolder(rows.getChildViewHolder(card), 1);
        assertEquals("Ditangani", text(card, R.id.tvStatus));
        assertEquals(View.GONE, card.findViewById(R.id.itemKeterangan).getVisibility());
    }

    @Test
    public void aUserFilesAPoliceReportAndHisListShowsIt() throws Exception {
        ActivityController<PermohonanActivity> list = openList("budi1", 5);
        click(list.get(), R.id.itemAddPermohonan);
        list.pause().stop();
        SPKTActivity form = next(list.get(), SPKTActivity.class);
        assertEquals("Budi Santoso", text(form, R.id.editTextNama));
        assertEquals("081234567890", text(form, R.id.editTextNoTelp));
        assertEquals("Jl. Mawar 1", text(form, R.id.editTextAlamat));
        // Position 1 of jenis_kelamin is stored as "PEREMPUAN".
        choose(form, R.id.spinner_jenis_kelamin, 1);
        pickDate(form, R.id.editTextTglLahir, 1990, 4, 17);
        // After the date is set, the incident field opens a TimePickerDialog. (2024, 2, 5) at 9:05
        // gives "2024-3-5 9:05:00": the hour is unpadded, the minutes are two digits and the
        // seconds are fixed at 00.
        pickDate(form, R.id.editTextWaktuKejadian, 2024, 2, 5);
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        clock.updateTime(9, 5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990-5-17", text(form, R.id.editTextTglLahir));
        assertEquals("2024-3-5 9:05:00", text(form, R.id.editTextWaktuKejadian));
        fillSpkt(form);
        click(form, R.id.buttonKirimData);
        confirm();
        waitUntil(() -> notice().equals(string(R.string.sukses_kirim)));
        // The form stays open while its success notice shows, and finishes only after that notice
        // is answered.
        assertFalse(form.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        assertTrue(form.isFinishing());
        JSONObject stored = standIn.where("spkt", "user", "budi1").get(0);
        assertEquals("1", stored.getString("idpolres"));
        assertEquals("PEREMPUAN", stored.getString("kelamin"));
        // editTextDilaporkanPada is stored under dilaporkan_kepada.
        assertEquals("Polsek Kota", stored.getString("dilaporkan_kepada"));

        list.restart().resume();
        waitUntil(() -> count(list.get()) == 1);
        assertEquals("Baru", text(row(list.get(), 0), R.id.tvStatus));
        assertEquals("Pengendara motor", text(row(list.get(), 0), R.id.tvTerlapor));
    }

    @Test
    public void aPoliceReportThatFailsToSendIsToldAndKeepsTheForm() throws Exception {
        // The form is opened directly, with its dates typed rather than picked.
        SPKTActivity form = form(SPKTActivity.class);
        fillSpkt(form);
        type(form, R.id.editTextTglLahir, "1990-5-17");
        type(form, R.id.editTextWaktuKejadian, "2024-3-5 9:05:00");
        // After stop() the send request fails. The form must then show a toast containing "Error"
        // and keep what was typed.
        standIn.stop();
        click(form, R.id.buttonKirimData);
        confirm();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        assertFalse(form.isFinishing());
        assertEquals("Korban terluka di kaki", text(form, R.id.editTextUraianKejadian));
    }

    @Test
    public void aKtpOnTheCriminalRecordsBlocksSendingUntilACleanOneIsGiven() throws Exception {
        SKCKActivity form = form(SKCKActivity.class);
        fillSkck(form);
        // 3511000000000666 is the number the test expects to be flagged. The flag shows the
        // catatan_kriminal notice and turns the field's text red.
        checkKtp(form, "3511000000000666");
        assertEquals(string(R.string.catatan_kriminal), notice());
        assertEquals(Color.RED, ((EditText) form.findViewById(R.id.editTextNomorKtp)).getCurrentTextColor());
        ShadowDialog.getLatestDialog().dismiss();
        // While the number is flagged, sending repeats that notice instead of asking for
        // confirmation.
        click(form, R.id.buttonKirimData);
        assertEquals(string(R.string.catatan_kriminal), notice());

        // A passing number turns the text back to black. Sending then reaches the support-library
        // confirmation, and nothing is stored, because it is never answered.
        checkKtp(form, "3511000000000001");
        assertEquals(Color.BLACK, ((EditText) form.findViewById(R.id.editTextNomorKtp)).getCurrentTextColor());
        click(form, R.id.buttonKirimData);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(standIn.where("skck", "user", "budi1").isEmpty());
    }

    @Test
    public void eachSkckChoiceOpensItsOwnSection() throws Exception {
        SKCKActivity form = form(SKCKActivity.class);
        // Both sections start hidden. Jenis 1 and status 1 show them, and jenis 0 and status 2
        // hide them again, so each listener must handle both directions.
        View fingerprints = form.findViewById(R.id.layoutSidikJari);
        View spouse = form.findViewById(R.id.form_skck3);
        assertEquals(View.GONE, fingerprints.getVisibility());
        assertEquals(View.GONE, spouse.getVisibility());
        choose(form, R.id.spinner_jenis_permohonan, 1);
        choose(form, R.id.spinner_status, 1);
        assertEquals(View.VISIBLE, fingerprints.getVisibility());
        assertEquals(View.VISIBLE, spouse.getVisibility());
        choose(form, R.id.spinner_jenis_permohonan, 0);
        choose(form, R.id.spinner_status, 2);
        assertEquals(View.GONE, fingerprints.getVisibility());
        assertEquals(View.GONE, spouse.getVisibility());
    }

    @Test
    public void eachRequiredFieldLeftEmptyIsRefused() throws Exception {
        SKCKActivity skck = form(SKCKActivity.class);
        for (int field : SKCK_REQUIRED) {
            // Each pass refills every field and retypes the three profile fields, undoing the
            // field emptied in the previous pass. Then it empties exactly one field.
            fillSkck(skck);
            type(skck, R.id.editTextNama, "Budi Santoso");
            type(skck, R.id.editTextAlamatSekarang, "Jl. Mawar 1");
            type(skck, R.id.editTextNoTelp, "081234567890");
            type(skck, field, "");
            click(skck, R.id.buttonKirimData);
            assertEquals(string(R.string.data_tidak_lengkap), notice());
            // Dismissing the refusal keeps a still-showing old notice from passing the next
            // assertion, since notice() gives "" for a dismissed dialog.
            ShadowDialog.getLatestDialog().dismiss();
        }
        // This form is built without form(), so nothing is prefilled. The inner loop puts
        // "2024-3-5" in every field still empty, including the name, phone, address and both date
        // fields, before one is emptied.
        SPKTActivity spkt = Robolectric.buildActivity(SPKTActivity.class).setup().get();
        for (int field : SPKT_FIELDS) {
            fillSpkt(spkt);
            for (int other : SPKT_FIELDS) {
                if (text(spkt, other).isEmpty()) type(spkt, other, "2024-3-5");
            }
            type(spkt, field, "");
            click(spkt, R.id.buttonKirimData);
            assertEquals(string(R.string.data_tidak_lengkap), notice());
            ShadowDialog.getLatestDialog().dismiss();
        }
        // No refusal may send anything: standIn has recorded no call at all.
        assertTrue(standIn.calls().isEmpty());
    }

    @Test
    public void aFailedRefreshShowsNoOldRows() throws Exception {
        standIn.insert("skck", new JSONObject().put("user", "budi1").put("status", "0").put("nama", "Budi Santoso")
                .put("alamat", "Jl. Mawar 1").put("keperluan", "Melamar kerja").put("kodeverifikasi", "SKCK-0").put("keterangan", "-"));
        standIn.insert("spkt", new JSONObject().put("user", "budi1").put("status", "1").put("waktu_kejadian", "2024-3-5 14:30:00")
                .put("tempat_kejadian", "Pasar Induk").put("korban", "Budi Santoso").put("terlapor", "-").put("kejadian", "Pencopetan"));
        // Each list starts with one row. The SPKT list is built straight from an intent, using the
        // login made by openList.
        PermohonanActivity skck = openList("budi1", 4).get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermohonanActivity.class).putExtra("kategori", "SPKT");
        PermohonanActivity spkt = Robolectric.buildActivity(PermohonanActivity.class, intent).setup().get();
        String[] scripts = {"skckbyuser.php", "spktbyuser.php"};
        PermohonanActivity[] lists = {skck, spkt};
        for (int i = 0; i < 2; i++) {
            RecyclerView rows = lists[i].findViewById(R.id.recyclerView);
            // Waits until the adapter holds the row and it is also laid out as a child view, so a
            // later count of 0 comes from the failed refresh.
            waitUntil(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() == 1);
            // From here on, the list's script throws IOException. The refresh must then leave no
            // old row on screen.
            standIn.on(scripts[i], call -> {
                throw new IOException("down");
            });
            int asked = standIn.calls().size();
            ((SwipeRefreshLayout.OnRefreshListener) lists[i].getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
            waitUntil(() -> standIn.calls().size() > asked);
            // idleFor(300) gives the failure handling time to run after the failing call is
            // recorded. The assertion message names the script that failed.
            idleFor(300);
            assertEquals(scripts[i], 0, rows.getChildCount());
        }
    }
}
