package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import org.tordedor.tapemanis.activity.LoginActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;

import java.io.FileOutputStream;
import java.io.InputStream;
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

    /** Runs the main looper until the condition holds, for 30 s at the most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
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

    /** Runs the main looper for the time given, so that answers on their way arrive. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Taps the view, then lets the main looper run what the tap posted (ButterKnife's clicks wait for it). */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        return login(Robolectric.buildActivity(LoginActivity.class).setup().get(), username, password);
    }

    protected static MainActivityNew login(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.editTextUsername)).setText(username);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        click(login, R.id.buttonLogin);
        waitUntil(login::isFinishing);
        return next(login, MainActivityNew.class);
    }

    /** Asserts that the screen opened no other screen; the system's permission request is none. */
    public static void assertNoScreenStarted(Activity screen) {
        Intent started;
        while ((started = shadowOf(screen).getNextStartedActivity()) != null) {
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started.getAction());
        }
    }

    /** Opens the screen that the given one started last, which must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asserts that the share's stream extra is a content Uri whose picture is the photo the post shows. */
    public static void assertSharesPhoto(Intent send, ImageView photo) throws Exception {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        Bitmap shown = ((GlideBitmapDrawable) photo.getDrawable().getCurrent()).getBitmap();
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            Bitmap sent = BitmapFactory.decodeStream(in);
            assertEquals(shown.getWidth() + "x" + shown.getHeight(), sent.getWidth() + "x" + sent.getHeight());
        }
    }

    /**
     * Picks "Kamera" in the photo dialog the screen shows, and answers the system camera it opens
     * with a photo, as the camera app would.
     */
    public static void takePhoto(Activity screen) throws Exception {
        ShadowActivity.IntentForResult camera = openCamera(screen);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks "Kamera" in the photo dialog the screen shows, and returns the system camera it opens. */
    public static ShadowActivity.IntentForResult openCamera(Activity screen) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog choice = ShadowDialog.getLatestDialog();
        if (choice instanceof AlertDialog) {
            shadowOf((AlertDialog) choice).clickOnItem(0);
        } else {
            ((android.support.v7.app.AlertDialog) choice).getListView().performItemClick(null, 0, 0);
        }
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        return camera;
    }

    /** What the row's WebView shows: loadData without base64 reads its data as a URL, where '#' ends it and "%xx" is an escape. */
    public static String shown(View row) {
        ShadowWebView web = shadowOf((WebView) row.findViewById(R.id.itemPost));
        if (web.getLastLoadDataWithBaseURL() != null) return web.getLastLoadDataWithBaseURL().data;
        String data = web.getLastLoadData().data;
        return Uri.decode(data.contains("#") ? data.substring(0, data.indexOf('#')) : data);
    }
}
