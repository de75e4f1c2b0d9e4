/*
 * Starts the flows out of the launcher. The start button asks the system for any image, and
 * onActivityResult copies the returned content into the cache and opens FrameActivity with that
 * file's path. The creations button replaces the launcher with AlbumActivity, and the remove-ads
 * button hands the purchase to BillingManager.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sr.sevelopers.frame.naturephotoframe.a.NativeBannerAdView;
import sr.sevelopers.frame.naturephotoframe.e.BillingManager;
import sr.sevelopers.frame.naturephotoframe.frame.FrameActivity;

/**
 * The app's start: picks the photo for the editor, opens the album and offers the remove-ads
 * purchase. The native banner shows only while that purchase is not owned.
 */
public class LauncherActivity extends AppCompatActivity {
    /**
     * Request code that ties the picker's answer back to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int PICK_IMAGE = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // isPurchased also sets billing up on the first call.
        if (!BillingManager.getInstance(this).isPurchased()) {
            new NativeBannerAdView().loadAd(this, findViewById(R.id.native_ad_layout));
        }

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GET_CONTENT answers with a content URI rather than a file path, which is why
                // onActivityResult copies the data to a file.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
        findViewById(R.id.btn_creations).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AlbumActivity's back starts a fresh launcher.
                startActivity(new Intent(LauncherActivity.this, AlbumActivity.class));
                // Finishing means the launcher that the album starts on back is the only one left.
                finish();
            }
        });
        findViewById(R.id.btn_remove_ads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager.getInstance(LauncherActivity.this).purchase(LauncherActivity.this, BillingManager.REMOVE_ADS_PRODUCT_ID);
            }
        });
    }

    /**
     * Copies the picked image into the cache, since the editor takes a file path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result for another request or a result without a URI opens nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The fixed name means each pick overwrites the previous copy.
        File photo = new File(getCacheDir(), "picked_photo");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(photo)) {
            byte[] buf = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, which stops the loop; each chunk is at
            // most 8192 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            // A failed read or write shows a message and returns before the editor is started, so
            // the launcher stays on screen.
            Toast.makeText(this, "Could not open the picture", Toast.LENGTH_LONG).show();
            return;
        }
        Intent editor = new Intent(this, FrameActivity.class);
        // The extra is named ImageUri but holds an absolute file path; FrameActivity and the tests
        // read it as a path.
        editor.putExtra("ImageUri", photo.getAbsolutePath());
        startActivity(editor);
    }
}
