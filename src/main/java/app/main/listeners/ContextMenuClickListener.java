/*
 * On click, opens the context menu registered on the activity's menuAnchor view at the anchor's
 * own coordinates (0, 0), its top-left corner.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class ContextMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ContextMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View ignoredView) {
        this.activity.menuAnchor.showContextMenu(0.0f, 0.0f);
    }
}
