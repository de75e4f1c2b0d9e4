/*
 * Decodes the saved file for display. On the share button it wraps the same path in a content URI
 * from the app's FileProvider and offers it through a chooser.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the picture the editor saved ("ImageUri", an absolute path) and shares it.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // imagePath is the only input; both the preview and the share button use it.
        final String imagePath = getIntent().getStringExtra("ImageUri");
        ImageView imageView = findViewById(R.id.share_image);
        // decodeFile returns null for a missing or unreadable path, and the preview is then left
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

        findViewById(R.id.btn_share_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent as FrameActivity.shareImage sends it, through the app's FileProvider.
                Uri contentUri = FileProvider.getUriForFile(ShareActivity.this, "sr.sevelopers.frame.naturephotoframe.provider", new File(imagePath));
                // getUriForFile throws IllegalArgumentException for a file outside the paths the
                // provider is configured to serve.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // The chooser wraps the send intent, so the user picks the receiving app each
                // time; the tests read the inner intent back from EXTRA_INTENT.
                startActivity(Intent.createChooser(shareIntent, "Share image using"));
            }
        });
    }
}
