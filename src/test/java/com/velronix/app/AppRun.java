package com.velronix.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velronix.app.ui.auth.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start on the Robolectric host: launches LoginActivity as the launcher would, prints the
 * screen's view tree with its texts and saves a screenshot. Run with
 * {@code mvn -q test-compile exec:exec}.
 */
public final class AppRun {
    /**
     * Runs the nested test through JUnit so it starts as a plain program. Each failure's trace
     * goes to stderr, and the exit code is 1 on any failure, 0 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static final class Start {
        @Test
        public void start() throws Exception {
            Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The payment backend starts after the screen is set up, on the port of the URL in
            // payment_backend_url. A URL with no explicit port gives -1 here.
            backend.PaymentBackend.start(android.net.Uri.parse(activity.getString(R.string.payment_backend_url)).getPort());
            // Runs the work queued on the main looper so the tree printed below reflects it.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView().getRootView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(root, "");
            // The root must already have a non-zero size from setup, since createBitmap throws for
            // a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The folder can be set with -Dscreenshot.dir. There is one PNG per screen class,
            // overwritten each run.
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            File file = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getPath());
        }

        private static void print(View view, String indent) {
            // Hidden and gone views are left out, with their whole subtrees.
            if (view.getVisibility() != View.VISIBLE) return;
            StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException unnamed) {
                    // an id made at run time has no name
                }
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // Text wins over hint, so an empty field shows its hint in brackets.
                if (text.getText().length() > 0) line.append(" \"").append(text.getText()).append('"');
                else if (text.getHint() != null) line.append(" [").append(text.getHint()).append(']');
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
