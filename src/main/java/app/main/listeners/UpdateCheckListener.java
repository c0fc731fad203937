/*
 * Success callback for an app update check. It starts a flexible in-app update flow when one is
 * available and allowed, reports an update that is already downloaded through the activity's
 * onUpdateDownloaded, and logs every other case.
 */
package app.main.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.browser.bcc21.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

public class UpdateCheckListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity1) {
        activity = activity1;
    }
    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        // The flow is started only when an update is available and a flexible update is allowed.
        // Otherwise, a DOWNLOADED install status counts as already downloaded.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            try {
                // Launches the flow with the activity's appUpdateManager and the activity itself;
                // 201 is the request code under which the activity receives the flow's result.
                activity.appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, 201);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        } else if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.onUpdateDownloaded();
        } else {
            // Reached when no update is available, or when one is available but the flexible type
            // is not allowed and nothing has been downloaded.
            Log.e("MainActivity", "checkForAppUpdateAvailability: something else");
        }
    }
}
