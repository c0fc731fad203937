package app.main.listeners;

import android.util.Log;

import com.browser.bcc21.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity1) {
        activity = activity1;
    }

    /**
     * DOWNLOADED calls onUpdateDownloaded. INSTALLED hands the activity's installStateListener to
     * unregisterListener on the update manager. Every other state is only logged.
     */
    public void onStateUpdate(InstallState state) {
        // Failures are printed and never propagated to the caller.
        try {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                activity.onUpdateDownloaded();
            } else if (state.installStatus() != InstallStatus.INSTALLED) {
                Log.i("MainActivity", "InstallStateUpdatedListener: state: " + state.installStatus());
            } else if (activity.appUpdateManager != null) {
                // The inner catch keeps a failure in unregisterListener from reaching the outer
                // handler, which would print it a second time.
                try {
                    activity.appUpdateManager.unregisterListener(activity.installStateListener);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
