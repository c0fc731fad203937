package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;

public class CompleteUpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View view) {
        // Does nothing until appUpdateManager has been set.
        if (activity.appUpdateManager != null) {
            AppUpdateManager updateManager = activity.appUpdateManager;
            updateManager.completeUpdate();
        }
    }

    public CompleteUpdateClickListener(MainActivity activity1) {
        activity = activity1;
    }
}
