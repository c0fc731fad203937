package app.main.listeners;

import android.util.Log;

import com.browser.bcc21.MainActivity;

public class InstallStateListener implements e.f.b.c.a.d.c_2 {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity1) {
        activity = activity1;
    }

    /**
     * State 11 calls onUpdateDownloaded. State 4 hands the activity's installStateListener to b on
     * the update manager. Every other state is only logged.
     */
    public void a(Object state) {
        // A state that is not e.f.b.c.a.d.d_2 raises a cast exception, which is caught here.
        // Failures are printed and never propagated to the caller.
        try {
            if (((e.f.b.c.a.d.d_2) state).a == 11) {
                activity.onUpdateDownloaded();
            } else if (((e.f.b.c.a.d.d_2) state).a != 4) {
                Log.i("MainActivity", "InstallStateUpdatedListener: state: " + ((e.f.b.c.a.d.d_2) state).a);
            } else if (activity.appUpdateManager != null) {
                e.f.b.c.a.a.b_2 updateManager = activity.appUpdateManager;
                e.f.b.c.a.d.c_2 listener = activity.installStateListener;

                // The inner catch keeps a failure in b from reaching the outer handler, which
                // would print it a second time.
                try {
                    ((e.f.b.c.a.a.e_2) updateManager).b(listener);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
