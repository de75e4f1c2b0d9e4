/*
 * Drives FrameActivity on a 60 by 40 PNG of one colour to check frames, filters, touch handling
 * and emoji listing. Frames are told apart by the pixel at (1, 1) of the frameLayout background or
 * a thumbnail bitmap. Photo changes are told apart by the pixel at (5, 5) of mainImgview's bitmap.
 * Touch tests feed MotionEvents straight to the image view and read its translation and scale out
 * of the image matrix. pickFrame stands for the whole picker round trip, so the tests never start
 * GridLayoutActivity any other way.
 */
package sr.sevelopers.frame.naturephotoframe.frame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashSet;
import java.util.Set;

import sr.sevelopers.frame.naturephotoframe.EditorTestSupport;
import sr.sevelopers.frame.naturephotoframe.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameActivityTest {
    /**
     * A mixed colour, rgb(200, 120, 40), that a filtered result or a frame thumbnail would be
     * unlikely to match by chance.
     */
    private static final int PHOTO_COLOUR = Color.rgb(200, 120, 40);
    private FrameActivity editor;
    private ImageView photoView;

    @Before
    public void openEditor() throws Exception {
        editor = EditorTestSupport.startEditor(EditorTestSupport.writePng(RuntimeEnvironment.getApplication(), "photo.png", 60, 40, PHOTO_COLOUR));
        photoView = editor.findViewById(R.id.mainImgview);
    }

    private int frameColour() {
        // Frames are compared only at pixel (1, 1), so two frames alike there would look equal to
        // these tests.
        return ((BitmapDrawable) editor.findViewById(R.id.frameLayout).getBackground()).getBitmap().getPixel(1, 1);
    }

    /**
     * Opens the picker as the frame button asks for it, taps the thumbnail at position (null: goes
     * back) and returns the picker's answer to the editor. Gives the tapped thumbnail's colour.
     */
    private int pickFrame(Integer position) {
        int thumbColour = 0;
        editor.findViewById(R.id.btn_frame).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The editor is expected to ask with request code 33, and the same code is not checked
        // again when the result is delivered.
        assertEquals(33, request.requestCode);
        GridLayoutActivity picker = Robolectric.buildActivity(GridLayoutActivity.class, request.intent).setup().get();
        if (position == null) {
            // Back gives the picker's default result, and the caller then expects the frame to
            // stay as it was.
            picker.onBackPressed();
        } else {
            GridView grid = picker.findViewById(R.id.grid_view);
            // getView with a null convertView builds a fresh thumbnail, whose bitmap colour is
            // read before the click.
            ImageView thumb = (ImageView) grid.getAdapter().getView(position, null, grid);
            thumbColour = ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(1, 1);
            grid.performItemClick(thumb, position, 0);
        }
        // Hands the picker's own result code and intent to the editor under the original request
        // intent, whatever the tap or back left there.
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return thumbColour;
    }

    @Test
    public void photoShowsInTheFirstFrameAndThePickerSetsTheTappedFrame() {
        Bitmap shown = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        // A width of 60 matches the written PNG, so the shown bitmap has not been resized.
        assertEquals(60, shown.getWidth());
        assertEquals(PHOTO_COLOUR, shown.getPixel(5, 5));
        int firstFrame = frameColour();
        assertEquals(Color.TRANSPARENT, ((BitmapDrawable) editor.getDrawable(R.drawable.a1_frame)).getBitmap().getPixel(30, 30));

        // Position 5's thumbnail colour must become the frame's colour and must differ from the
        // first frame's.
        int thumbColour = pickFrame(5);
        assertEquals(thumbColour, frameColour());
        assertNotEquals(firstFrame, frameColour());

        pickFrame(null);
        assertEquals(thumbColour, frameColour());
    }

    @Test
    public void aTappedFilterChangesThePhotoWhilePositionZeroLeavesIt() {
        Bitmap original = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
        editor.findViewById(R.id.btn_filter).performClick();
        RecyclerView filters = editor.findViewById(R.id.filterGallery);

        // assertSame: position 0 must leave the very same bitmap object in place, not an equal
        // copy.
        EditorTestSupport.tap(filters, 0);
        assertSame(original, ((BitmapDrawable) photoView.getDrawable()).getBitmap());

        // Positions 1 to 16 reach the sixteen effects, each its own colour.
        Set<Integer> colours = new HashSet<>();
        for (int position = 1; position <= 16; position++) {
            EditorTestSupport.tap(filters, position);
            colours.add(((BitmapDrawable) photoView.getDrawable()).getBitmap().getPixel(5, 5));
        }
        // 16 distinct colours at (5, 5) means no two positions gave the same result.
        assertEquals(16, colours.size());
        assertFalse(colours.contains(PHOTO_COLOUR));
        // The original bitmap still holds its colour, so the filters produce new bitmaps rather
        // than painting in place.
        assertEquals(PHOTO_COLOUR, original.getPixel(5, 5));
    }

    @Test
    public void aOneFingerDragMovesThePhoto() {
        long now = SystemClock.uptimeMillis();
        // Down at (50, 50) then a move to (80, 90) is a delta of 30 and 40. The test expects
        // exactly that as the matrix translation, so the starting matrix must have zero
        // translation.
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 90, 0));
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);
        assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
    }

    /**
     * Builds a multi-pointer event in which pointer i has id i, x = xs[i] and y = 50 for all, so
     * every pinch here is horizontal.
     */
    private MotionEvent fingers(int action, float... xs) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = xs[i];
            points[i].y = 50;
        }
        long now = SystemClock.uptimeMillis();
        // The pointer count is xs.length, so callers must pass two values for the POINTER_DOWN and
        // POINTER_UP actions, whose index bits name pointer 1.
        return MotionEvent.obtain(now, now, action, xs.length, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aPinchKeepsItsZoomWhenOneFingerLiftsAndTheOtherDrags() {
        photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 50));
        // The second finger goes down at x 150, a spread of 100 from the first.
        photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 150));
        // The second finger moves to x 250, so the spread goes from 100 to 200, which gives the 2x
        // scale checked below.
        photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50, 250));
        photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 250));
        float[] pinched = new float[9];
        photoView.getImageMatrix().getValues(pinched);
        assertEquals(2f, pinched[Matrix.MSCALE_X], 0.01f);

        // The remaining finger moves from 50 to 60. The test expects only a 10 px pan in x at
        // unchanged scale, so the drag must start from this finger's position and not from the
        // lifted one's.
        photoView.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 60));
        float[] values = new float[9];
        photoView.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(pinched[Matrix.MTRANS_X] + 10, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(pinched[Matrix.MTRANS_Y], values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void reopeningTheEditorListsEachEmojiOnce() throws Exception {
        // Starts a second editor in the same process. Its love list must hold exactly as many
        // items as emoji3 has asset files, not twice as many.
        int emoji = editor.getAssets().list("emoji3").length;
        FrameActivity again = EditorTestSupport.startEditor(EditorTestSupport.writePng(RuntimeEnvironment.getApplication(), "again.png", 60, 40, PHOTO_COLOUR));
        assertEquals(emoji, ((RecyclerView) again.findViewById(R.id.recycler_view_love)).getAdapter().getItemCount());
    }
}
