/*
 * When run, sets the activity's progress bar back to 0 and hides it with GONE, so it takes no
 * layout space until shown again.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class ProgressResetRunnable implements Runnable {
    public final MainActivity activity;

    public ProgressResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.progressBar.setProgress(0);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
