/*
 * Drives DownloadsActivity under Robolectric against real files. Each test copies a PNG from the
 * source tree into the Downloads folder under the names it needs, opens the activity, then finds
 * rows by their name text. thumbnailColour idles until a row's image view has a drawable, then
 * compares its top-left pixel with the decoded source image or the placeholder. Deletion goes
 * through each row's popup menu and the confirmation dialog. Viewing and sharing are checked from
 * the started intents and by reading back through the content provider.
 */
package com.browser.bcc21;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.main.listeners.storage.DownloadPaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {
    /**
     * The path is relative to the working directory, so the tests expect to run from the module
     * root.
     */
    private static final String IMAGE = "src/main/res/drawable/ic_download_menu.png";
    private File downloads;
    private DownloadsActivity activity;
    private RecyclerView list;

    @Before
    public void emptyDownloads() {
        // Robolectric gives each test its own external storage, so the folder is looked up again
        // and FileProvider forgets the roots it cached for an earlier test.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        DownloadPaths.downloadDirectory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).getPath();
        downloads = new File(DownloadPaths.downloadDirectory);
        // The fresh storage has no Downloads folder, and put cannot copy into a missing folder.
        downloads.mkdirs();
    }

    private File put(String name) throws Exception {
        // Files.copy fails if the target already exists or its parent folder is missing. Names
        // must therefore be unique within a test, and subfolders must be created first.
        return Files.copy(Paths.get(IMAGE), new File(downloads, name).toPath()).toFile();
    }

    private void open() {
        // Files must be in place before this call, because the list is read when the activity is
        // created; a file put later is not listed unless something reloads.
        activity = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        list = activity.findViewById(R.id.downloadsList);
        // Idling runs queued work and layout so the rows exist before row() walks the children.
        Launcher.idle();
    }

    private View row(String name) {
        // Only the currently attached child views are searched; a name with no laid-out row fails
        // the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.downloadCompletedName)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private int thumbnailColour(String name) throws Exception {
        ImageView thumbnail = row(name).findViewById(R.id.downloadThumnail);
        // Waits up to three seconds; if no drawable arrives, the cast below fails on null.
        Launcher.idleUntil(() -> thumbnail.getDrawable() != null);
        // Pixel (0,0) is enough to tell the real image from the placeholder.
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private void chooseFromRowMenu(String name, int item) {
        row(name).findViewById(R.id.download_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(menu).isShowing());
        // performIdentifierAction returns true only if the item exists and is handled, so a
        // missing menu item fails here.
        assertTrue(menu.getMenu().performIdentifierAction(item, 0));
    }

    private void answerDelete(int button) {
        // Checks that the dialog is the delete confirmation before pressing, then idles so the
        // deletion and any list change take effect.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.suretodelete), shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        Launcher.idle();
    }

    @Test
    public void rowsShowNamesWithImageThumbnailsAndAudioPlaceholder() throws Exception {
        put("photo.png");
        put("song.mp3");
        open();
        assertEquals(2, list.getChildCount());
        // A .png shows its own pixels, while an .mp3 shows the no-preview drawable.
        int image = BitmapFactory.decodeFile(IMAGE).getPixel(0, 0);
        int placeholder = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumbnil_no_preview).getPixel(0, 0);
        assertEquals(image, thumbnailColour("photo.png"));
        assertEquals(placeholder, thumbnailColour("song.mp3"));
    }

    @Test
    public void namesWithNoOrAnUnknownExtensionLoadFromTheFile() throws Exception {
        // Both files hold PNG bytes, so a name with no extension or an unknown one must still be
        // decoded from the file itself.
        put("notes");
        put("clip.xyz");
        open();
        int image = BitmapFactory.decodeFile(IMAGE).getPixel(0, 0);
        assertEquals(image, thumbnailColour("notes"));
        assertEquals(image, thumbnailColour("clip.xyz"));
    }

    @Test
    public void tappingAThumbnailViewsTheFileThroughTheProvider() throws Exception {
        File file = put("photo.png");
        open();
        row("photo.png").findViewById(R.id.downloadThumnail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.browser.bcc21.provider", intent.getData().getAuthority());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver proves the provider URI leads back to the same
        // bytes; this depends on the provider cache cleared in emptyDownloads.
        try (InputStream in = activity.getContentResolver().openInputStream(intent.getData())) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void deleteAsksAndOnlyYesDeletesTheFileAndItsRow() throws Exception {
        File file = put("a.png");
        put("b.png");
        open();
        chooseFromRowMenu("a.png", R.id.download_delete);
        // The negative answer must leave both the file and both rows; only the positive answer
        // removes the file and exactly one row.
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(2, list.getChildCount());
        chooseFromRowMenu("a.png", R.id.download_delete);
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void aDeleteThatFailsLeavesTheListAsItWas() throws Exception {
        // A folder that still holds a file is what makes this delete fail.
        File folder = new File(downloads, "folder");
        folder.mkdir();
        put("folder/inside.png");
        open();
        // later.png is added after opening, so a count of 1 afterwards shows the failed delete
        // neither removed the row nor reloaded the folder.
        put("later.png");
        chooseFromRowMenu("folder", R.id.download_delete);
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertTrue(folder.exists());
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void shareOffersTheFileWithItsType() throws Exception {
        put("photo.png");
        open();
        chooseFromRowMenu("photo.png", R.id.download_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent sits inside the chooser as EXTRA_INTENT. Its type follows the .png name,
        // and its stream is a provider URI ending in the file name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.browser.bcc21.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/photo.png"));
    }
}
