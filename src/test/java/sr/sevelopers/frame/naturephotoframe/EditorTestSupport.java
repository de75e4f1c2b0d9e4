/*
 * Test helpers that drive the editor as a user would. writePng makes a solid-colour photo in the
 * cache, and startEditor opens FrameActivity with that photo's path under ImageUri, as
 * LauncherActivity does. tap and tapAt send synthetic finger presses.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sr.sevelopers.frame.naturephotoframe.frame.FrameActivity;

import static org.robolectric.Shadows.shadowOf;

/** Starts the editor as the launcher does and taps list items as a finger would. */
public class EditorTestSupport {

    public static File writePng(Context context, String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel, and PNG is lossless, so each decoded pixel has the chosen
        // colour.
        bitmap.eraseColor(color);
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static FrameActivity startEditor(File photo) {
        Intent intent = new Intent().putExtra("ImageUri", photo.getAbsolutePath());
        // setup drives the activity through create, start and resume and makes it visible, so its
        // views can be measured and tapped.
        return Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
    }

    /** A DOWN and an UP at the centre of the item at position, scrolled to and laid out first. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout; idling the main looper runs it, so the item's view
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        // findViewByPosition returns null for an item that isn't laid out, and the next line would
        // then throw.
        View item = list.getLayoutManager().findViewByPosition(position);
        // Coordinates are in the list's own space: an item spanning 100 to 200 across and 0 to 80
        // down is tapped at 150, 40.
        tapAt(list, (item.getLeft() + item.getRight()) / 2f, (item.getTop() + item.getBottom()) / 2f);
        // Idling again runs anything the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A DOWN and an UP at x, y of view. */
    public static void tapAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, so they form a single gesture; the 50 ms gap keeps it a
        // tap rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
