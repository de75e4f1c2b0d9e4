/*
 * RecyclerView adapter that shows each FilterItem as an image from its resource id, one row per
 * list entry. Rows are inflated from filter_img_demo, and the holder caches the filter_img
 * ImageView so binding only has to set the image.
 */
package sr.sevelopers.frame.naturephotoframe.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import sr.sevelopers.frame.naturephotoframe.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    /**
     * The constructor keeps this list by reference, and getItemCount reads its current size.
     */
    List<FilterItem> items;
    LayoutInflater inflater;

    public FilterAdapter(Context context, List<FilterItem> items, LayoutInflater inflater){
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public FilterAdapter.FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is null here, so layout params from the row's root XML element are not
        // applied.
        View view = inflater.inflate(R.layout.filter_img_demo, null);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterAdapter.FilterViewHolder holder, int position) {
        // Sets the image from the resource id of the item at this position.
        holder.imageView.setImageResource(items.get(position).getImageRes());

    }


    @Override
    public int getItemCount() {
        return items.size() ;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.filter_img);
        }
    }
}
