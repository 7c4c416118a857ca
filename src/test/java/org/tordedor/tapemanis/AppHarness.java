package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.tordedor.tapemanis.activity.LoginActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;

import java.util.function.BooleanSupplier;

import standin.ServiceStandIn;

/** Runs each test with the web services' stand-in on a free port, reached through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    protected ServiceStandIn standIn;

    @Before
    public void startStandIn() throws Exception {
        standIn = ServiceStandIn.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(standIn.port()));
    }

    @After
    public void stopStandIn() {
        standIn.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Runs the main looper until the condition holds, for 15 s at the most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A user the stand-in knows, as sign-up would have registered him. */
    protected JSONObject user(String username, String password) throws Exception {
        JSONObject row = new JSONObject()
                .put("username", username).put("password", password).put("nama", "Budi Santoso")
                .put("hp", "081234567890").put("alamat", "Jl. Mawar 1").put("foto", "")
                .put("kategori", "Warga").put("idpolres", "1").put("ktp", "3511000000000001")
                .put("tanggal_lahir", "1990-1-1");
        return standIn.insert("pengguna", row);
    }

    /** Logs in through the log-in screen and opens the home screen it leads to. */
    protected MainActivityNew login(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(username);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        waitUntil(login::isFinishing);
        return next(login, MainActivityNew.class);
    }

    /** Opens the screen that the given one started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
