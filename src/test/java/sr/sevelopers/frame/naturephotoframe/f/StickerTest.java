package sr.sevelopers.frame.naturephotoframe.f;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sr.sevelopers.frame.naturephotoframe.R;
import sr.sevelopers.frame.naturephotoframe.Text.TextActivity1;
import sr.sevelopers.frame.naturephotoframe.frame.FrameActivity;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private FrameActivity editor;
    private ViewGroup mainLayout;

    @Before
    public void startEditor() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            solid(300, Color.GRAY).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(app, FrameActivity.class).putExtra("ImageUri", photo.getPath());
        editor = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
        mainLayout = editor.findViewById(R.id.MainLayout);
    }

    @Test
    public void tappingAnEmojiAddsASticker() throws Exception {
        editor.findViewById(R.id.btn_sticker).performClick();
        editor.findViewById(R.id.love).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView love = editor.findViewById(R.id.recycler_view_love);
        View item = love.getChildAt(0);
        tap(love, item.getLeft() + item.getWidth() / 2f, item.getTop() + item.getHeight() / 2f);
        // Glide decodes on its own threads and answers on the main looper.
        for (int i = 0; i < 100 && stickers().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(1, stickers().size());
    }

    @Test
    public void textScreenResultBecomesATextSticker() {
        sendText("");
        assertTrue(stickers().isEmpty());

        sendText("Hello");
        assertEquals(1, stickers().size());
        StickerView sticker = stickers().get(0);
        sticker.setInEdit(false);
        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        assertTrue("text pixels drawn", opaquePixels(drawn) > 50);
    }

    @Test
    public void selectionMovesEditModeAndHandleDeletes() {
        editor.addSticker(solid(100, Color.BLUE));
        editor.addSticker(solid(40, Color.GREEN));
        shadowOf(getMainLooper()).idle();
        float cx = mainLayout.getWidth() / 2f;
        float cy = mainLayout.getHeight() / 2f;
        StickerView small = stickers().get(1);

        // Selecting the big sticker (outside the small one) takes edit mode from the small one,
        // so a tap on the small one's handle corner does not delete it.
        tap(mainLayout, cx - 40, cy);
        tap(mainLayout, cx + 20, cy - 20);
        assertEquals(2, stickers().size());

        // The big sticker's handle, just outside its bitmap, deletes it.
        tap(mainLayout, cx + 52, cy - 52);
        assertEquals(1, stickers().size());
        assertEquals(small, stickers().get(0));
    }

    /** Clicks the editor's text button, runs the text screen on its intent, feeds back its answer. */
    private void sendText(String text) {
        editor.findViewById(R.id.btn_text).performClick();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextActivity1 screen = Robolectric.buildActivity(TextActivity1.class, request).setup().get();
        ((EditText) screen.findViewById(R.id.text_field)).setText(text);
        screen.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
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

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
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
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
