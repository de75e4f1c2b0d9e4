/*
 * Collects text in an EditText. When done is pressed, it renders the text to a PNG in the cache
 * and returns that file's path as the activity result.
 */
package sr.sevelopers.frame.naturephotoframe.Text;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sr.sevelopers.frame.naturephotoframe.R;

/**
 * Text entry for the editor (request 444). Done returns RESULT_OK with "text_path": the path of a
 * PNG of the typed text, or "" when there is no text.
 */
public class TextActivity1 extends AppCompatActivity {
    EditText textField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textField = findViewById(R.id.text_field);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("text_path", renderText(textField.getText().toString()));
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    /**
     * Draws the text on a transparent bitmap just big enough for it and writes it to the cache.
     * Returns "" for blank text or a failed write, which the editor turns into no sticker.
     */
    private String renderText(String text) {
        // Text made only of whitespace counts as blank too.
        if (text.trim().length() == 0) {
            return "";
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // 40 is in density-independent pixels; at density 2 the text size is 80 pixels.
        paint.setTextSize(40 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The width is the measured advance rounded up, so 120.3 becomes 121 pixels.
        int width = (int) Math.ceil(paint.measureText(text));
        // ascent is negative and descent positive, so their difference is the full line height;
        // for example an ascent of -74.2 and a descent of 19.5 give 93.7, rounded up to 94.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent);
        // ARGB_8888 starts fully transparent, so only the glyphs are visible on the sticker.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The baseline sits one ascent below the top so tall letters are not cut off.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        // A single fixed file name, so each render overwrites the previous text sticker.
        File file = new File(getCacheDir(), "text_sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the transparent background; the quality argument of 100 has no effect for
            // PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        }
        // The caller puts this path in the result under text_path.
        return file.getPath();
    }
}
