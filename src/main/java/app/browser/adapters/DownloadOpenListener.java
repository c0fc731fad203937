/*
 * Opens a downloaded file when its thumbnail is tapped. It builds a content URI through the
 * FileProvider whose authority is the package name plus ".provider", then sends an ACTION_VIEW
 * intent with a wildcard type so that any viewing app can be offered.
 */
package app.browser.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

public class DownloadOpenListener implements View.OnClickListener {
    public final DownloadsAdapter adapter;
    public final int position;

    public DownloadOpenListener(DownloadsAdapter downloadsAdapter, int i) {
        this.adapter = downloadsAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View ignoredView) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file is read from the adapter's current list by the position stored at bind time.
        Uri uriForFile = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", this.adapter.files.get(this.position));
        intent.setDataAndType(uriForFile, "*/*");
        // The receiving app may read the file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        this.adapter.context.startActivity(intent);
    }
}
