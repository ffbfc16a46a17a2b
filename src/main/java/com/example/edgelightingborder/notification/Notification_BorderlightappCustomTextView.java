package com.example.edgelightingborder.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class Notification_BorderlightappCustomTextView extends View {
    private SharedPreferences sharedPreferences;

    Paint paint = new Paint();

    public Notification_BorderlightappCustomTextView(Context context) {
        super(context);
        init(context);
    }

    public Notification_BorderlightappCustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Notification_BorderlightappCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public Notification_BorderlightappCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void init(Context context) {
        sharedPreferences = context.getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rect is inset by half the stroke so the stroke, which is centred on the edge, stays
        // inside the view. Example: the default thickness 25 gives 25 / 2 = 12 px by integer
        // division.
        canvas.drawRoundRect(new RectF(
                sharedPreferences.getInt("thickness", 25) / 2,
                sharedPreferences.getInt("thickness", 25) / 2,
                getMeasuredWidth() - sharedPreferences.getInt("thickness", 25) / 2,
                getMeasuredHeight() - sharedPreferences.getInt("thickness", 25) / 2
        ), sharedPreferences.getInt("cornerRadius", 50), sharedPreferences.getInt("cornerRadius", 50), paint);


    }

    /**
     * Only the outline is stroked, and its width is read once per call. invalidate makes each new
     * gradient frame show.
     */
    public void setShader(LinearGradient linearGradient) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setShader(linearGradient);
        paint.setStrokeWidth(sharedPreferences.getInt("thickness", 25));
        invalidate();
    }

    /**
     * Radii are clamped to between 0 and half the width or height. Example: width 100 with rx 80
     * gives rx 50 and no straight top or bottom segment. Each flag picks a quadratic curve or a
     * square corner.
     */
    public static Path RoundedRect(float left, float top, float right, float bottom, float rx, float ry, boolean tl, boolean tr, boolean br, boolean bl) {
        Path path = new Path();
        if (rx < 0) rx = 0;
        if (ry < 0) ry = 0;
        float width = right - left;
        float height = bottom - top;
        if (rx > width / 2) rx = width / 2;
        if (ry > height / 2) ry = height / 2;
        float widthMinusCorners = (width - (2 * rx));
        float heightMinusCorners = (height - (2 * ry));

        // The path starts on the right edge just below the top-right corner and runs
        // counter-clockwise.
        path.moveTo(right, top + ry);
        if (tr)
            path.rQuadTo(0, -ry, -rx, -ry);//top-right corner
        else {
            path.rLineTo(0, -ry);
            path.rLineTo(-rx, 0);
        }
        path.rLineTo(-widthMinusCorners, 0);
        if (tl)
            path.rQuadTo(-rx, 0, -rx, ry); //top-left corner
        else {
            path.rLineTo(-rx, 0);
            path.rLineTo(0, ry);
        }
        path.rLineTo(0, heightMinusCorners);

        if (bl)
            path.rQuadTo(0, ry, rx, ry);//bottom-left corner
        else {
            path.rLineTo(0, ry);
            path.rLineTo(rx, 0);
        }

        path.rLineTo(widthMinusCorners, 0);
        if (br)
            path.rQuadTo(rx, 0, rx, -ry); //bottom-right corner
        else {
            path.rLineTo(rx, 0);
            path.rLineTo(0, -ry);
        }

        path.rLineTo(0, -heightMinusCorners);

        path.close();//Given close, last lineto can be removed.

        return path;
    }
}
