package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class CompleteUpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View view) {
        // Does nothing until appUpdateManager has been set.
        if (activity.appUpdateManager != null) {
            e.f.b.c.a.a.b_2 updateManager = activity.appUpdateManager;
            e.f.b.c.a.a.p updateService = ((e.f.b.c.a.a.e_2) updateManager).a;
            String packageName = ((e.f.b.c.a.a.e_2) updateManager).c.getPackageName();
            // Nothing is queued when the service field c is null; only the static p.a() runs.
            if (updateService.c == null) {
                e.f.b.c.a.a.p.a();
            } else {
                e.f.b.c.a.a.p.a.a(4, "completeUpdate(%s)", new Object[]{packageName});
                e.f.b.c.a.h.k taskSource = new e.f.b.c.a.h.k<>();
                // The request carries the package name of the update manager's context.
                updateService.c.a(new e.f.b.c.a.a.l(updateService, taskSource, taskSource, packageName));
                e.f.b.c.a.h.o task = taskSource.a;
            }
        }
    }

    public CompleteUpdateClickListener(MainActivity activity1) {
        activity = activity1;
    }
}
