/*
 * Negative-button handler for the download delete confirmation: it only dismisses the dialog,
 * leaving the file in place, and the constructor argument is not kept.
 */
package app.browser.adapters;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener(DownloadMenuItemListener menuItemListener) {
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int ignoredI) {
        dialogInterface.dismiss();
    }
}
