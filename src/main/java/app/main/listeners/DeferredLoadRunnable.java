/*
 * Runnable that, when run, loads the activity's initialUrl into the browser view returned by
 * MainActivity.getBrowserView.
 */
package app.main.listeners;

import com.browser.bcc21.MainActivity;

public class DeferredLoadRunnable implements Runnable {
    public final MainActivity activity;

    public DeferredLoadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.getBrowserView(this.activity).loadUrl(this.activity.initialUrl);
    }
}
