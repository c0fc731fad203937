package app.main.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.browser.bcc21.MainActivity;

/**
 * Handles the result of an update-availability check for the activity.
 */
public class UpdateCheckListener implements e.f.b.c.a.h.b_2 {
    public final MainActivity activity;

    public UpdateCheckListener(MainActivity activity1) {
        activity = activity1;
    }
    @Override
    public void a(Object result) {
        e.f.b.c.a.a.a_2 updateInfo = (e.f.b.c.a.a.a_2) result;
        // The flow is started only when b() returns 2 and a(...) for option 0 returns non-null.
        // Otherwise, a() == 11 counts as already downloaded.
        if (updateInfo.b() == 2 && updateInfo.a(e.f.b.c.a.a.c_2.a(0)) != null) {
            try {
                e.f.b.c.a.a.b_2 updateManager = activity.appUpdateManager;
                ((e.f.b.c.a.a.e_2) updateManager).a(updateInfo, 0, activity, 201);
            } catch (IntentSender.SendIntentException exception) {
                exception.printStackTrace();
            }
        } else if (updateInfo.a() == 11) {
            activity.onUpdateDownloaded();
        } else {
            Log.e("MainActivity", "checkForAppUpdateAvailability: something else");
        }
    }
}
