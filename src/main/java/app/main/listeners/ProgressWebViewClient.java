/*
 * Drives the activity's shared progress bar from page-load callbacks. A page start makes the bar
 * opaque and visible, then starts a fresh ProgressTimer. A page finish cancels that timer, sets
 * progress to 100 and fades the bar out over 300 ms, handing the end of the fade to
 * ProgressResetRunnable.
 */
package app.main.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ui.animation.EaseInterpolator;

import com.browser.bcc21.MainActivity;

/**
 * Shows fake progress while a page loads, then fills the bar and fades it out.
 */
public class ProgressWebViewClient extends WebViewClient {
    public final MainActivity activity;
    public ProgressTimer timer;

    public ProgressWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Alpha must be put back to 1 because the previous finish faded the bar to 0; without this
        // a visible bar could stay transparent.
        this.activity.progressBar.setAlpha(1f);
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.timer = new ProgressTimer(this.activity, 5000, 500);
        this.timer.start();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The timer is null only when a finish arrives before any start.
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.activity.progressBar.setProgress(100);
        this.activity.progressBar.animate().alpha(0f).setDuration(300).setInterpolator(new EaseInterpolator())
                .withEndAction(new ProgressResetRunnable(this.activity));
    }
}
