/*
 * Hosts the browser screen and wires it up. onCreate finds the views, gives each one a listener
 * object from app.main.listeners, picks the start URL from the launching intent and posts the
 * first load to the web view's queue. The static helpers let those listener classes reach the
 * private web view and the URL bar through the activity they hold. Play Core's AppUpdateManager is
 * created here, the install-state listener is registered and an update check is started. The
 * public fields are shared state: ProgressWebViewClient reads progressBar, and tests swap
 * appUpdateManager for a fake.
 */
package com.browser.bcc21;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

import app.browser.adapters.SuggestionAdapter;
import app.main.listeners.CompleteUpdateClickListener;
import app.main.listeners.ContextMenuClickListener;
import app.main.listeners.DeferredLoadRunnable;
import app.main.listeners.DismissDialogListener;
import app.main.listeners.EnterKeyListener;
import app.main.listeners.HomeClickListener;
import app.main.listeners.InstallStateListener;
import app.main.listeners.ItemClickListener;
import app.main.listeners.MainButtonClickListener;
import app.main.listeners.NoOpAdsInitListener;
import app.main.listeners.ProgressWebViewClient;
import app.main.listeners.SearchClickListener;
import app.main.listeners.UpdateCheckListener;
import app.main.listeners.UrlFocusListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The browser screen: a URL bar with suggestions, buttons, a progress bar and the web view.
 */
public class MainActivity extends Activity {
    /**
     * HOME_PAGE is loaded at start when the intent has no data, and again by the main button; the
     * bar then shows the home string rather than this URL.
     */
    public static final String HOME_PAGE = "https://www.google.com/";
    /**
     * Search text is appended URL-encoded, so "cats & dogs" becomes search?q=cats+%26+dogs.
     */
    public static final String SEARCH_URL = "https://www.google.com/search?q=";

    public AutoCompleteTextView urlBar;
    public ProgressBar progressBar;
    public View menuAnchor;
    /**
     * Set in onCreate before the deferred load is posted; it holds the intent's data URI as text,
     * or HOME_PAGE.
     */
    public String initialUrl;
    /**
     * Public so UpdateTest can replace it with a FakeAppUpdateManager and register the same
     * installStateListener on that fake.
     */
    public AppUpdateManager appUpdateManager;
    public InstallStateUpdatedListener installStateListener;
    /**
     * Private; other classes reach it through getBrowserView or the static helpers below.
     */
    private WebView browserView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, new NoOpAdsInitListener(this));
        urlBar = findViewById(R.id.urlBar);
        progressBar = findViewById(R.id.progressBar);
        menuAnchor = findViewById(R.id.menuButton);
        browserView = findViewById(R.id.browserView);
        browserView.setWebViewClient(new ProgressWebViewClient(this));

        urlBar.setAdapter(new SuggestionAdapter(this, android.R.layout.simple_dropdown_item_1line));
        urlBar.setOnKeyListener(new EnterKeyListener(this));
        urlBar.setOnItemClickListener(new ItemClickListener(this));
        urlBar.setOnFocusChangeListener(new UrlFocusListener(this));
        findViewById(R.id.searchButton).setOnClickListener(new SearchClickListener(this));
        findViewById(R.id.homeButton).setOnClickListener(new HomeClickListener(this));
        findViewById(R.id.mainButton).setOnClickListener(new MainButtonClickListener(this));
        menuAnchor.setOnClickListener(new ContextMenuClickListener(this));
        // Registering the anchor is what makes onCreateContextMenu below fill a menu for this
        // view.
        registerForContextMenu(menuAnchor);

        Uri data = getIntent().getData();
        initialUrl = data != null ? data.toString() : HOME_PAGE;
        urlBar.setText(data != null ? initialUrl : getString(R.string.home));
        // Posting defers the first load to the main looper instead of loading while onCreate is
        // still running.
        browserView.post(new DeferredLoadRunnable(this));

        appUpdateManager = AppUpdateManagerFactory.create(this);
        installStateListener = new InstallStateListener(this);
        appUpdateManager.registerListener(installStateListener);
        checkForAppUpdateAvailability();
    }

    public static WebView getBrowserView(MainActivity activity) {
        return activity.browserView;
    }

    /** Loads the URL bar's text: a URL as it is, other text as a search. */
    public static void search(MainActivity activity) {
        String text = activity.urlBar.getText().toString();
        try {
            activity.browserView.loadUrl(text.startsWith("http://") || text.startsWith("https://")
                    ? text : SEARCH_URL + URLEncoder.encode(text, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this branch is not expected to run; the
            // exception is rethrown unchecked rather than dropped.
            throw new IllegalStateException(e);
        }
    }

    public static void setUrlBarText(MainActivity activity, String text) {
        activity.urlBar.setText(text);
    }

    /**
     * Loads HOME_PAGE and puts the home string back in the bar, giving the same state onCreate
     * leaves when the intent has no data.
     */
    public static void handleMainButton(MainActivity activity) {
        activity.browserView.loadUrl(HOME_PAGE);
        setUrlBarText(activity, activity.getString(R.string.home));
    }

    public void checkForAppUpdateAvailability() {
        // Only a successful lookup reaches UpdateCheckListener; no failure listener is attached,
        // so a failed lookup does nothing here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateCheckListener(this));
    }

    public void onUpdateDownloaded() {
        // The positive button starts with a null listener; its real listener is attached after
        // show(), because getButton returns null until the shown dialog has built its buttons.
        // Setting the listener on the button itself also replaces the dialog's own
        // dismiss-on-click handling for that button.
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(R.string.update_downloaded)
                .setPositiveButton(R.string.yes, null)
                .setNegativeButton(R.string.no, new DismissDialogListener(this)).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CompleteUpdateClickListener(this));
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        getMenuInflater().inflate(R.menu.main_menu, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Only the downloads item is handled here; other items go to the default handling, which
        // returns false.
        if (item.getItemId() == R.id.downloads) {
            startActivity(new Intent(this, DownloadsActivity.class));
            return true;
        }
        return super.onContextItemSelected(item);
    }
}
