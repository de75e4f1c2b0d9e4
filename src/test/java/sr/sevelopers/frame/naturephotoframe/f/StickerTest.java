/*
 * Exercises stickers in FrameActivity: adding one from the love emoji list, turning the text
 * screen's result into a text sticker, and moving edit mode or deleting by taps. Each test opens a
 * new editor on a 300 by 300 grey PNG. stickers() only counts StickerView children of MainLayout,
 * so stickers placed in any other parent would not be seen. Taps on emoji lists and on the layout
 * go through EditorTestSupport.
 */
package sr.sevelopers.frame.naturephotoframe.f;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sr.sevelopers.frame.naturephotoframe.EditorTestSupport;
import sr.sevelopers.frame.naturephotoframe.R;
import sr.sevelopers.frame.naturephotoframe.Text.TextActivity1;
import sr.sevelopers.frame.naturephotoframe.frame.FrameActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private FrameActivity editor;
    private ViewGroup mainLayout;

    @Before
    public void startEditor() throws Exception {
        editor = EditorTestSupport.startEditor(EditorTestSupport.writePng(RuntimeEnvironment.getApplication(), "photo.png", 300, 300, Color.GRAY));
        mainLayout = editor.findViewById(R.id.MainLayout);
    }

    @Test
    public void tappingAnEmojiAddsASticker() throws Exception {
        editor.findViewById(R.id.btn_sticker).performClick();
        editor.findViewById(R.id.love).performClick();
        // Taps the first emoji in the love list after the sticker button and the love tab have
        // opened it.
        EditorTestSupport.tap((RecyclerView) editor.findViewById(R.id.recycler_view_love), 0);
        // Glide decodes on its own threads and answers on the main looper.
        for (int i = 0; i < 100 && stickers().isEmpty(); i++) {
            // Polls at most 100 times with 50 ms sleeps, about five seconds, and stops as soon as
            // a sticker appears. If none has appeared by then, the assert below fails.
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, stickers().size());
    }

    @Test
    public void textScreenResultBecomesATextSticker() {
        // An empty text must add no sticker, even though sendText still requires the screen to
        // answer RESULT_OK.
        sendText("");
        assertTrue(stickers().isEmpty());

        sendText("Hello");
        assertEquals(1, stickers().size());
        StickerView sticker = stickers().get(0);
        // Edit mode is switched off before drawing, so the pixel count measures the sticker as
        // drawn outside edit mode.
        sticker.setInEdit(false);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        // Counts pixels with non-zero alpha. A blank transparent bitmap gives 0, so more than 50
        // means something was painted.
        assertTrue("text pixels drawn", opaquePixels(drawn) > 50);
    }

    @Test
    public void selectionMovesEditModeAndHandleDeletes() {
        // The tap offsets below assume both stickers end up centred on MainLayout: the 100 px one
        // spans cx ± 50 and the 40 px one spans cx ± 20.
        editor.addSticker(solid(100, Color.BLUE));
        editor.addSticker(solid(40, Color.GREEN));
        // Idled so that tasks posted by the adds run before the layout's size and the taps are
        // used.
        shadowOf(getMainLooper()).idle();
        float cx = mainLayout.getWidth() / 2f;
        float cy = mainLayout.getHeight() / 2f;
        // Index 1 is the 40 px sticker added second, because stickers() keeps child order.
        StickerView small = stickers().get(1);

        // Selecting the big sticker (outside the small one) takes edit mode from the small one,
        // so a tap on the small one's handle corner does not delete it.
        EditorTestSupport.tapAt(mainLayout, cx - 40, cy);
        // cx + 20, cy - 20 is the small sticker's top-right corner.
        EditorTestSupport.tapAt(mainLayout, cx + 20, cy - 20);
        assertEquals(2, stickers().size());

        // The big sticker's handle, just outside its bitmap, deletes it.
        EditorTestSupport.tapAt(mainLayout, cx + 52, cy - 52);
        assertEquals(1, stickers().size());
        // The survivor must be the very same small view object, not merely one sticker of any
        // kind.
        assertEquals(small, stickers().get(0));
    }

    /** Clicks the editor's text button, runs the text screen on its intent, feeds back its answer. */
    private void sendText(String text) {
        editor.findViewById(R.id.btn_text).performClick();
        // Starts TextActivity1 on exactly the intent the editor launched, so the screen receives
        // whatever extras the editor sent.
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextActivity1 screen = Robolectric.buildActivity(TextActivity1.class, request).setup().get();
        ((EditText) screen.findViewById(R.id.text_field)).setText(text);
        screen.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Delivers the screen's own result intent back under the original request intent, as a
        // finished activity would.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        shadowOf(getMainLooper()).idle();
    }

    private List<StickerView> stickers() {
        List<StickerView> list = new ArrayList<>();
        for (int i = 0; i < mainLayout.getChildCount(); i++) {
            if (mainLayout.getChildAt(i) instanceof StickerView) {
                list.add((StickerView) mainLayout.getChildAt(i));
            }
        }
        return list;
    }

    private static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static int opaquePixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only alpha is tested, so a pixel of any colour counts as long as it is not fully
                // transparent.
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
