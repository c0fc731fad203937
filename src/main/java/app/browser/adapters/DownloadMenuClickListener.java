/*
 * Click handler for a download row's menu button. It keeps the position from bind time and looks
 * the file up in the adapter's list at click time, then opens the adapter's popup menu for it.
 */
package app.browser.adapters;

import android.view.View;

public class DownloadMenuClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadsAdapter adapter;

    public DownloadMenuClickListener(DownloadsAdapter downloadsAdapter, int i) {
        this.adapter = downloadsAdapter;
        this.position = i;
    }
    @Override
    public void onClick(View view) {
        this.adapter.showMenu(view, this.adapter.files.get(position));
    }
}
