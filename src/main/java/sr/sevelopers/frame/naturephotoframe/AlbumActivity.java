/*
 * Shows the files of one external-storage folder as a four-column grid under a banner ad. onCreate
 * sets up the ad, toolbar and list, collects each file's absolute path into imagePaths and passes
 * that array to AlbumAdapter. The toolbar arrow and the back key both close this screen and open
 * LauncherActivity.
 */
package sr.sevelopers.frame.naturephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.File;

public class AlbumActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    File albumDir;
    int currentIndex;
    /**
     * Holds listFiles output unfiltered, so every entry, directories included, gets a path.
     */
    private File[] files;
    private String[] imagePaths;
    private AdView adView;

    @Override
    public void onBackPressed() {
        // Finishing first removes this activity from the back stack instead of leaving it under
        // LauncherActivity.
        finish();
        Intent intent = new Intent(AlbumActivity.this, LauncherActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // adView is created in onCreate; destroying it here releases the banner with the activity.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        adView = new AdView(this, getResources().getString(R.string.BANNER_FB_AD), AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);

        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Creation");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        String state = Environment.getExternalStorageState();

        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
        } else {
            // The result of mkdirs is not checked; the isDirectory test below decides whether the
            // folder is read.
            albumDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/Diwali Photo Frame");
            albumDir.mkdirs();
        }

        // When storage is not mounted, albumDir stays null, so imagePaths is never filled and the
        // adapter receives null.
        if (albumDir != null && albumDir.isDirectory()) {
            files = albumDir.listFiles();
            // listFiles returns null on an I/O error; an empty array then yields an empty path
            // list.
            if (files == null) {
                files = new File[0];
            }

            // Create a String array for filepaths
            imagePaths = new String[files.length];

            // Collect the absolute path of each file
            for (currentIndex = 0; currentIndex < files.length; currentIndex++) {
                imagePaths[currentIndex] = files[currentIndex].getAbsolutePath();
            }
        }

        // Replaces the linear manager set above; for 10 images the rows hold 4, 4 and 2.
        GridLayoutManager manager = new GridLayoutManager(this, 4);

        recyclerView.setLayoutManager(manager);
        AlbumAdapter adapter = new AlbumAdapter(this, imagePaths);
        recyclerView.setAdapter(adapter);
    }
}
