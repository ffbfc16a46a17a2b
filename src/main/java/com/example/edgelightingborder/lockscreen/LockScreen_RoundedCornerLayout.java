/*
 * Frame layout that draws its children, then covers the corners outside a rounded rectangle with a
 * solid colour, giving the content rounded corners. On each draw it fills a full-size mask with
 * the colour set through setColor and clears a rounded rectangle from it. It then composites that
 * mask over the children inside a layer at the stored edge opacity.
 */
package com.example.edgelightingborder.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.example.edgelightingborder.utils.AppPrefrences;

public class LockScreen_RoundedCornerLayout extends FrameLayout {
    private Paint paint;

    private Bitmap bitmap;
    private float cornerRadius;
    private int alpha;
    /**
     * Stays 0, which is fully transparent, until setColor is called, so the corners are not
     * visibly covered before then.
     */
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public LockScreen_RoundedCornerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public LockScreen_RoundedCornerLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    private void init() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Lets the layout do its own drawing instead of only passing drawing on to its children.
        setWillNotDraw(false);
        // Corner radius and opacity are the lock-screen border's own settings.
        AppPrefrences prefs = new AppPrefrences(getContext());
        this.cornerRadius = prefs.key_edge_radius_round();
        this.alpha = prefs.key_current_edge_alpha_color();
    }

    public LockScreen_RoundedCornerLayout(Context context) {
        super(context);
        init();
    }

    @Override
    public void draw(Canvas canvas) {
        Log.i("draw", "draw: ");
        super.draw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // A new ARGB bitmap the size of the canvas is allocated on every draw.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(this.color);
        maskCanvas.drawRect(0.0f, 0.0f, width, height, paint);
        // CLEAR erases the rounded area, so colour remains only in the corners outside the curve.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0.0f, 0.0f, width, height);
        // Same ×6 scale that the edge view applies to this stored radius.
        float radius = this.cornerRadius * 6.0f;
        maskCanvas.drawRoundRect(rectF, radius, radius, paint);
        this.bitmap = mask;
        // The layer alpha fades the whole mask; a value of 255 would make the corners opaque.
        canvas.saveLayerAlpha(0.0f, 0.0f, width, height, this.alpha, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
