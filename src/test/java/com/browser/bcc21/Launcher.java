/*
 * Builds the real activities under Robolectric and prints the visible view tree. Before printing,
 * it can fill the Downloads folder or type into the URL bar, depending on system properties. Its
 * static helpers are shared with the other tests. openBrowser starts MainActivity as a visible,
 * focused window, and idle runs all pending main-looper work. idleUntil alternates real sleeps
 * with idling, so results from other threads get the chance to be posted and run.
 */
package com.browser.bcc21;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.main.listeners.storage.DownloadPaths;
import app.stubs.SuggestionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Starts the app under Robolectric and prints what its screen shows. Run it by name:
 * mvn test -Dtest=Launcher [-Durl=URL] [-Dtype=TEXT] [-Dscreen=downloads -Ddownloads=DIR]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        // The stub suggestion service is started first so that typing can fetch suggestions from
        // it.
        System.setProperty("suggest.url", SuggestionServer.start());
        if ("downloads".equals(System.getProperty("screen"))) {
            File downloads = new File(DownloadPaths.downloadDirectory);
            downloads.mkdirs();
            // Without -Ddownloads the list starts empty. listFiles returns null for a path that is
            // not a readable folder, and the loop would then throw.
            File[] files = System.getProperty("downloads") == null ? new File[0] : new File(System.getProperty("downloads")).listFiles();
            for (File file : files) {
                Files.copy(file.toPath(), new File(downloads, file.getName()).toPath());
            }
            DownloadsActivity activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
            // The condition never holds, so this always waits the full three seconds for rows and
            // thumbnails to settle.
            idleUntil(() -> false);
            print(activity.getWindow().getDecorView(), "");
            return;
        }
        String url = System.getProperty("url");
        MainActivity activity = openBrowser(new Intent(Intent.ACTION_MAIN, url == null ? null : Uri.parse(url)));
        String type = System.getProperty("type");
        if (type != null) {
            activity.urlBar.requestFocus();
            activity.urlBar.setText(type);
            idleUntil(activity.urlBar::isPopupShowing);
            ListAdapter suggestions = activity.urlBar.getAdapter();
            // Suggestions are printed only while the popup is showing; Enter then acts on whatever
            // text is in the bar.
            for (int i = 0; activity.urlBar.isPopupShowing() && i < suggestions.getCount(); i++) {
                System.out.println("suggestion: " + suggestions.getItem(i));
            }
            activity.urlBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        }
        print(activity.getWindow().getDecorView(), "");
    }

    /** Starts MainActivity shown and focused, as the window manager would; Robolectric leaves its window hidden. */
    public static MainActivity openBrowser(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().windowFocusChanged(true).get();
        // dispatchAppVisibility is not public, so it is called reflectively.
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until done holds, for at most three seconds. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Thirty rounds of 100 ms give the three-second cap; done is checked before each sleep, so
        // a condition that already holds costs nothing.
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    static void print(View view, String indent) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids above 0x7f000000 belong to the app's own resource package. Framework views and views
        // without ids are not printed, but their children are still walked at the same indent.
        if (view.getId() > 0x7f000000) {
            String name = view.getResources().getResourceEntryName(view.getId());
            if (view instanceof TextView) {
                System.out.println(indent + name + ": " + ((TextView) view).getText());
            } else if (view instanceof WebView) {
                System.out.println(indent + name + ": " + ((WebView) view).getUrl());
            } else if (view instanceof ImageView) {
                System.out.println(indent + name + ": " + (((ImageView) view).getDrawable() == null ? "no image" : "image"));
            } else {
                System.out.println(indent + name);
            }
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
