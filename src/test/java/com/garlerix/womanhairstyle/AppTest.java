/*
 * Base for the Robolectric tests: runs AsyncTask work inline, resets the ad fill flags after each
 * test, and offers helpers to drain the main looper, read the next started activity, serve files
 * over HTTP, write solid-colour JPEGs, open the editor through the real gallery flow and compare
 * colours loosely.
 */
package com.garlerix.womanhairstyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Shared steps: tasks run at once, ads answer no fill unless a test fills them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void runTasksAtOnce() {
        // Background work runs on the calling thread; results posted to the main looper still need
        // idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void noFill() {
        com.google.android.gms.ads.AdView.fill = false;
        com.google.android.gms.ads.InterstitialAd.fill = false;
        com.adsdk.sdk.banner.AdView.fill = false;
        com.appnext.ads.interstitial.Interstitial.fill = false;
        com.appnext.banners.BaseBannerView.fill = false;
        com.appbrain.D.fill = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        // Pops the next started intent, or null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The news stand-in: stubs/news on the port the settings name. */
    static HttpServer startNewsServer() throws IOException {
        // The port is fixed, so only one server can run at a time and each caller must stop it.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8642), 0);
        server.createContext("/", exchange -> {
            // The request path resolves under stubs/news, e.g. /item.json reads
            // stubs/news/item.json.
            File file = new File("stubs/news", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A length of -1 sends no body; a missing file answers 404 and an empty file answers
            // 200, both without a body.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static File photo(String name, int width, int height, int color) throws IOException {
        // Each call makes a fresh temporary folder, so equal names never collide.
        File file = new File(Files.createTempDirectory("photos").toFile(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which is why assertColor allows a
            // tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Main screen, Gallery, a picked file: the editor that MainActivity opens on it. */
    static EditPhoto openEditor(File picked) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.galleryButt).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The pick is answered with a file URI, so onActivityResult skips the media store lookup.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent edit = next(main);
        assertEquals(EditPhoto.class.getName(), edit.getComponent().getClassName());
        EditPhoto editor = Robolectric.buildActivity(EditPhoto.class, edit).setup().get();
        idle();
        return editor;
    }

    /** Red, green and blue of a colour, for comparing JPEG pixels within a tolerance. */
    static void assertColor(int expected, int actual) {
        // Shifts 0, 8 and 16 check blue, green and red and ignore alpha; e.g. 0x2040e0 against
        // 0x2a3ed0 differs by at most 16 in any channel and passes.
        for (int shift = 0; shift <= 16; shift += 8) {
            int e = (expected >> shift) & 0xff, a = (actual >> shift) & 0xff;
            if (Math.abs(e - a) > 24) {
                throw new AssertionError(String.format("expected %06x, got %06x", expected & 0xffffff, actual & 0xffffff));
            }
        }
    }
}
