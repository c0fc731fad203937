/*
 * When the URL bar gains focus while it shows exactly the home string, this clears the bar so
 * typing starts in an empty field. Losing focus, or any other text, leaves the bar unchanged.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;
import com.browser.bcc21.R;

public class UrlFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public UrlFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View ignoredView, boolean hasFocus) {
        if (hasFocus && activity.urlBar.getText().toString().equals(activity.getResources().getString(R.string.home))) {
            MainActivity.setUrlBarText(this.activity, "");
        }
    }
}
