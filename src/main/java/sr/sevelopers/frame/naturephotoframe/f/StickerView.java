/*
 * Keeps the sticker's position in rect: setBitmap sets rect to the bitmap's size, onSizeChanged
 * centres it, drags in onTouchEvent move it, and onDraw paints from it. A DOWN on the handle while
 * in edit reports a delete, and a DOWN inside rect reports a selection and starts a drag. Turning
 * edit on or off is left to whoever calls setInEdit.
 */
package sr.sevelopers.frame.naturephotoframe.f;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker covering its whole parent. It draws its bitmap inside rect, first centred, and while
 * in edit a border plus a delete handle at the bitmap's top-right corner. Touches outside the
 * bitmap and handle are not taken, so views below still get them.
 */
public class StickerView extends View {
    private final Paint borderPaint = new Paint();
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels: 12 dp, so 36 pixels at density 3; it is used both for drawing and for
     * hit-testing the handle.
     */
    private final float handleRadius;
    private final RectF rect = new RectF();
    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * Point of the last handled event; a MOVE shifts rect by the change since it.
     */
    private float lastX, lastY;
    private OnStickerOperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        handlePaint.setColor(Color.RED);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // bitmap must not be null. This puts rect at 0, 0, and only the first layout recentres it,
        // so a bitmap set after layout starts in the top-left corner.
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OnStickerOperationListener listener) {
        operationListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Centre the bitmap on the first layout only; later size changes keep where it was moved.
        if (oldw == 0 && oldh == 0) {
            // For a 1080 by 1920 view and a 200 by 100 bitmap, the top-left corner moves to 440,
            // 910.
            rect.offsetTo((w - rect.width()) / 2, (h - rect.height()) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // The bitmap is drawn at its natural size; rect's width and height only ever come from
        // setBitmap, and drags change only its position.
        canvas.drawBitmap(bitmap, rect.left, rect.top, null);
        if (inEdit) {
            canvas.drawRect(rect, borderPaint);
            // The handle's centre sits on the top-right corner, so three quarters of it lie
            // outside the bitmap.
            canvas.drawCircle(rect.right, rect.top, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle is tested first because it overlaps the bitmap's corner. A hit
                // reports a delete and consumes the DOWN before lastX and lastY are recorded.
                if (inEdit && Math.hypot(x - rect.right, y - rect.top) <= handleRadius) {
                    if (operationListener != null) {
                        operationListener.onStickerDeleted();
                    }
                    return true;
                }
                if (!rect.contains(x, y)) {
                    // Returning false on DOWN means this view gets no later events of that
                    // gesture, so the touch falls through to the views below.
                    return false;
                }
                if (operationListener != null) {
                    operationListener.onStickerSelected(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger going from 100, 200 to 130, 190 moves rect 30 pixels right
                // and 10 up.
                rect.offset(x - lastX, y - lastY);
                invalidate();
                break;
        }
        // Recorded after every handled event, so the next MOVE measures from here.
        lastX = x;
        lastY = y;
        return true;
    }

    /**
     * onStickerSelected passes the view itself, so one listener can serve several stickers.
     */
    public interface OnStickerOperationListener {
        void onStickerSelected(StickerView stickerView);

        void onStickerDeleted();
    }
}
