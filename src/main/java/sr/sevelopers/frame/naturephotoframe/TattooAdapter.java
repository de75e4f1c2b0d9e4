/*
 * Binds each asset-relative path to one sticker cell. Every bind opens the asset, decodes it at
 * full size and closes the stream through try-with-resources.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows the emoji images of the editor's sticker strip; each path is relative to the assets
 * folder, e.g. "emoji3/circle.png".
 */
public class TattooAdapter extends RecyclerView.Adapter<TattooAdapter.Holder> {
    /**
     * The list is held as given, so paths must not be null; changes to it show once the adapter is
     * notified.
     */
    private final ArrayList<String> paths;
    private final Context context;

    public TattooAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tattoo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The asset is opened and decoded again on every bind, on the thread that binds.
        try (InputStream in = context.getAssets().open(paths.get(position))) {
            // decodeStream returns null for bytes that aren't an image, which also leaves the cell
            // blank.
            holder.image.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing asset leaves the item blank.
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no items.
        return paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;

        Holder(View itemView) {
            super(itemView);
            // The lookup happens once per holder, so binds only set the bitmap.
            image = itemView.findViewById(R.id.tattoo_image);
        }
    }
}
