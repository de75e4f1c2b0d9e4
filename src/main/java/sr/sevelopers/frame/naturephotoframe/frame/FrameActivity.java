/*
 * Runs a photo editor screen. The photo at the path passed in the launching intent is decoded and
 * shown inside a frame background. The user can drag, pinch and rotate it, recolour it with a
 * filter, and cover it with sticker views made from asset images or from the picture file a text
 * screen returns. Frame choices and text come back through onActivityResult under request codes 33
 * and 444. Saving renders the main layout to a JPEG temp file, copies that to a numbered output
 * file, then opens the share screen and finishes. Static fields hold the layout, the image view
 * and the sticker being edited, so the static clearEditingState can reach that sticker.
 */
package sr.sevelopers.frame.naturephotoframe.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdExtendedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import sr.sevelopers.frame.naturephotoframe.R;
import sr.sevelopers.frame.naturephotoframe.ShareActivity;
import sr.sevelopers.frame.naturephotoframe.Text.TextActivity1;
import sr.sevelopers.frame.naturephotoframe.TattooAdapter;
import sr.sevelopers.frame.naturephotoframe.d.FilterAdapter;
import sr.sevelopers.frame.naturephotoframe.d.FilterEffects;
import sr.sevelopers.frame.naturephotoframe.d.FilterItem;
import sr.sevelopers.frame.naturephotoframe.d.RecyclerTouchListener;
import sr.sevelopers.frame.naturephotoframe.f.ItemText;
import sr.sevelopers.frame.naturephotoframe.f.StickerView;

/**
 * Handles every toolbar button itself through onClick, which onCreate registers on each button.
 */
