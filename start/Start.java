/* The host's part of a start under Robolectric (mvn test -Dtest=Start): the backend, a network, a signing certificate;
   then the launcher activity and each screen it opens (back where one waits), printed, with screenshots in target/. */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.Signature;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode lets root.draw in start render real pixels into the bitmap that is saved as
 * each screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static final String KEY = System.getProperty("backend.key", "test-key");

    /**
     * Starts the backend only while backend.url is unset, then records the backend's base URL in
     * that property. So a -Dbackend.url given on the command line skips the local server, and a
     * second call reuses the first server. The package's signing signatures are then replaced by
     * one fixed certificate.
     */
    public static Context phone() throws Exception {
        if (System.getProperty("backend.url") == null) System.setProperty("backend.url", backend.Backend.start(KEY));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082010a0282010100")};
        return app;
    }

    /**
     * Idles the paused main looper in 100 ms steps of emulated time, sleeping 10 ms of real time
     * each step so background threads can post their results; 12 seconds gives 120 steps.
     */
    public static void run(Duration time) throws InterruptedException {
        for (long t = 0; t < time.toMillis(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        Context app = phone();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Each pass shows one screen; the walk ends once a screen starts nothing, even after back.
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run(Duration.ofSeconds(12));
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen " + screen + ": " + type.getSimpleName() + ":" + texts(root));
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen" + screen + ".png"));
            // Only the first activity each screen started is followed. Back is pressed only when
            // the screen started none and is not finishing, and the queue is checked once more
            // after that.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null && !activity.isFinishing()) activity.onBackPressed();
            if (intent == null) intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Walks the tree depth first and adds the text of each shown TextView, buttons included, as "
     * [text]": a TextView "Hi" above a Button "OK" gives " [Hi] [OK]".
     */
    static String texts(View view) {
        String shown = view instanceof TextView && view.isShown() ? " [" + ((TextView) view).getText() + "]" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            shown += texts(((ViewGroup) view).getChildAt(i));
        return shown;
    }
}
