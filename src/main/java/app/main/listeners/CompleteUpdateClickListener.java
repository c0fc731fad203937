/*
 * On click, asks the activity's app update manager to complete a downloaded update. It does
 * nothing when that manager is null.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class CompleteUpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.appUpdateManager != null) {
            activity.appUpdateManager.completeUpdate();
        }
    }

    public CompleteUpdateClickListener(MainActivity activity1) {
        activity = activity1;
    }
}