public class FrameActivity extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate from the "ImageUri" extra and passed straight to BitmapFactory.decodeFile,
     * so the extra must hold a file system path.
     */
    protected static String imagePath;
    /**
     * Cleared and refilled in onCreate with one entry per file in the "emoji3" asset folder; being
     * static, the lists are shared by every instance of this screen.
     */
    public static ArrayList<ItemText> emojiItems = new ArrayList<>();
    /**
     * Holds the same asset paths as emojiItems in the same order, because the sticker gallery
     * adapter and its click handler both index this list by adapter position.
     */
    public static ArrayList<String> emojiPaths = new ArrayList<>();
    /**
     * Assigned in onCreate; addSticker adds sticker views to it and saveImage renders its drawing
     * cache, so whatever it contains is what gets saved.
     */
    static RelativeLayout mainLayout;
    /**
     * The photo view whose matrix ImageTouchListener rewrites on every touch and whose bitmap each
     * filter click replaces.
     */
    static ImageView mainImageView;
    /**
     * The one sticker currently in edit mode, or null before any sticker is added; only
     * setEditingSticker and the sticker selection callback assign it.
     */
    private static StickerView editingSticker;
    /**
     * Created by createTempFile in onCreate; saveImage writes the rendered JPEG here before
     * copying it out, and onDestroy deletes it.
     */
    public File tempFile;
    RecyclerView filterGallery;
    /**
     * The scaled photo as first decoded; every filter reads from it, so choosing a second filter
     * replaces the first rather than stacking on it.
     */
    Bitmap originalBitmap;
    Bitmap filteredBitmap;
    RecyclerView loveGallery;
    /**
     * Set to true when the user selects a sticker by touch.
     */
    boolean stickerChanged;
    RelativeLayout frameLayout;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * The frame picker returns an index into this array under "result", and onCreate uses entry 0
     * as the starting frame, so reordering or removing entries changes which frame each picker
     * index shows.
     */
    private Integer[] frameDrawables = new Integer[]{
            R.drawable.a1_frame,
            R.drawable.a2_frame,
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_7,

            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_13,
            R.drawable.frame_14,
            R.drawable.frame_16,
            R.drawable.frame_18, R.drawable.frame_19,
            R.drawable.frame_20, R.drawable.frame_21,
            R.drawable.frame_22,
            R.drawable.frame_24,
            R.drawable.frame_25, R.drawable.frame_26,
            R.drawable.frame_27, R.drawable.frame_28,
            R.drawable.frame_29, R.drawable.frame_30,
            R.drawable.frame_31, R.drawable.frame_33,
            R.drawable.frame_34, R.drawable.frame_37,
            R.drawable.frame_39,
            R.drawable.frame_40, R.drawable.frame_41,
            R.drawable.frame_42, R.drawable.frame_43,
            R.drawable.frame_44, R.drawable.frame_45,
            R.drawable.frame_46, R.drawable.frame_47,
            R.drawable.frame_48,R.drawable.frame_49, R.drawable.frame_50,
            R.drawable.frame_51, R.drawable.frame_52,
            R.drawable.frame_53, R.drawable.frame_54,
            R.drawable.frame_57,

            R.drawable.frame_60, R.drawable.frame_61,
            R.drawable.frame_62, R.drawable.frame_63,
            R.drawable.frame_64, R.drawable.frame_65,
            R.drawable.frame_66, R.drawable.frame_67,
            R.drawable.frame_68, R.drawable.frame_69,
            R.drawable.frame_70, R.drawable.frame_71,
            R.drawable.frame_72, };
    /**
     * Stays null until saveImage copies the temp file out; saveImage sets it back to null if that
     * copy fails, and shareImage refuses to share while it is null.
     */
    public File outputFile = null;
    /**
     * imageMatrix is the transform currently on the photo. savedMatrix is a snapshot taken when a
     * gesture starts, and each move event rebuilds imageMatrix from it so changes do not build up
     * event after event.
     */
    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    List<FilterItem> filterItems = new ArrayList<>();
    int filterIndex = 0;
    private final String tag = FrameActivity.class.getSimpleName();
    /**
     * Every sticker added by addSticker is listed here until its delete callback removes it.
     */
    private ArrayList<View> stickerViews = new ArrayList<>();
    /**
     * A working variable that the asset loop in onCreate overwrites with a new item on each pass.
     */
    private ItemText emojiItem;

    /**
     * Chooses where the rendered image is written before it is copied. It makes the temp folder
     * under external storage first, and if storage is mounted it creates an empty file there by
     * opening and closing a stream, which also empties any file left from an earlier run.
     * Otherwise it falls back to the app's private files directory. The boolean from mkdirs is
     * ignored, and an IOException is only printed, so tempFile is still assigned.
     */
    private void createTempFile() {
        String outpath = Environment.getExternalStorageDirectory().toString();
        File oFile = new File(outpath + "/" + getString(R.string.app_name) + "/temp");
        oFile.mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.tempFile = new File(outpath + "/" + getString(R.string.app_name) + "/temp/", "diwali_frm_PHOTO_FILE_NAME1");
            try {
                new FileOutputStream(this.tempFile).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            this.tempFile = new File(getFilesDir(), "diwali_frm_PHOTO_FILE_NAME1");
        }
    }

    /**
     * Hides the frame, sticker and filter galleries so only one panel shows at a time; the view
     * recycler_view_love is not among them.
     */
    private void hideGalleries() {
        findViewById(R.id.frameGallery).setVisibility(View.GONE);
        findViewById(R.id.stickerGallery).setVisibility(View.GONE);
        findViewById(R.id.filterGallery).setVisibility(View.GONE);
    }

    /**
     * Takes the current sticker out of edit mode, or does nothing when no sticker exists yet.
     * Every button branch and every touch on the photo call it, so touching the photo deselects
     * any sticker.
     */
    public static void clearEditingState() {
        if (editingSticker != null) {
            editingSticker.setInEdit(false);
        }
    }

    /**
     * Decodes the photo at a power-of-two sample size so that neither side is over 800 px. The
     * first decode reads only the bounds. For a 3000x2000 image the loop goes to 1500x1000 at
     * scale 2, then to 750x500 at scale 4, and the file is decoded with inSampleSize 4.
     */
    private Bitmap decodeScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int widthTmp = options.outWidth;
        int heightTmp = options.outHeight;
        int scale = 1;
        // Double the sample size until both sides fit within 800 px
        while (true) {
            if (widthTmp <= 800 && heightTmp <= 800) {
                // New options are needed because inJustDecodeBounds is still true on the old ones,
                // and that would return bounds with no pixels.
                options = new BitmapFactory.Options();
                options.inSampleSize = scale;
                return BitmapFactory.decodeFile(path, options);
            }
            widthTmp /= 2;
            heightTmp /= 2;
            scale *= 2;
        }
    }

    /**
     * Moves edit mode from the previous sticker to the new one, so at most one sticker shows its
     * edit state. Any exception, such as from a null argument, is printed and swallowed.
     */
    private void setEditingSticker(StickerView sticker) {
        try {
            if (editingSticker != null) {
                editingSticker.setInEdit(false);
            }
            editingSticker = sticker;
            editingSticker.setInEdit(true);
        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * Destroys any earlier interstitial before creating a new one from the placement id in
     * resources, so only one instance is held. The listener shows the ad as soon as it loads; the
     * other callbacks only log.
     */
    private void loadInterstitialAd() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        this.interstitialAd = new InterstitialAd(this, getResources().getString(R.string.INTRESTITIAL_FB_AD));

        InterstitialAdExtendedListener interstitialAdListener = new InterstitialAdExtendedListener() {
            @Override
            public void onInterstitialActivityDestroyed() {
            }


            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is shown only while the field still points at a loaded ad that has not
                // been invalidated; otherwise the callback logs and returns.
                if (interstitialAd == null || !interstitialAd.isAdLoaded() || interstitialAd.isAdInvalidated()) {
                    Log.e(tag, "Ad not loaded. Click load to request an ad.");
                    return;
                }

                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                Log.d(tag, "Interstitial ad impression logged!");
            }

            @Override
            public void onRewardedAdCompleted() {

            }

            @Override
            public void onRewardedAdServerFailed() {

            }

            @Override
            public void onRewardedAdServerSucceeded() {

            }
        };

        // Caches video media for the ad and attaches the listener above before loading starts.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .withCacheFlags(EnumSet.of(CacheFlag.VIDEO))
                .build();


        interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * Streams src into dst through a 1 KB buffer until read returns 0 or less (-1 at end of
     * stream), overwriting dst. Both streams are closed only after the loop ends normally.
     */
    public void copyFile(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);
        byte[] buf = new byte[1024];
        while (true) {
            int len = in.read(buf);
            if (len <= 0) {
                break;
            }
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Reads a flag from the private preferences file "inAppPurchase" (mode 0). It defaults to
     * false, so ads load until some code stores true under the key.
     */
    public boolean isPurchased(String key) {
        return getSharedPreferences("inAppPurchase", 0).getBoolean(key, false);
    }


    /**
     * Wraps a bitmap in a new StickerView and puts it on the main layout. Null bitmaps are
     * ignored. Because the view is added last it draws above the photo and all earlier stickers,
     * and it becomes the sticker being edited.
     */
    public void addSticker(Bitmap bitmap) {

        if (bitmap != null) {

            try


            {


                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(bitmap);

                sticker.setOperationListener(new StickerView.OnStickerOperationListener() {
                    @Override
                    public void onStickerSelected(StickerView stickerView) {
                        // editingSticker is non-null here, because each added sticker goes through
                        // setEditingSticker with a non-null view before it can be touched.
                        FrameActivity.editingSticker.setInEdit(false);
                        FrameActivity.editingSticker = stickerView;
                        FrameActivity.this.stickerChanged = true;
                        FrameActivity.editingSticker.setInEdit(true);
                    }

                    @Override
                    public void onStickerDeleted() {
                        // Removing the sticker from both the list and the layout drops it from the
                        // saved image as well.
                        stickerViews.remove(sticker);
                        mainLayout.removeView(sticker);
                    }
                });
                // Each sticker view covers the whole main layout and positions its bitmap inside
                // that area.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                // Each new sticker is added as the top child; setEditingSticker then marks it as
                // the one being edited.
                mainLayout.addView(sticker, layoutParams);
                stickerViews.add(sticker);
                setEditingSticker(sticker);

            } catch (Exception e) {
                System.out.println("" + e.toString());
            }
        }

    }

    /**
     * Renders the whole main layout (photo, frame and stickers) to the temp file as a JPEG at
     * quality 100, copies it to the output file, adds that file to the media store, and hands its
     * path to the share screen. Any failure turns the drawing cache off, shows "Save failed" and
     * returns without leaving the screen.
     */
    protected void saveImage() {
        mainLayout.setDrawingCacheEnabled(true);
        // Lays the layout out at its measured size so the cache bitmap covers its full area.
        mainLayout.layout(0, 0, mainLayout.getMeasuredWidth(), mainLayout.getMeasuredHeight());
        Bitmap bitmap = mainLayout.getDrawingCache(true);

        try {
            FileOutputStream out = new FileOutputStream(this.tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            mainLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save failed", Toast.LENGTH_LONG).show();
            return;
        }
        // The counter is incremented and committed before the output name is built. If "count"
        // holds 4, 5 is stored and the file is named diwali_frame_5.png. The counter still
        // advances if the copy below fails.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int count = prefs.getInt("count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count", count + 1);
        editor.commit();

        String outpath = Environment.getExternalStorageDirectory().toString();
        File oFile = new File(outpath + "/" + getString(R.string.app_name));
        // mkdir creates only the last folder level; its result is not checked.
        oFile.mkdir();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            this.outputFile = new File(outpath + "/" + getString(R.string.app_name) + "/" + "diwali_frame_" + (count + 1) + ".png");
            try {
                new FileOutputStream(this.outputFile).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // This fallback name carries no counter, so each save without mounted storage reuses
            // the same file.
            this.outputFile = new File(getFilesDir(), "diwali_frame_");
        }
        try {
            copyFile(this.tempFile, this.outputFile);
        } catch (IOException e) {
            e.printStackTrace();
            this.outputFile = null;
            mainLayout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save failed", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this, "Save to : " + this.outputFile, Toast.LENGTH_LONG).show();
        mainLayout.setDrawingCacheEnabled(false);
        try {
            // Scanning makes the new file visible to gallery apps; the listener ignores the
            // result, and any exception is only printed.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{this.outputFile.getAbsolutePath()}, null, new MediaScanListener());
        } catch (Exception e) {
            Log.i("inCathc Block", "Hello welcome in catch blocke");
            System.out.println("error is==" + e);
        }
        // The share screen receives the absolute path under "ImageUri", and finish closes this
        // screen, which runs onDestroy and deletes the temp file.
        Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
        intent.putExtra("ImageUri", this.outputFile.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    /**
     * Request 33 comes back from the frame picker and request 444 from the text screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker's "result" extra is used directly as an index into frameDrawables, so it must
        // lie between 0 and the array length minus 1.
        if (resultCode == RESULT_OK && requestCode == 33) {
            frameLayout.setBackgroundResource(frameDrawables[data.getExtras().getInt("result")]);
        }


        // Only a finished text edit (request 444) continues past here.
        if (requestCode != 444 || resultCode != RESULT_OK) {
            return;
        }
        // Decodes the returned text image at full size, with no sampling, and adds it as a
        // sticker. A missing or empty path, an undecodable file, or any exception leaves the
        // screen unchanged.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
            String textPath = data.getStringExtra("text_path");
            if (textPath != null && textPath.length() != 0) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(textPath);
                    if (bitmap != null) {
                        System.out.println("RobindecodeFile getHeight is " + bitmap.getHeight());
                        System.out.println("RobindecodeFile getHeight is " + bitmap.getWidth());
                        addSticker(bitmap);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each branch first ends sticker editing and hides the galleries, then opens one panel or
     * starts one action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter:
                clearEditingState();
                hideGalleries();
                findViewById(R.id.filterGallery).setVisibility(View.VISIBLE);
                return;
            case R.id.btn_frame:
                clearEditingState();
                this.filterGallery.setVisibility(View.GONE);


                // The request code 33 used here is the one onActivityResult matches to apply the
                // chosen frame.
                Intent pickFrame = new Intent(getBaseContext(), GridLayoutActivity.class);
                pickFrame.putExtra("SelectObjectCode", 1);
                startActivityForResult(pickFrame, 33);

                hideGalleries();
                return;
            case R.id.btn_save:
                // Users without the purchase flag get a new interstitial loaded on every save; it
                // shows on its own once loaded.
                if (!isPurchased("inApp")) {
                    loadInterstitialAd();
                    Toast.makeText(FrameActivity.this, "add load", Toast.LENGTH_SHORT).show();
                }
                this.filterGallery.setVisibility(View.GONE);
                clearEditingState();
                hideGalleries();
                saveImage();
                return;
            case R.id.btn_share:
                this.filterGallery.setVisibility(View.GONE);
                clearEditingState();
                hideGalleries();
                // Shares the file from the last successful save; while outputFile is null it only
                // shows a toast.
                shareImage();
                return;
            case R.id.btn_sticker:
                this.filterGallery.setVisibility(View.GONE);
                clearEditingState();
                hideGalleries();
                findViewById(R.id.stickerGallery).setVisibility(View.VISIBLE);
                return;
            case R.id.btn_text:
                clearEditingState();
                this.filterGallery.setVisibility(View.GONE);
                hideGalleries();
                // Request code 444 ties the result to the text branch of onActivityResult.
                startActivityForResult(new Intent(this, TextActivity1.class), 444);
                clearEditingState();
                loveGallery.setVisibility(View.GONE);

                return;
            case R.id.love:
                this.filterGallery.setVisibility(View.GONE);
                clearEditingState();
                hideGalleries();


                // The love sticker gallery is shown through its view id; it is the same view held
                // in loveGallery.
                findViewById(R.id.recycler_view_love).setVisibility(View.VISIBLE);
                return;


            default:
                return;
        }
    }

    /**
     * setContentView must run before any findViewById call. The photo is decoded and given the
     * touch listener before the frame and filter panels are set up, and the temp file exists
     * before any save can run. The intent must carry "ImageUri"; getExtras is used without a null
     * check.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        bannerAd = new AdView(this, getResources().getString(R.string.BANNER_FB_AD), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner view is added to the layout container before it requests an ad.
        adContainer.addView(bannerAd);
        // Request an ad
        bannerAd.loadAd();

        // Loads an interstitial when the screen opens, unless the purchase flag is set.
        if (!isPurchased("inApp")) {
            loadInterstitialAd();
            Toast.makeText(FrameActivity.this, "add load", Toast.LENGTH_SHORT).show();
        }
        mainLayout = findViewById(R.id.MainLayout);
        findViewById(R.id.btn_filter).setOnClickListener(this);
        findViewById(R.id.btn_frame).setOnClickListener(this);
        findViewById(R.id.btn_sticker).setOnClickListener(this);
        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
       findViewById(R.id.love).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        loveGallery = findViewById(R.id.recycler_view_love);
        frameLayout = findViewById(R.id.frameLayout);
        Bundle extras = getIntent().getExtras();
        // decodeScaledBitmap reads this path as a file on disk.
        imagePath = extras.getString("ImageUri");
        Bitmap mainBitmap = decodeScaledBitmap(imagePath);


        originalBitmap = mainBitmap;
        mainImageView = findViewById(R.id.mainImgview);
        mainImageView.setImageBitmap(mainBitmap);
        mainImageView.setOnTouchListener(new ImageTouchListener());
        frameLayout.setEnabled(false);
        // Starts with frame 0 until the frame picker returns a different index.
        frameLayout.setBackgroundResource(frameDrawables[0]);
        this.filterGallery = findViewById(R.id.filterGallery);
        this.filterGallery.setVisibility(View.GONE);
        createTempFile();

        emojiItems.clear();
        emojiPaths.clear();
        try {
            // list returns the bare file names in the asset folder, so each is prefixed with the
            // folder name to form a path that can be loaded. An IOException leaves the lists empty
            // and the gallery shows nothing.
            String[] emojiFiles = getAssets().list("emoji3");
            for (String emojiFile : emojiFiles) {
                emojiItem = new ItemText();
                emojiItem.text = "emoji3/" + emojiFile;
                emojiItems.add(emojiItem);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Copies the asset paths into emojiPaths in the same order, so that adapter position i and
        // emojiPaths.get(i) name the same asset.
        for (int i = 0; i < emojiItems.size(); i++) {
            emojiPaths.add(emojiItems.get(i).text);
        }

        // Finds the same view already stored at the top of onCreate.
        loveGallery = findViewById(R.id.recycler_view_love);

        loveGallery.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        TattooAdapter tattooAdapter = new TattooAdapter(emojiPaths, getApplicationContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        loveGallery.setLayoutManager(linearLayoutManager);
        loveGallery.setAdapter(tattooAdapter);
        loveGallery.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), loveGallery, new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


               // Loads the tapped asset as a bitmap through the android_asset file URI. Glide
               // calls onResourceReady on the main thread, which is where addSticker must touch
               // the layout.
               final BitmapTypeRequest<Uri> emojiRequest = Glide
                       .with(getApplicationContext())
                       .load(Uri.parse("file:///android_asset/" + emojiPaths.get(position)))
                        .asBitmap();


                // Caches both the source and the transformed bitmap on disk, so tapping the same
                // asset again is served from cache.
                emojiRequest
                        .diskCacheStrategy( DiskCacheStrategy.ALL );
                emojiRequest
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                                addSticker(resource);
                            }

                        });




            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));


        // Twenty-four thumbnails, positions 0 to 23; the click switch below maps these positions
        // to effects, so changing their order changes which effect each thumbnail applies.
        this.filterItems = new ArrayList<>();
        this.filterItems.add(new FilterItem(R.drawable.filter_1));
        this.filterItems.add(new FilterItem(R.drawable.filter_2));
        this.filterItems.add(new FilterItem(R.drawable.filter_3));
        this.filterItems.add(new FilterItem(R.drawable.filter_4));
        this.filterItems.add(new FilterItem(R.drawable.filter_5));
        this.filterItems.add(new FilterItem(R.drawable.filter_6));
        this.filterItems.add(new FilterItem(R.drawable.filter_7));
        this.filterItems.add(new FilterItem(R.drawable.filter_8));
        this.filterItems.add(new FilterItem(R.drawable.filter_9));
        this.filterItems.add(new FilterItem(R.drawable.filter_10));
        this.filterItems.add(new FilterItem(R.drawable.filter_11));
        this.filterItems.add(new FilterItem(R.drawable.filter_12));
        this.filterItems.add(new FilterItem(R.drawable.filter_13));
        this.filterItems.add(new FilterItem(R.drawable.filter_14));
        this.filterItems.add(new FilterItem(R.drawable.filter_15));
        this.filterItems.add(new FilterItem(R.drawable.filter_16));
        this.filterItems.add(new FilterItem(R.drawable.filter_17));
        this.filterItems.add(new FilterItem(R.drawable.filter_18));
        this.filterItems.add(new FilterItem(R.drawable.filter_21));
        this.filterItems.add(new FilterItem(R.drawable.filter_20));
        this.filterItems.add(new FilterItem(R.drawable.filter_22));
        this.filterItems.add(new FilterItem(R.drawable.filter_23));
        this.filterItems.add(new FilterItem(R.drawable.filter_24));
        this.filterItems.add(new FilterItem(R.drawable.filter_25));
        // A single FilterEffects instance serves every filter click.
        final FilterEffects filterEffects = new FilterEffects();
        FilterAdapter filterAdapter = new FilterAdapter(getApplicationContext(), this.filterItems, getLayoutInflater());
        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.filterGallery.setLayoutManager(filterLayoutManager);
        this.filterGallery.setAdapter(filterAdapter);
        this.filterGallery.addOnItemTouchListener(new RecyclerTouchListener(this, this.filterGallery, new RecyclerTouchListener.OnItemClickListener() {
            public void onItemClick(View view, int position) {
                // Each effect reads originalBitmap, so only the chosen filter is applied. Position
                // 0 has no case and leaves the shown bitmap as it is. Several positions share an
                // effect: for example 11, 18 and 21 all call applyFilter12.
                switch (position) {

                    case 1:
                        FrameActivity.this.filteredBitmap = filterEffects.applyFilter2(FrameActivity.this.getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 2:
                    case 23:
                        FrameActivity.this.filteredBitmap = filterEffects.applyFilter3(FrameActivity.this.getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(FrameActivity.this.filteredBitmap);
                        break;
                    case 3:
                        FrameActivity.this.filteredBitmap = filterEffects.applyFilter4(FrameActivity.this.getApplicationContext(), FrameActivity.this.originalBitmap);
                        mainImageView.setImageBitmap(FrameActivity.this.filteredBitmap);
                        break;
                    case 4:
                        FrameActivity.this.filteredBitmap = filterEffects.applyFilter5(FrameActivity.this.getApplicationContext(), FrameActivity.this.originalBitmap);
                        mainImageView.setImageBitmap(FrameActivity.this.filteredBitmap);
                        break;
                    case 5:
                        FrameActivity.this.filteredBitmap = filterEffects.applyFilter6(FrameActivity.this.getApplicationContext(), FrameActivity.this.originalBitmap);
                        mainImageView.setImageBitmap(FrameActivity.this.filteredBitmap);
                        break;
                    case 6:
                        filteredBitmap = filterEffects.applyFilter7(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 7:
                        filteredBitmap = filterEffects.applyFilter8(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 8:
                        filteredBitmap = filterEffects.applyFilter9(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 9:
                    case 20:
                        filteredBitmap = filterEffects.applyFilter10(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 10:
                        filteredBitmap = filterEffects.applyFilter11(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 11:
                    case 18:
                    case 21:
                        filteredBitmap = filterEffects.applyFilter12(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 12:
                        filteredBitmap = filterEffects.applyFilter13(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 13:

                    case 22:
                        filteredBitmap = filterEffects.applyFilter14(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 14:
                    case 19:
                        filteredBitmap = filterEffects.applyFilter15(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 15:
                        filteredBitmap = filterEffects.applyFilter16(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                    case 16:
                    case 17:

                        filteredBitmap = filterEffects.applyFilter17(getApplicationContext(), originalBitmap);
                        mainImageView.setImageBitmap(filteredBitmap);
                        break;
                }
                // filterIndex goes back to 0 when it equals 23.
                if (FrameActivity.this.filterIndex == 23) {
                    FrameActivity.this.filterIndex = 0;
                }
            }

            public void onItemLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Deletes the temp file and releases both ad views before the superclass teardown.
     */
    protected void onDestroy() {
        if (this.tempFile.exists()) {
            this.tempFile.delete();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds a content URI through the FileProvider with this authority, which must match a
     * provider declared for the app, and offers it to any app that accepts ACTION_SEND of an image
     * type through a chooser.
     */
    public void shareImage() {
        if (this.outputFile != null) {
            Uri contentUri = FileProvider.getUriForFile(this, "sr.sevelopers.frame.naturephotoframe.provider", this.outputFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
            return;
        }
        Toast.makeText(this, "Save image first", Toast.LENGTH_LONG).show();
    }

    /**
     * A callback that scanFile requires; it ignores the scan result.
     */
    class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
        MediaScanListener() {
        }

        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Turns touches on the photo into a transform. One finger drags it; two fingers scale it about
     * their starting midpoint and rotate it about the view centre. mode is 1 while dragging, 2
     * while pinching, and 0 after a finger lifts mid-pinch.
     */
    class ImageTouchListener implements View.OnTouchListener {
        PointF midPoint = new PointF();
        int mode = 0;
        float startAngle;
        /**
         * Replaced on each ACTION_POINTER_DOWN before pinch mode can start, so scaling always
         * divides by the spacing measured at the start of the current pinch.
         */
        float startDistance = 1.0f;
        PointF startPoint = new PointF();
        ImageView targetView;

        ImageTouchListener() {
        }

        /**
         * Straight-line distance between pointers 0 and 1; fingers 30 px apart across and 40 px
         * down give 50.
         */
        private float calculateSpacing(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt((dx * dx) + (dy * dy));
        }

        /**
         * Writes the average of the first two pointer positions into point, which is the centre
         * used for scaling.
         */
        private void calculateMidPoint(PointF point, MotionEvent event) {
            point.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
        }

        /**
         * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0. A pinch
         * rotates the photo by the change in this angle since the pinch began.
         */
        private float calculateAngle(MotionEvent event) {
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
        }

        /**
         * Returning true claims the whole gesture, so the view keeps receiving MOVE and UP events
         * after DOWN.
         */
        public boolean onTouch(View v, MotionEvent event) {
            ImageView view = this.targetView = (ImageView) v;
            // The masked action leaves out the pointer index, so a second finger arriving reports
            // ACTION_POINTER_DOWN whichever pointer it is.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    FrameActivity.clearEditingState();
                    // Snapshots the current transform and the touch point; moves are then measured
                    // from both.
                    FrameActivity.this.savedMatrix.set(FrameActivity.this.imageMatrix);

                    this.startPoint.set(event.getX(), event.getY());

                    this.mode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    FrameActivity.clearEditingState();
                    break;
                case MotionEvent.ACTION_MOVE:
                    FrameActivity.clearEditingState();
                    if (this.mode != 1) {
                        if (this.mode == 2) {
                            // Each pinch move starts from the snapshot. With a starting spacing of
                            // 200 and a current spacing of 300 the scale is 1.5, and an angle that
                            // went from 30 to 45 degrees rotates the photo 15 degrees.
                            float spacing = calculateSpacing(event);
                            FrameActivity.this.imageMatrix.set(FrameActivity.this.savedMatrix);
                            // Scaling is skipped while the fingers are within 10 px of each other,
                            // so a near-zero spacing cannot shrink the photo to almost nothing;
                            // rotation still applies.
                            if (spacing > 10.0f) {
                                float scale = spacing / this.startDistance;
                                FrameActivity.this.imageMatrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                            }
                            FrameActivity.this.imageMatrix.postRotate(calculateAngle(event) - this.startAngle, this.targetView.getMeasuredWidth() / 2, this.targetView.getMeasuredHeight() / 2);
                            break;
                        }
                    }
                    // Drag path for mode 1, and for mode 0 after a pinch ends: the snapshot plus
                    // the offset of pointer 0 from startPoint.
                    FrameActivity.this.imageMatrix.set(FrameActivity.this.savedMatrix);
                    FrameActivity.this.imageMatrix.postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);


                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    FrameActivity.clearEditingState();
                    // A second finger sets the baseline angle, spacing, midpoint and matrix
                    // snapshot for the pinch.
                    this.startAngle = calculateAngle(event);
                    this.startDistance = calculateSpacing(event);
                    FrameActivity.this.savedMatrix.set(FrameActivity.this.imageMatrix);
                    calculateMidPoint(this.midPoint, event);
                    this.mode = 2;


                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    FrameActivity.clearEditingState();
                    // Lifting one of two fingers stops the pinch. The next MOVE then takes the
                    // translation path, from the pinched matrix and the finger still down.
                    FrameActivity.this.savedMatrix.set(FrameActivity.this.imageMatrix);
                    // Takes pointer 1 if pointer 0 was lifted, and pointer 0 otherwise, so the
                    // drag continues from the finger still down without a jump.
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    this.startPoint.set(event.getX(remaining), event.getY(remaining));
                    this.mode = 0;
                    break;
            }
            // Applies the matrix after every event; this has a visible effect only while the image
            // view uses ScaleType.MATRIX.
            view.setImageMatrix(FrameActivity.this.imageMatrix);
            return true;
        }
    }
}
