/*
 * Google Mobile Ads initialization callback built with a DownloadsActivity. The constructor keeps
 * no reference to that activity, so holding this listener does not keep the activity reachable.
 */
package app.main.listeners;

import com.browser.bcc21.DownloadsActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Receives InitializationStatus callbacks but takes no action on them.
 */
public class DownloadsAdsInitListener implements OnInitializationCompleteListener {
    public DownloadsAdsInitListener(DownloadsActivity downloadsActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
