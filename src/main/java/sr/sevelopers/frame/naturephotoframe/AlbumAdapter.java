/*
 * Binds each file path to one grid cell inflated from item_album, and decodes the file from disk
 * again on every bind.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The album grid: one small picture per saved file. imagePaths is null when no folder was
 * listed, and then there are no items.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private final Context context;
    private final String[] imagePaths;

    public AlbumAdapter(Context context, String[] imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlbumViewHolder(LayoutInflater.from(context).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 4 keeps every fourth pixel in each direction, so a 4000 by 3000 photo
        // decodes to 1000 by 750, a sixteenth of the memory.
        options.inSampleSize = 4;
        // decodeFile returns null for a file it can't read or decode, and the cell then shows no
        // picture.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(imagePaths[position], options));
    }

    @Override
    public int getItemCount() {
        return imagePaths == null ? 0 : imagePaths.length;
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            // The holder looks the image view up once, so later binds don't search the item's view
            // tree.
            imageView = itemView.findViewById(R.id.album_image);
        }
    }
}
