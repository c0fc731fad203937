/*
 * Key handler for a MainActivity view. Pressing Enter runs MainActivity.search and consumes the
 * event; every other key, and every key-up, returns false so normal handling goes on.
 */
package app.main.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.browser.bcc21.MainActivity;

public class EnterKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public EnterKeyListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onKey(View ignoredView, int keyCode, KeyEvent keyEvent) {
        // Acting only on ACTION_DOWN avoids a second search from the matching key-up.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        MainActivity.search(activity);
        return true;
    }
}
