/*
 * Drives the app from launch to a screen and records what that screen shows. Both tests use
 * StartFlow's steps. toLoginScreen launches the app and walks through the guide if it appears.
 * login then logs in and, if the gesture setup comes next, creates a gesture. write puts the
 * screen's class name and visible texts in a .txt file and draws its decor view into a .png, both
 * in the folder that out() finds from the test config. The files are written before the
 * assertions, so they exist even when a test then fails.
 */
package cn.dranevex.fso.crediteasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.dranevex.fso.crediteasemanager.jobs.start.StartFlow;
import cn.dranevex.fso.crediteasemanager.view.GuideActivity;
import cn.dranevex.fso.crediteasemanager.view.MainActivity;
import cn.dranevex.fso.crediteasemanager.view.login.GestureEditActivity;
import cn.dranevex.fso.crediteasemanager.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The README's run of the program: the backend stand-in, then the app as Android starts it (the
 * manifest's Application through Tinker, the launcher activity), followed to the screen it shows;
 * its visible texts and a screenshot go to target/run/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class ProgramRun extends StartFlow {
    /** run/ in the build directory (target/run), the folder of the resource apk that the test config names. */
    private static File out() throws IOException {
        // The properties file comes from the test classpath. If it is absent, getResourceAsStream
        // returns null and load throws, failing the test before anything is written.
        Properties config = new Properties();
        try (InputStream in = ProgramRun.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // The path resolves against the apk's parent directory, so the output lands beside the
        // resource apk wherever the build places it.
        File run = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "run");
        // mkdirs returns false when the folder already exists and that result is ignored, so
        // repeated runs overwrite the same files.
        run.mkdirs();
        return run;
    }

    /** The first start: splash, guide, login screen (start.txt, start.png). */
    @Test
    public void start() throws IOException {
        Activity screen = toLoginScreen();
        write(screen, "start");
        assertTrue(screen instanceof LoginActivity);
    }

    /** Logs in with the seeded account through the login screen and the gesture setup (home.txt, home.png). */
    @Test
    public void login() throws IOException {
        Activity screen = logInOn((LoginActivity) toLoginScreen(), ACCOUNT, PASSWORD);
        // After login the app can land on the gesture setup or elsewhere; only the gesture screen
        // needs the extra step before the home screen.
        if (screen instanceof GestureEditActivity) {
            screen = createGesture((GestureEditActivity) screen);
        }
        // Settled before the capture so that what the home screen loads after it appears is part
        // of the written texts and image.
        settle();
        write(screen, "home");
        assertEquals(MainActivity.class, screen.getClass());
    }

    private static Activity toLoginScreen() {
        Activity screen = launch();
        // The guide shows on a first start; when launch lands on any other screen, that screen is
        // returned unchanged.
        return screen instanceof GuideActivity ? throughGuide(screen) : screen;
    }

    private static void write(Activity screen, String name) throws IOException {
        View decor = screen.getWindow().getDecorView();
        File dir = out();
        String texts = screen.getClass().getSimpleName() + "\n" + texts(decor);
        Files.write(new File(dir, name + ".txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        // The bitmap takes the decor view's laid-out size, which the @Config qualifiers set to 360
        // by 720 dp. NATIVE graphics mode lets draw produce real pixels. A view that has not been
        // laid out has width 0, and createBitmap throws on that.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The texts are also printed, so they appear in the test output as well as in the file.
        System.out.print(texts);
    }
}
