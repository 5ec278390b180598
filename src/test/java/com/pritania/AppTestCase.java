package com.pritania;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in server; the app's base URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static int tests;

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // The clock restarts with each test while the app's statics stay: move it past the last
        // test's, so that a first tap is never taken for a repeat of an earlier one.
        pass(java.util.concurrent.TimeUnit.HOURS.toMillis(++tests));
        server = StubServer.start();
        ConfigManager.getInstance().setBASE_URL(server.url());
    }

    @After
    public void stopServer() {
        // Lets the last frame run, and with it the work it held back.
        pass(1000);
        ShadowChoreographer.setPaused(false);
        server.stop();
    }

    /** Runs the main looper until condition holds, letting the server answer in between. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            pass(16);
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets time pass on the main looper: animations, tickers and delayed work run. */
    protected static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Lets time pass in steps, with the server and background work answering in between. */
    protected static void run(long millis) {
        for (long done = 0; done < millis; done += 100) {
            pass(Math.min(100, millis - done));
            waitUntil(() -> true);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the server answer all that was asked, until it has been quiet for a while. */
    protected void settle() {
        int answered = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 200) {
            run(20);
            if (server.answered() != answered) {
                answered = server.answered();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** A tap after the fast-click window of the last one. */
    protected static void tap(View view) {
        pass(600);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last. */
    protected static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /** Taps the confirm button of the dialog shown last. */
    protected static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(16);
    }

    /** A tap with no time passing before it. */
    protected static void click(View view) {
        assertTrue(view.performClick());
        pass(16);
    }

    /** Signs in through the app's sign-in screen with the seeded phone. */
    protected void signIn(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        tap(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
    }

    /** Hosts fragment in a plain activity, as Android hosts one. */
    protected static <T extends Fragment> T host(T fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
