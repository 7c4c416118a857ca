/*
 * Walks the app's navigation under Robolectric. A test taps a home-menu row, an options-menu item
 * or a list's add action, then checks which activity the tap started and what "kategori" extra it
 * carried. Each started intent is taken off the shadow activity's queue right after its own tap.
 * So each assertion sees only the intent that the tap just before it produced. Some screens are
 * also built directly from an intent, to check which fragment they host in R.id.content or which
 * activity resolves a notification tap.
 */
package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.tordedor.tapemanis.activity.AntrianSIMActivity;
import org.tordedor.tapemanis.activity.FragmentToActivity;
import org.tordedor.tapemanis.activity.ListPengaduanActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.PermohonanActivity;
import org.tordedor.tapemanis.activity.PermohonanAddActivity;
import org.tordedor.tapemanis.activity.PermohonanTurjawaliAddActivity;
import org.tordedor.tapemanis.activity.PesanActivity;
import org.tordedor.tapemanis.activity.SIMOnlineActivity;
import org.tordedor.tapemanis.activity.SKCKActivity;
import org.tordedor.tapemanis.activity.SPKTActivity;
import org.tordedor.tapemanis.activity.SapaCepatActivity;
import org.tordedor.tapemanis.activity.SapaLantasActivity;
import org.tordedor.tapemanis.activity.SapaListActivity;
import org.tordedor.tapemanis.activity.SapaMedsosActivity;
import org.tordedor.tapemanis.activity.WebView;
import org.tordedor.tapemanis.config.ConfigFirebase;
import org.tordedor.tapemanis.fragment.FragmentInfoPolres;
import org.tordedor.tapemanis.fragment.FragmentKegiatan;
import org.tordedor.tapemanis.fragment.FragmentListBPKB;
import org.tordedor.tapemanis.fragment.FragmentListSIM;
import org.tordedor.tapemanis.fragment.FragmentListSKCK;
import org.tordedor.tapemanis.fragment.FragmentListSPKT;
import org.tordedor.tapemanis.fragment.FragmentListSTNK;
import org.tordedor.tapemanis.fragment.FragmentListTurjawali;

/** From log-in to each top-level screen, through the real taps. */
public class RoutesTest extends AppHarness {

    @Test
    public void theHomeMenuOpensItsSevenScreens() throws Exception {
        // The same credentials go first to user() and then to login(). The home screen that
        // login() returns is the one whose menu is tapped.
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        RecyclerView menu = home.findViewById(R.id.recyclerViewMenu);
        // The two arrays run in parallel by adapter position: the tap on row i must start
        // screens[i] with the extra kategori[i]. Rows 3 to 5 all open PermohonanActivity and
        // differ only by kategori. A null entry expects no extra, because getStringExtra returns
        // null when the key is absent.
        Class<?>[] screens = {FragmentToActivity.class, WebView.class, SapaListActivity.class,
                PermohonanActivity.class, PermohonanActivity.class, PermohonanActivity.class, SapaCepatActivity.class};
        String[] kategori = {null, null, "Smart Warga", "SIM", "SKCK", "SPKT", null};
        for (int i = 0; i < screens.length; i++) {
            // Scrolling, then a measure and layout pass at 320x200, attaches the holder for
            // position i. Without the layout pass, findViewHolderForAdapterPosition can return
            // null and the click would throw.
            menu.scrollToPosition(i);
            menu.measure(0, 0);
            menu.layout(0, 0, 320, 200);
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the intent it returns. The next iteration therefore
            // reads only the intent started by its own click.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(kategori[i], opened.getStringExtra("kategori"));
        }
        // Row 0 only proved that FragmentToActivity is started. Building it with "from" set to
        // "info_polres" checks that this extra makes it host FragmentInfoPolres.
        Activity infoPolres = Robolectric.buildActivity(FragmentToActivity.class,
                new Intent().putExtra("from", "info_polres")).setup().get();
        assertTrue(((FragmentToActivity) infoPolres).getSupportFragmentManager().findFragmentById(R.id.content) instanceof FragmentInfoPolres);
    }

    @Test
    public void theOptionsMenuOpensTheScreensTheHomeMenuDoesNotReach() throws Exception {
        user("budi01", "rahasia1");
        MainActivityNew home = login("budi01", "rahasia1");
        // Options-menu item ids 3 to 7 map in order to these five classes. asSubclass in the loop
        // throws ClassCastException for any entry that is not an Activity subclass, whatever its
        // name suggests.
        Class<?>[] screens = {SapaLantasActivity.class, SapaMedsosActivity.class, ListPengaduanActivity.class,
                FragmentKegiatan.class, AntrianSIMActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // The item id is 3 + i: i = 0 clicks item 3 for SapaLantasActivity, and i = 4 clicks
            // item 7 for AntrianSIMActivity.
            shadowOf(home).clickMenuItem(3 + i);
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Building each started screen from its own intent through setup() checks that it gets
            // through create, start and resume without throwing.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
        }
    }

    @Test
    public void eachKategoriHostsItsListAndOffersItsForm() {
        // Three arrays run in parallel by kategori: the list fragment PermohonanActivity must
        // host, and the form its add item must start. STNK and BPKB share PermohonanAddActivity,
        // so only the forwarded kategori tells those two forms apart.
        String[] kategori = {"SIM", "STNK", "BPKB", "TURJAWALI", "SKCK", "SPKT"};
        Class<?>[] lists = {FragmentListSIM.class, FragmentListSTNK.class, FragmentListBPKB.class,
                FragmentListTurjawali.class, FragmentListSKCK.class, FragmentListSPKT.class};
        Class<?>[] forms = {SIMOnlineActivity.class, PermohonanAddActivity.class, PermohonanAddActivity.class,
                PermohonanTurjawaliAddActivity.class, SKCKActivity.class, SPKTActivity.class};
        for (int i = 0; i < kategori.length; i++) {
            PermohonanActivity host = Robolectric.buildActivity(PermohonanActivity.class,
                    new Intent().putExtra("kategori", kategori[i])).setup().get();
            Fragment list = host.getSupportFragmentManager().findFragmentById(R.id.content);
            assertEquals(lists[i], list.getClass());
            // Menu.FIRST is 1, the item id every list's add action is expected to use.
            shadowOf(host).clickMenuItem(android.view.Menu.FIRST);
            Intent form = shadowOf(host).getNextStartedActivity();
            assertEquals(forms[i].getName(), form.getComponent().getClassName());
            assertEquals(kategori[i], form.getStringExtra("kategori"));
        }
    }

    @Test
    public void aPushMessageTapOpensTheMessage() {
        // Builds the intent that a push-notification tap carries, with the action
        // ConfigFirebase.PUSH_NOTIFICATION. It is limited to the app's own package, so resolution
        // looks only at this app's manifest.
        Intent tap = new Intent(ConfigFirebase.PUSH_NOTIFICATION).putExtra("title", "Razia").putExtra("body", "Besok pagi");
        tap.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity only matches intent filters and starts nothing, so the title and body
        // extras are not read here.
        assertEquals(PesanActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }
}
