/*
 * Covers the editor's save button end to end: where the PNG lands, its numbering, its size against
 * the editor's MainLayout, sharing it through ShareActivity and listing it in AlbumActivity, plus
 * the failure paths. mountStorage gives each test mounted external storage and a 60 by 40 blue
 * photo. save() opens a fresh editor on every call, so the numbering seen across calls is kept
 * outside any one editor.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import sr.sevelopers.frame.naturephotoframe.frame.FrameActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareAlbumTest {
    private File photo;

    @Before
    public void mountStorage() throws Exception {
        // Storage is mounted before each test because the unmounted case switches saving to
        // private storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photo = EditorTestSupport.writePng(RuntimeEnvironment.getApplication(), "photo.png", 60, 40, Color.BLUE);
    }

    /** Saves from a new editor and gives the ShareActivity intent it started. */
    private Intent save() {
        FrameActivity editor = EditorTestSupport.startEditor(photo);
        editor.findViewById(R.id.btn_save).performClick();
        // The editor finishes itself after a successful save.
        assertTrue(editor.isFinishing());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        View area = editor.findViewById(R.id.MainLayout);
        Bitmap saved = BitmapFactory.decodeFile(share.getStringExtra("ImageUri"));
        // The saved picture matches the MainLayout view's laid-out size, not the 60 by 40 photo.
        assertEquals(area.getWidth(), saved.getWidth());
        assertEquals(area.getHeight(), saved.getHeight());
        return share;
    }

    @Test
    public void savedPicturesAreNumberedSharedAndListedInTheAlbum() throws Exception {
        Intent first = save();
        Intent second = save();
        // Saves go to a folder named after the app's name string under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        assertEquals(new File(folder, "diwali_frame_1.png").getAbsolutePath(), first.getStringExtra("ImageUri"));
        // The second save comes from a new editor yet gets number 2, so the count survives the
        // first editor.
        assertEquals(new File(folder, "diwali_frame_2.png").getAbsolutePath(), second.getStringExtra("ImageUri"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, second).setup().get();
        share.findViewById(R.id.btn_share_image).performClick();
        // The started activity is the chooser; the real send intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content scheme shows the file went through the FileProvider.
        assertEquals("content", stream.getScheme());
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            // Reading through the resolver must give exactly the saved file's bytes.
            assertArrayEquals(Files.readAllBytes(new File(second.getStringExtra("ImageUri")).toPath()), in.readAllBytes());
        }

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Idling lets the grid lay out its items before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        int pictures = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid child is cast to ImageView, which holds only while item_album's root is
            // the image itself.
            ImageView item = (ImageView) grid.getChildAt(i);
            // A cell whose file didn't decode holds a drawable with no bitmap and is not counted.
            if (((BitmapDrawable) item.getDrawable()).getBitmap() != null) {
                pictures++;
            }
        }
        // Both saves of this test must show up as decodable pictures.
        assertEquals(2, pictures);
    }

    @Test
    public void withoutMountedStorageTheSaveGoesToPrivateStorageWhole() {
        // Unmounting here overrides mountStorage for this test only.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Intent share = save();
        // Without external storage the expected path is the files directory plus the bare prefix,
        // with no number and no extension.
        assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "diwali_frame_").getAbsolutePath(), share.getStringExtra("ImageUri"));
    }

    @Test
    public void aFailedRenderOrCopyIsReportedAndNothingIsShared() throws Exception {
        FrameActivity editor = EditorTestSupport.startEditor(photo);
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        File temp = new File(folder, "temp");
        // The editor's startup leaves a temp folder; listFiles would return null and this loop
        // would throw if it didn't.
        for (File file : temp.listFiles()) {
            assertTrue(file.delete());
        }
        // Replacing the temp folder with a plain file makes the render step fail.
        assertTrue(temp.delete() && temp.createNewFile());
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // A failure shows the toast, keeps the editor open and starts no ShareActivity.
        assertNull(shadowOf(editor).getNextStartedActivity());

        assertTrue(temp.delete() && temp.mkdir());
        // With temp restored, a directory sitting at the first numbered name makes the copy step
        // fail instead.
        assertTrue(new File(folder, "diwali_frame_1.png").mkdir());
        editor.findViewById(R.id.btn_save).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.findViewById(R.id.btn_share).performClick();
        // A failed save doesn't count as saved, so share still asks for a save first.
        assertEquals("Save image first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareBeforeAnySaveOnlyAsksToSaveFirst() {
        FrameActivity editor = EditorTestSupport.startEditor(photo);
        editor.findViewById(R.id.btn_share).performClick();
        assertEquals("Save image first", ShadowToast.getTextOfLatestToast());
        // Share before any save only shows a toast and starts nothing.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }
}
