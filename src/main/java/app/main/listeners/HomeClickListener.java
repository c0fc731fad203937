/*
 * On click, clears the activity's URL bar through MainActivity.setUrlBarText; the tapped view is
 * not used.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class HomeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public HomeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignoredView) {
        MainActivity.setUrlBarText(this.activity, "");
    }
}
