/*
 * Click handler that runs MainActivity.search for its stored activity. It ignores the clicked
 * view, so any view using it triggers the same search.
 */
package app.main.listeners;

import android.view.View;

import com.browser.bcc21.MainActivity;

public class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View ignoredView) {
        MainActivity.search(this.activity);
    }
}
