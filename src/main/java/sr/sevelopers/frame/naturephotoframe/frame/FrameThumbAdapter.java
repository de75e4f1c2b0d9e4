/*
 * Supplies a grid with a fixed list of drawable resource ids shown as thumbnails. getCount and
 * getItem read the list by position, and getView turns each position into a fixed-size image cell.
 * The position a user taps is the index into this list, and GridLayoutActivity hands that index
 * back as its result.
 */
package sr.sevelopers.frame.naturephotoframe.frame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import sr.sevelopers.frame.naturephotoframe.R;

public class FrameThumbAdapter extends BaseAdapter {
    /**
     * Order matters: a pick is reported by position, so inserting, removing or reordering entries
     * shifts the index that every later thumbnail reports. No entry is null, so every position
     * maps to a resource.
     */
    private Integer[] thumbnails =  {
            R.drawable.a1,
            R.drawable.a2,
            R.drawable.frame_thumb_1,
            R.drawable.frame_thumb_2,
            R.drawable.frame_thumb_3,
            R.drawable.frame_thumb_4,
            R.drawable.frame_thumb_5,
            R.drawable.frame_thumb_6,
            R.drawable.frame_thumb_7,
            R.drawable.frame_thumb_8,
            R.drawable.frame_thumb_9,
            R.drawable.frame_thumb_10,
            R.drawable.frame_thumb_11,
            R.drawable.frame_thumb_13,
            R.drawable.frame_thumb_14,
            R.drawable.frame_thumb_16,
            R.drawable.frame_thumb_18,
            R.drawable.frame_thumb_19,
            R.drawable.frame_thumb_20,
            R.drawable.frame_thumb_21,
            R.drawable.frame_thumb_22,
            R.drawable.frame_thumb_24,
            R.drawable.frame_thumb_25,
            R.drawable.frame_thumb_26,
            R.drawable.frame_thumb_27,
            R.drawable.frame_thumb_28,
            R.drawable.frame_thumb_29,
            R.drawable.frame_thumb_30,
            R.drawable.frame_thumb_31,
            R.drawable.frame_thumb_33,
            R.drawable.frame_thumb_34,
            R.drawable.frame_thumb_37,
            R.drawable.frame_thumb_39,
            R.drawable.frame_thumb_40,
            R.drawable.frame_thumb_41,
            R.drawable.frame_thumb_42,
            R.drawable.frame_thumb_43,
            R.drawable.frame_thumb_44,
            R.drawable.frame_thumb_45,
            R.drawable.frame_thumb_46,
            R.drawable.frame_thumb_47,
            R.drawable.frame_thumb_48,
            R.drawable.frame_thumb_49,
            R.drawable.frame_thumb_50,
            R.drawable.frame_thumb_51,
            R.drawable.frame_thumb_52,
            R.drawable.frame_thumb_53,
            R.drawable.frame_thumb_54,
            R.drawable.frame_thumb_57,
            R.drawable.frame_thumb_60,
            R.drawable.frame_thumb_61,
            R.drawable.frame_thumb_62,
            R.drawable.frame_thumb_63,
            R.drawable.frame_thumb_64,
            R.drawable.frame_thumb_65,
            R.drawable.frame_thumb_66,
            R.drawable.frame_thumb_67,
            R.drawable.frame_thumb_68,
            R.drawable.frame_thumb_69,
            R.drawable.frame_thumb_70,
            R.drawable.frame_thumb_71,
            R.drawable.frame_thumb_72
    };
    /**
     * Used only to construct the ImageViews in getView, and held for as long as the adapter lives.
     */
    private Context context;

    public FrameThumbAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Sets how many cells the grid shows, so the positions passed to getItem and getView range
        // from 0 to length minus one.
        return thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not a Drawable.
        return thumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so the id argument of click callbacks carries nothing and
        // callers rely on position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is not reused, so scrolling creates
        // new ImageViews.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(thumbnails[position]);
        // FIT_XY stretches the image to fill the cell without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Width 280 and height 200 are raw pixels, so the cell's physical size varies with screen
        // density.
        imageView.setLayoutParams(new AbsListView.LayoutParams(280, 200));
        return imageView;
    }
}
