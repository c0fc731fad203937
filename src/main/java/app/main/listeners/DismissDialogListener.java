/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package app.main.listeners;

import android.content.DialogInterface;

import com.browser.bcc21.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
  public DismissDialogListener(MainActivity mainActivity) {
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int ignoredI) {
    dialogInterface.dismiss();
  }
}
