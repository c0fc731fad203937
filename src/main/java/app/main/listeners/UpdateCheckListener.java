package app.main.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.browser.bcc21.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Handles the result of an update-availability check for the activity.
 */
public class UpdateCheckListener implements OnSuccessListener {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity1) {
        activity = activity1;
    }
    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) result;
        // The flow is started only when updateAvailability() returns 2 and update type 0 is
        // allowed. Otherwise, installStatus() == 11 counts as already downloaded.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            try {
                AppUpdateManager updateManager = activity.appUpdateManager;
                ((AppUpdateManager) updateManager).startUpdateFlowForResult(updateInfo, 0, activity, 201);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        } else if (updateInfo.installStatus() == 11) {
            activity.onUpdateDownloaded();
        } else {
            Log.e("MainActivity", "checkForAppUpdateAvailability: something else");
        }
    }
}
