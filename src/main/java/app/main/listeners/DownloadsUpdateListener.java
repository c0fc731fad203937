package app.main.listeners;

import com.browser.bcc21.DownloadsActivity;

/**
 * Receives e.f.b.a.a.e.b_2 status callbacks but takes no action on them.
 */
public class DownloadsUpdateListener implements e.f.b.a.a.e.c_2 {
    /**
     * The activity argument is accepted but not kept.
     */
    public DownloadsUpdateListener(DownloadsActivity downloadsActivity) {
    }

    @Override
    public void a(e.f.b.a.a.e.b_2 status) {
    }
}
