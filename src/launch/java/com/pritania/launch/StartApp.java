/*
 * Runs as a Robolectric test under native graphics on a 360x780 dp xhdpi screen. The stub server's
 * URL goes into ConfigManager before any activity is built, so every request the screens make
 * reaches it. Each phase, the optional login and then the launch, is followed by settle() so
 * answers and timers land before the next step. The decor view is then drawn into a bitmap and
 * walked for texts, and the latest dialog, if still shown, is walked too.
 */
package com.pritania.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pritania.R;
import com.pritania.config.ConfigManager;
import com.pritania.core.login.LoginActivity;
import com.pritania.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * The README's start command: starts the stand-in server, optionally signs in (-Dphone=...),
 * launches -Dlaunch (the launcher activity by default; a declared activity with -Dextra.NAME=value
 * extras, numbers as int; or a fragment, hosted in a plain activity), lets it settle, writes the
 * screen to -Dpng (target/screen.png) and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        ConfigManager.getInstance().setBASE_URL(server.url());
        String phone = System.getProperty("phone");
        if (phone != null) {
            // setup() takes the login screen through create, start and resume, so its views exist
            // before the phone is typed and the button clicked.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
            login.findViewById(R.id.btn_login).performClick();
            settle();
        }
        // A fragment class is told apart from an activity class below by what it extends.
        Class<?> target = Class.forName(System.getProperty("launch", "com.pritania.core.main.MainActivity"));
        Activity activity;
        if (Fragment.class.isAssignableFrom(target)) {
            // A bare AppCompatActivity hosts the fragment; commitNow adds it to
            // android.R.id.content at once, so it is on screen before settle() runs.
            activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) target.getConstructor().newInstance()).commitNow();
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), target);
            for (Map.Entry<Object, Object> property : System.getProperties().entrySet()) {
                String key = property.getKey().toString();
                String value = property.getValue().toString();
                if (key.startsWith("extra.")) {
                    // The whole value must be digits with an optional minus: -Dextra.id=42 puts
                    // int 42 under "id", "007" gives 7, "1.5" stays a String, and a value beyond
                    // int range makes parseInt throw.
                    if (value.matches("-?\\d+")) {
                        // substring(6) drops the six characters of "extra.".
                        intent.putExtra(key.substring(6), Integer.parseInt(value));
                    } else {
                        intent.putExtra(key.substring(6), value);
                    }
                }
            }
            activity = Robolectric.buildActivity((Class<? extends Activity>) target, intent).setup().get();
        }
        settle();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi each dp is 2 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + target.getSimpleName() + " (screen written to " + png + ")");
        printTexts(screen);
        // Only the most recent dialog is checked; one already dismissed is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        server.stop();
    }

    /** Lets the server answer and the screen's timers and animations run for a few seconds. */
    private static void settle() throws InterruptedException {
        // Thirty rounds advance the main looper 3 seconds of virtual time in 100 ms steps; the 20
        // ms real sleeps, 600 ms in all, give work off the main thread time to post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts print depth-first in child order; empty ones are left out, and an EditText or a
        // Button prints too, being a TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
