/*
 * RecyclerView adapter that lists downloaded files. Each row shows the file name and a
 * Glide-loaded thumbnail. Tapping the thumbnail opens the file through DownloadOpenListener, and
 * the row's menu button opens a popup handled by DownloadMenuItemListener. Those listeners share
 * this adapter's files list and context and read them when clicked. loadFiles rebuilds the list
 * from the download directory, and it runs again after a confirmed delete.
 */
package app.browser.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.main.listeners.storage.DownloadPaths;
import app.main.listeners.model.MediaType;

import com.browser.bcc21.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder> {
    public List<File> files;
    public Context context;

    /**
     * Holds one row's views, which onBindViewHolder reaches through the static getters.
     */
    public static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView name;
        public ImageView menuButton;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.downloadCompletedName);
            this.thumbnail = itemView.findViewById(R.id.downloadThumnail);
            this.menuButton = itemView.findViewById(R.id.download_menu);

        }

        public static TextView getName(DownloadViewHolder holder) {
            return holder.name;
        }

        public static ImageView getThumbnail(DownloadViewHolder holder) {
            return holder.thumbnail;
        }

        public static ImageView getMenuButton(DownloadViewHolder holder) {
            return holder.menuButton;
        }
    }


    public DownloadsAdapter(List<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    /**
     * Replaces the list with a fresh listing of the download directory and redraws every row. If
     * the directory is missing, the old list stays and nothing is refreshed. Rows follow whatever
     * order listFiles returns, and File guarantees no order.
     */
    public void loadFiles() {
        File file = new File(DownloadPaths.downloadDirectory);
        if (file.exists()) {
            List<File> tempFiles = new ArrayList<>();
            tempFiles.addAll(Arrays.asList(file.listFiles()));
            this.files = tempFiles;
            notifyDataSetChanged();
        }
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup viewGroup, int ignoredI) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout parameters still apply.
        View view = LayoutInflater.from(this.context).inflate(R.layout.download_item, viewGroup, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadViewHolder holder, int position) {
        DownloadViewHolder.getName(holder).setText(this.files.get(position).getName());
        final Uri fromFile = Uri.fromFile(this.files.get(position).getAbsoluteFile());
        // The extension comes from the file URI string, so "song.mp3" gives ".mp3". The checks
        // below are exact, case-sensitive string matches.
        String extension = "." + MimeTypeMap.getFileExtensionFromUrl(fromFile.toString());
        // Image extensions are tested first and give IMAGE, then video extensions give VIDEO,
        // ".mp3" gives AUDIO, and anything else gives OTHER.
        MediaType mediaType = !extension.equals(".jpeg") &&
                !extension.equals(".png") &&
                !extension.equals(".jpg") &&
                !extension.equals(".gif") &&
                !extension.equals(".webp") ?
                extension.equals(".mp4") ||
                        extension.equals(".mkv") ||
                        extension.equals(".webem") ||
                        extension.equals(".wmv") ? MediaType.VIDEO : extension.equals(".mp3") ? MediaType.AUDIO : MediaType.OTHER : MediaType.IMAGE;
        // Only AUDIO rows load the bundled no-preview drawable through an android.resource URI;
        // every other type is given to Glide by its file URI.
        Glide.with(this.context).asDrawable().load(mediaType == MediaType.AUDIO ? Uri.parse("android.resource://" + this.context.getApplicationContext().getPackageName() + "/drawable/thumbnil_no_preview") : fromFile).into(DownloadViewHolder.getThumbnail(holder));
        // Fresh listeners are set on each bind because a recycled holder may now show a different
        // position.
        DownloadViewHolder.getThumbnail(holder).setOnClickListener(new DownloadOpenListener(this, position));
        DownloadViewHolder.getMenuButton(holder).setOnClickListener(new DownloadMenuClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public final void showMenu(View anchorView, File file) {
        // The popup is anchored to the tapped view, and its selections go to a
        // DownloadMenuItemListener bound to this file.
        PopupMenu popupMenu = new PopupMenu(this.context.getApplicationContext(), anchorView);
        popupMenu.getMenuInflater().inflate(R.menu.download_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DownloadMenuItemListener(this, file));
        popupMenu.show();
    }
}
