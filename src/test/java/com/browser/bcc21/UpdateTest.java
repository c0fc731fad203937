/*
 * Exercises the in-app update flow with Play Core's FakeAppUpdateManager. Each test opens
 * MainActivity, puts the fake into its appUpdateManager field and registers the activity's own
 * install-state listener on it, so the fake's state changes reach the app. The fake is then
 * stepped through availability, user acceptance, download and install, while the tests watch for
 * the update dialog or its absence.
 */
package com.browser.bcc21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private MainActivity activity;
    private FakeAppUpdateManager store;

    @Before
    public void openWithFakeStore() {
        activity = Launcher.openBrowser(new Intent(Intent.ACTION_MAIN));
        store = new FakeAppUpdateManager(activity);
        activity.appUpdateManager = store;
        store.registerListener(activity.installStateListener);
    }

    private void check() {
        activity.checkForAppUpdateAvailability();
        Launcher.idle();
    }

    @Test
    public void availableUpdateIsDownloadedThenCompletedFromTheDialog() {
        store.setUpdateAvailable(2);
        check();
        assertTrue(store.isConfirmationDialogVisible());
        assertEquals(Integer.valueOf(0), store.getTypeForUpdateInProgress());
        // Accepting and downloading must lead to the activity's dialog; its positive button then
        // has to bring up the fake's install splash.
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        Launcher.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void laterClosesTheDialogOnly() {
        activity.onUpdateDownloaded();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog; no install starts.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Launcher.idle();
        assertFalse(dialog.isShowing());
        assertFalse(store.isInstallSplashScreenVisible());
    }

    private void startAcceptedDownload() {
        store.setUpdateAvailable(2);
        // The flow is started on the fake directly, not through the check, so these helpers reach
        // the downloading state without going through UpdateCheckListener.
        store.startUpdateFlowForResult(store.getAppUpdateInfo().getResult(), 0, activity, 201);
        store.userAcceptsUpdate();
        store.downloadStarts();
        Launcher.idle();
    }

    private void downloadAcceptedUpdate() {
        startAcceptedDownload();
        store.downloadCompletes();
        Launcher.idle();
    }

    @Test
    public void aDownloadedUpdateFoundByTheCheckShowsTheDialog() {
        // With the listener unregistered, the finished download shows no dialog; only the later
        // check finds the downloaded state and shows it.
        store.unregisterListener(activity.installStateListener);
        downloadAcceptedUpdate();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        check();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void installedUnregistersTheListener() {
        downloadAcceptedUpdate();
        store.completeUpdate();
        store.installCompletes();
        // After the install completes, a second downloaded update must add no dialog, which shows
        // the listener no longer reacts.
        int shown = ShadowDialog.getShownDialogs().size();
        downloadAcceptedUpdate();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void otherStatesAndNoUpdateChangeNothing() {
        // With no update, the check opens no confirmation, and a download that is still in
        // progress shows no dialog.
        check();
        assertFalse(store.isConfirmationDialogVisible());
        startAcceptedDownload();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
