/*
 * Ads SDK initialization callback for MainActivity whose completion method is empty. The
 * constructor does not keep the activity, so nothing is referenced after construction.
 */
package app.main.listeners;

import com.browser.bcc21.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class NoOpAdsInitListener implements OnInitializationCompleteListener {
    public NoOpAdsInitListener(MainActivity mainActivity) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
