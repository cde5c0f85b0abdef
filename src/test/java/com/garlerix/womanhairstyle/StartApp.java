package com.garlerix.womanhairstyle;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Pstart, see README): launches MainActivity, prints the texts on its screen
 * and writes target/start-screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    static void printTexts(View view) {
        // A view that is not visible is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Lays the view out again at its size, as the next frame would. */
    static void layout(View view) {
        // EXACTLY at the current size keeps the size the view already has.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        View screen = activity.getWindow().getDecorView();
        // The main screen on the left, the news dialog on the right.
        Bitmap shot = Bitmap.createBitmap(2 * screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        layout(screen);
        screen.draw(canvas);
        System.out.println("Main screen:");
        printTexts(screen);
        Dialog news = ShadowDialog.getLatestDialog();
        // Without a news server no dialog shows, and the right half stays empty.
        if (news != null && news.isShowing()) {
            View dialog = news.getWindow().getDecorView();
            System.out.println("News dialog:");
            printTexts(dialog);
            layout(dialog);
            // Right half, centred across it: screen 320 and dialog 280 give 320 + 20 = 340; the
            // top edge stays at 0.
            canvas.translate(screen.getWidth() + (screen.getWidth() - dialog.getWidth()) / 2f, 0);
            dialog.draw(canvas);
        }
        // Relative to the working folder; target must already exist, as FileOutputStream creates
        // no folders.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start-screen.png");
    }
}
