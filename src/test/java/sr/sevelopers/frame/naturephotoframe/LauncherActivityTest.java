/*
 * Drives LauncherActivity through Robolectric's ShadowActivity. The shadow records started
 * activities instead of launching them and lets the test feed a picker result back by hand.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import sr.sevelopers.frame.naturephotoframe.frame.FrameActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void pickedPhotoOpensTheEditorOnACopyAndACancelledPickOpensNothing() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The photo lives in the app's cache and is handed back as a file URI, which the content
        // resolver opens like a picked image.
        File photo = EditorTestSupport.writePng(launcher, "photo.png", 40, 30, Color.RED);
        ShadowActivity shadow = shadowOf(launcher);

        launcher.findViewById(R.id.btn_start).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // receiveResult routes to onActivityResult with the recorded intent's request code; a
        // cancel must start nothing.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        launcher.findViewById(R.id.btn_start).performClick();
        pick = shadow.getNextStartedActivity();
        // Sending the same photo back with RESULT_OK must lead to the editor.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), editor.getComponent().getClassName());
        File copy = new File(editor.getStringExtra("ImageUri"));
        // Byte equality shows the copy in the cache is complete, not only that a file exists.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void myCreationsOpensTheAlbumWhoseBackStartsTheLauncher() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.findViewById(R.id.btn_creations).performClick();
        Intent album = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // isFinishing shows the launcher closed itself after starting the album.
        assertTrue(launcher.isFinishing());

        // The album is built from the recorded intent so its back path can be checked.
        AlbumActivity albumActivity = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        albumActivity.onBackPressed();
        // Back from the album must start a launcher, since the old one has finished.
        Intent back = shadowOf(albumActivity).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), back.getComponent().getClassName());
    }
}
