package app.main.listeners.storage;

import android.os.Environment;

import java.io.File;

public class DownloadPaths {
    /** The public Downloads folder, under the external storage that the FileProvider's paths name. */
    public static String downloadDirectory =
            new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
}
