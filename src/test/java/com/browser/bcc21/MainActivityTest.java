/*
 * Checks MainActivity's behaviour under Robolectric. Each test starts from a fresh activity opened
 * by Launcher.openBrowser with a plain main intent, then reads back the URL bar text and the web
 * view's loaded URL. A stub suggestion server is started once for the class, and its address goes
 * into suggest.url before any activity exists. Some tests call the key listener, focus listener,
 * filter or web view client directly to reach cases the UI can't easily produce, such as key-up
 * events or filtering without publishing.
 */
package com.browser.bcc21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListPopupWindow;

import app.browser.adapters.SuggestionAdapter;
import app.browser.adapters.SuggestionFilter;
import app.main.listeners.EnterKeyListener;
import app.main.listeners.UrlFocusListener;
import app.stubs.SuggestionServer;
import app.ui.animation.EaseInterpolator;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView browser;

    @BeforeClass
    public static void startSuggestionService() throws Exception {
        System.setProperty("suggest.url", SuggestionServer.start());
    }

    @Before
    public void open() {
        activity = Launcher.openBrowser(new Intent(Intent.ACTION_MAIN));
        browser = MainActivity.getBrowserView(activity);
    }

    private String bar() {
        return activity.urlBar.getText().toString();
    }

    @Test
    public void startShowsHomeTextAndLoadsHomePageOrTheIntentsUrl() {
        assertEquals(activity.getString(R.string.home), bar());
        assertEquals("https://www.google.com/", browser.getUrl());
        // A second activity opened with an ACTION_VIEW intent shows and loads that URL instead of
        // the home text.
        MainActivity opened = Launcher.openBrowser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a")));
        assertEquals("https://example.org/a", opened.urlBar.getText().toString());
        assertEquals("https://example.org/a", MainActivity.getBrowserView(opened).getUrl());
    }

    @Test
    public void enterAndSearchButtonSearchTextAndLoadUrls() {
        activity.urlBar.setText("cats & dogs");
        activity.urlBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Text without a scheme is encoded: spaces become + and & becomes %26.
        assertEquals("https://www.google.com/search?q=cats+%26+dogs", browser.getUrl());
        activity.urlBar.setText("http://example.org/a b");
        activity.findViewById(R.id.searchButton).performClick();
        assertEquals("http://example.org/a b", browser.getUrl());
    }

    @Test
    public void otherKeysAndEnterKeyUpAreNotConsumed() {
        activity.urlBar.setText("cats");
        EnterKeyListener listener = new EnterKeyListener(activity);
        // Only an Enter key-down is consumed; both calls return false, and the page stays at the
        // home URL.
        assertFalse(listener.onKey(activity.urlBar, KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(listener.onKey(activity.urlBar, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertEquals("https://www.google.com/", browser.getUrl());
    }

    @Test
    public void pageShowsFakeProgressThenFadesOutAndResets() {
        WebViewClient client = shadowOf(browser).getWebViewClient();
        client.onPageStarted(browser, "https://example.org/", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The assertions pin down a timeline. About a second after the start the bar reads 24, and
        // however long loading runs it stops at 80. Finishing jumps to 100 and fades with
        // EaseInterpolator; a second later the bar is gone and back at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(24, activity.progressBar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(80, activity.progressBar.getProgress());
        client.onPageFinished(browser, "https://example.org/");
        assertEquals(100, activity.progressBar.getProgress());
        assertTrue(activity.progressBar.animate().getInterpolator() instanceof EaseInterpolator);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(0, activity.progressBar.getProgress());
    }

    @Test
    public void finishedPageStaysHiddenAtZeroAndNextPageStartsFromZero() {
        WebViewClient client = shadowOf(browser).getWebViewClient();
        client.onPageStarted(browser, "https://example.org/", null);
        client.onPageFinished(browser, "https://example.org/");
        // Finishing straight after starting must still end hidden at 0. The next start must
        // restore full alpha and begin at 0 rather than show the faded bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(0, activity.progressBar.getProgress());
        client.onPageStarted(browser, "https://example.org/b", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        assertEquals(1f, activity.progressBar.getAlpha(), 0f);
        assertEquals(0, activity.progressBar.getProgress());
    }

    @Test
    public void homeButtonClearsTheBarAndFocusClearsOnlyTheHomeText() {
        // Focus clears the bar only while it holds the home text. Calling the focus listener again
        // with typed text leaves that text, and the home button empties the bar.
        activity.urlBar.requestFocus();
        assertEquals("", bar());
        activity.urlBar.setText("typed");
        new UrlFocusListener(activity).onFocusChange(activity.urlBar, true);
        assertEquals("typed", bar());
        activity.findViewById(R.id.homeButton).performClick();
        assertEquals("", bar());
    }

    @Test
    public void mainButtonGoesBackToTheHomePage() {
        activity.urlBar.setText("https://example.org/");
        MainActivity.search(activity);
        activity.findViewById(R.id.mainButton).performClick();
        assertEquals("https://www.google.com/", browser.getUrl());
        assertEquals(activity.getString(R.string.home), bar());
    }

    @Test
    public void menuButtonOpensContextMenuWhoseItemOpensDownloads() {
        activity.menuAnchor.performClick();
        assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
        // The context menu is kept in the window's private mContextMenu field, so it is read
        // reflectively in order to select the downloads item.
        Menu menu = ReflectionHelpers.getField(activity.getWindow(), "mContextMenu");
        assertTrue(menu.performIdentifierAction(R.id.downloads, 0));
        assertEquals(DownloadsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typingShowsTheServicesSuggestionsAndATapSearchesIt() throws Exception {
        activity.urlBar.requestFocus();
        // The stub service answers "we" with three suggestions, the second being "weather today";
        // tapping position 2 puts "web" in the bar and searches for it.
        activity.urlBar.setText("we");
        Launcher.idleUntil(activity.urlBar::isPopupShowing);
        assertEquals(3, activity.urlBar.getAdapter().getCount());
        assertEquals("weather today", activity.urlBar.getAdapter().getItem(1));
        ListPopupWindow popup = ReflectionHelpers.getField(activity.urlBar, "mPopup");
        popup.getListView().performItemClick(null, 2, 2);
        assertEquals("web", bar());
        assertEquals("https://www.google.com/search?q=web", browser.getUrl());
    }

    @Test
    public void urlsAndTheHomeTextAreNotSentForSuggestions() {
        SuggestionAdapter adapter = (SuggestionAdapter) activity.urlBar.getAdapter();
        ArrayList<String> shown = new ArrayList<>();
        SuggestionAdapter.setSuggestions(adapter, shown);
        SuggestionFilter filter = new SuggestionFilter(adapter);
        // Filtering URLs or the home text must not replace the adapter's list; assertSame checks
        // that the very same list object is still there.
        for (String text : new String[] {"http://w", "https://w", activity.getString(R.string.home)}) {
            filter.performFiltering(text);
        }
        assertSame(shown, adapter.suggestions);
    }

    @Test
    public void fetchedSuggestionsReachTheAdapterOnlyWhenPublished() {
        SuggestionAdapter adapter = (SuggestionAdapter) activity.urlBar.getAdapter();
        ArrayList<String> shown = adapter.suggestions;
        SuggestionFilter filter = new SuggestionFilter(adapter);
        // performFiltering fetches results but leaves the adapter untouched; only publishResults
        // puts the new suggestions in place.
        var results = filter.performFiltering("we");
        assertSame(shown, adapter.suggestions);
        filter.publishResults("we", results);
        assertEquals("weather today", adapter.getItem(1));
    }
}
