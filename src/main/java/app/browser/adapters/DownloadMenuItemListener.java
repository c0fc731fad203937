/*
 * Handles the popup menu for one downloaded file. Delete shows a confirmation dialog whose buttons
 * are DeleteConfirmListener and DeleteCancelListener. Share sends the file to a chooser through a
 * FileProvider content URI. The adapter supplies the context and is passed on so that a confirmed
 * delete can refresh the list.
 */
package app.browser.adapters;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import com.browser.bcc21.R;

import java.io.File;
import java.net.URLConnection;

public class DownloadMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final DownloadsAdapter adapter;
    public final File file;

    public DownloadMenuItemListener(DownloadsAdapter downloadsAdapter, File file) {
        this.adapter = downloadsAdapter;
        this.file = file;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.download_delete:{
                // Both button handlers receive this listener, but only the confirm handler reads
                // its file and adapter.
                AlertDialog alertDialog = new AlertDialog.Builder(adapter.context).setMessage(this.adapter.context.getString(R.string.suretodelete)).setPositiveButton(this.adapter.context.getString(R.string.yes), new DeleteConfirmListener(this)).setNegativeButton(this.adapter.context.getString(R.string.no), new DeleteCancelListener(this)).create();
                alertDialog.show();
                return true;}

            case R.id.download_share:{
                // The authority is a fixed string here, while DownloadOpenListener builds it from
                // the package name; FileProvider throws if it does not match a declared provider.
                Uri uriForFile = FileProvider.getUriForFile(this.adapter.context, "com.browser.bcc21.provider", this.file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The MIME type is guessed from the file name, and guessContentTypeFromName
                // returns null for an extension it does not know.
                intent.setType(URLConnection.guessContentTypeFromName(this.file.getName()));
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                this.adapter.context.startActivity(Intent.createChooser(intent, this.adapter.context.getString(R.string.share)));
                return true;}
        }
        return onMenuItemClick(menuItem);
    }
}
