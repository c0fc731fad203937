package app.browser.adapters;

import android.view.View;

public class DownloadMenuClickListener implements View.OnClickListener {
    public final int position;
    public final DownloadsAdapter holder;

    public DownloadMenuClickListener(DownloadsAdapter downloadsAdapter, int i) {
        this.holder = downloadsAdapter;
        this.position = i;
    }
    @Override
    public void onClick(View view) {
        // Uses the file at the position captured when the row was bound.
        this.holder.showMenu(view, this.holder.files.get(position));
    }
}
