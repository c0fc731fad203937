package app.main.listeners;

import com.browser.bcc21.MainActivity;

/**
 * The activity argument is accepted but not kept, and status callbacks are ignored.
 */
public class NoOpUpdateListener implements e.f.b.a.a.e.c_2 {
    public NoOpUpdateListener(MainActivity mainActivity) {
    }

    @Override
    public void a(e.f.b.a.a.e.b_2 status) {
    }
}
