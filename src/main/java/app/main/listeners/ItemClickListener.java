/*
 * Item-click handler that runs MainActivity.search whenever any item is chosen. The adapter, row,
 * position and id are ignored, so the chosen item is not passed to search.
 */
package app.main.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.browser.bcc21.MainActivity;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public ItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> ignoredAdapterView, View ignoredView, int ignoredI, long ignoredL) {
        MainActivity.search(activity);
    }
}
