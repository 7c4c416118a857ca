/*
 * Covers the screens before the home menu: the splash handing over to login, log-in storing the
 * user's profile in the "myloginapp" preferences, and sign-up with a camera photo. Sign-up also
 * checks the username when focus leaves the field and handles the server refusing a taken name.
 * Outcomes are read from those preferences, shadow dialogs and toasts, and the started-activity
 * queue. waitUntil covers the asynchronous requests. signUpAsSiti fills and sends the form, and is
 * shared by the test where sign-up succeeds and the test where the server refuses it.
 */
package org.tordedor.tapemanis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.tordedor.tapemanis.activity.LoginActivity;
import org.tordedor.tapemanis.activity.MainActivityNew;
import org.tordedor.tapemanis.activity.SignUpActivity;
import org.tordedor.tapemanis.activity.SplashScreen;

/** The start, log-in and sign-up (with the new user's profile). */
public class StartAndAccountTest extends AppHarness {

    private static SharedPreferences prefs() {
        // This is the same preferences file that form() in the SKCK tests writes, read here to
        // check what login and sign-up stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("myloginapp", Context.MODE_PRIVATE);
    }

    /** Sign-up filled in for Siti with a camera photo, and sent. */
    private static SignUpActivity signUpAsSiti() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.firstname)).setText("Siti Aminah");
        ((EditText) signUp.findViewById(R.id.editTextHP)).setText("081299990000");
        ((EditText) signUp.findViewById(R.id.editTextAlamat)).setText("Jl. Melati 2");
        ((EditText) signUp.findViewById(R.id.signupUsername)).setText("siti_a");
        ((EditText) signUp.findViewById(R.id.signupPassword)).setText("mawar123");
        // The tap on imageViewKTP asks for the camera and takePhoto answers it. Only then is the
        // form sent through signupJoinHowBtn.
        click(signUp, R.id.imageViewKTP);
        takePhoto(signUp);
        click(signUp, R.id.signupJoinHowBtn);
        return signUp;
    }

    @Test
    public void theSplashOpensLoginAfterItsCover() {
        // Wall-clock time is measured. The splash must wait at least 1.9 s before starting the
        // next screen, so this test takes that long.
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(System.currentTimeMillis() - start >= 1900);
        next(splash, LoginActivity.class);
    }

    @Test
    public void aRegisteredUserLogsInAndHisProfileIsKept() throws Exception {
        user("budi", "rahasia1");
        MainActivityNew home = login("budi", "rahasia1");
        // Login sets loggedin and copies nama, idpolres and ktp from the account into the
        // preferences.
        assertTrue(prefs().getBoolean("loggedin", false));
        assertEquals("Budi Santoso", prefs().getString("nama", null));
        assertEquals("1", prefs().getString("idpolres", null));
        assertEquals("3511000000000001", prefs().getString("ktp", null));
        // a new start goes straight on
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        next(again, MainActivityNew.class);
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldDoesNotLogIn() throws Exception {
        user("budi", "rahasia1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextUsername)).setText("budi");
        // With the password empty, a dialog warns and no request reaches standIn.
        click(login, R.id.buttonLogin);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(standIn.calls().isEmpty());

        ((EditText) login.findViewById(R.id.editTextPassword)).setText("salah123");
        // With a wrong password, the refusal comes as a toast. The screen stays, loggedin stays
        // false and nothing is started.
        click(login, R.id.buttonLogin);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Username atau password salah", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("loggedin", false));
        assertNoScreenStarted(login);
    }

    @Test
    public void aNewUserSignsUpWithAPhotoThenLogsIn() throws Exception {
        SignUpActivity signUp = signUpAsSiti();
        // A successful sign-up finishes the form, stores no password and starts the home screen.
        waitUntil(signUp::isFinishing);
        assertFalse(prefs().contains("password"));
        MainActivityNew home = next(signUp, MainActivityNew.class);
        // the profile shows the new user with the photo just taken
        shadowOf(home).clickMenuItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("@siti_a", ((TextView) home.findViewById(R.id.itemUser)).getText().toString());
        ImageView photo = home.findViewById(R.id.itemImageProfil);
        // The drawable's class name containing "glide" shows the profile photo was loaded through
        // Glide, not left as a placeholder.
        waitUntil(() -> photo.getDrawable() != null && photo.getDrawable().getClass().getName().contains("glide"));

        // Clearing the preferences before logging in again proves the name and the photo URL come
        // back from the account, not from what sign-up stored.
        prefs().edit().clear().commit();
        login("siti_a", "mawar123");
        assertEquals("Siti Aminah", prefs().getString("nama", null));
        assertTrue(prefs().getString("foto", "").startsWith("http://"));
    }

    @Test
    public void aUsernameAlreadyTakenIsRefused() throws Exception {
        user("budi01", "rahasia1");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        EditText username = signUp.findViewById(R.id.signupUsername);
        username.requestFocus();
        username.setText("budi01");
        signUp.findViewById(R.id.signupPassword).requestFocus();
        // Moving focus away checks the name. A taken one turns the text red and shows an alert.
        waitUntil(() -> username.getCurrentTextColor() == Color.RED);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aSignUpTheServerRefusesStaysOnTheFormAndLogsNoOneIn() throws Exception {
        user("siti_a", "rahasia1");
        SignUpActivity signUp = signUpAsSiti();
        // Waits until the form finishes or the latest dialog is no longer a ProgressDialog. The
        // refusal message can then be read, and the form must still be open with nobody logged in.
        waitUntil(() -> signUp.isFinishing() || !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals(signUp.getString(R.string.user_sudah_digunakan), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertFalse(signUp.isFinishing());
        assertFalse(prefs().getBoolean("loggedin", false));
    }

    @Test
    public void anEmptyUsernameIsWarnedOfOnlyWhenLeavingIt() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.findViewById(R.id.signupUsername).requestFocus();
        // Focusing the empty field shows nothing; the warning comes only when focus moves on.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        signUp.findViewById(R.id.firstname).requestFocus();
        assertEquals(signUp.getString(R.string.error_field_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void aPhotoTakenWhileTheFormWasRecreatedDoesNotCrashIt() {
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        click(controller.get(), R.id.imageViewKTP);
        ShadowActivity.IntentForResult camera = openCamera(controller.get());
        // The form is recreated between the camera request and its result. The result arrives at
        // the new instance with null data, and the app must answer with a toast instead of
        // crashing.
        controller.recreate();
        shadowOf(controller.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("Picture not taken!", ShadowToast.getTextOfLatestToast());
    }
}
