/*
 * Click handler that passes its stored activity to MainActivity.handleMainButton; the clicked view
 * is not passed on.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class MainButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignoredView) {
        MainActivity.handleMainButton(this.activity);
    }
}
