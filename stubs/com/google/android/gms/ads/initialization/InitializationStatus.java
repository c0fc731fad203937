// Stand-in for the ads SDK's initialisation status (see MobileAds); it carries nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
