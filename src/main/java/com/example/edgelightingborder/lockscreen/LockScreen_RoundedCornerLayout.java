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
    private float round_three;
    private int round_two;
    private int round_one;

    public void setColor(int i2) {
        this.round_one = i2;
    }

    public LockScreen_RoundedCornerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint();
    }

    public LockScreen_RoundedCornerLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Paint();
    }

    private void Paint() {
        this.paint = new Paint(1);
        setWillNotDraw(false);
        // Corner radius and opacity are the lock-screen border's own settings.
        AppPrefrences prefs = new AppPrefrences(getContext());
        this.round_three = prefs.key_edge_radius_round();
        this.round_two = prefs.key_current_edge_alpha_color();
    }

    public LockScreen_RoundedCornerLayout(Context context) {
        super(context);
        Paint();
    }

    @Override
    public void draw(Canvas canvas2) {
        Log.i("draw", "draw: ");
        new StringBuilder(" draw width: ").append(canvas2.getWidth()).append(" height: ").append(canvas2.getHeight());
        super.draw(canvas2);
        int width = canvas2.getWidth();
        int height = canvas2.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        paint.setColor(this.round_one);
        float f = (float) width;
        float f2 = (float) height;
        canvas.drawRect(0.0f, 0.0f, f, f2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        RectF rectF = new RectF(0.0f, 0.0f, f, f2);
        float f3 = this.round_three * 6.0f;
        canvas.drawRoundRect(rectF, f3, f3, paint);
        this.bitmap = createBitmap;
        canvas2.saveLayerAlpha(0.0f, 0.0f, (float) canvas2.getWidth(), (float) canvas2.getHeight(), this.round_two, 31);
        canvas2.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
        canvas2.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
