/*
 * Positive-button handler for the delete confirmation: it deletes the owning menu listener's file
 * and, only when the deletion succeeds, rescans the download folder through that listener's
 * adapter.
 */
package app.browser.adapters;

import android.content.DialogInterface;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DownloadMenuItemListener owner;

    public DeleteConfirmListener(DownloadMenuItemListener menuItemListener) {
        this.owner = menuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int ignoredI) {
        if (this.owner.file.delete()) {
            this.owner.adapter.loadFiles();
        }
    }
}
