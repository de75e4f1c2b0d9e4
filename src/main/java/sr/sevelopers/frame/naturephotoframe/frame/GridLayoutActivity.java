/*
 * Shows a full-screen grid of frame thumbnails under a banner ad and returns the tapped position
 * to the activity that launched it. onCreate builds the ad, the toolbar and the grid, and the grid
 * gets an adapter only when the launching intent's SelectObjectCode extra equals 1. A tap stores
 * the position under the result key with RESULT_OK and finishes. Leaving through back or the
 * toolbar arrow finishes without setting a result.
 */
package sr.sevelopers.frame.naturephotoframe.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import sr.sevelopers.frame.naturephotoframe.R;

public class GridLayoutActivity extends Activity {
    Toolbar toolbar;
    private AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // get ad unit

        adView = new AdView(this, getResources().getString(R.string.BANNER_FB_AD), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // The ad view belongs to this activity and is released in onDestroy.
        adView.loadAd();

        toolbar = findViewById(R.id.tool_bar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back button.
                onBackPressed();
            }
        });
        GridView gridView = findViewById(R.id.grid_view);
        // With any other code the grid gets no adapter, so it stays empty and no clicks arrive.
        if (getIntent().getExtras().getInt("SelectObjectCode") == 1)
            gridView.setAdapter(new FrameThumbAdapter(this));

        gridView.setOnItemClickListener(new GridItemClickListener());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the loadAd call in onCreate.
        adView.destroy();
        super.onDestroy();
    }

    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent returnToMainIntent = new Intent();
            // Position 0 is the first entry of FrameThumbAdapter's thumbnail array, so tapping the
            // third cell returns 2.
            returnToMainIntent.putExtra("result", position);
            setResult(RESULT_OK, returnToMainIntent);
            finish();
        }
    }


}
