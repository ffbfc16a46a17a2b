/*
 * Draws an animated glowing border around the screen edge, driven by a ValueAnimator that the
 * caller supplies. The constructor registers this view as the animator's update listener.
 * startEdge then loads colours, opacity, speed, corner radius and lighting type from
 * AppPrefrences, sets the cycle length and repeat count through updateAnimation, and starts the
 * animator. On each frame onAnimationUpdate either rebuilds a sliding LinearGradient (lighting
 * type 1) or restrokes the background GradientDrawable with a shifting colour, then invalidates so
 * onDraw paints the rounded outlines. Detaching from the window cancels the animator.
 */
package com.example.edgelightingborder.lockscreen;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.utils.AppPrefrences;
import com.example.edgelightingborder.utils.ScreenDisplay;

public class LockScreen_EdgeLightingView extends View implements ValueAnimator.AnimatorUpdateListener {
    ValueAnimator valueAnimator;
    private int color1;
    private int color2;
    private int lightingType;
    /**
     * Rebuilt on each type-1 frame and paired one-to-one with defaultPositions, so it must stay
     * four entries long.
     */
    private int[] gradientColors;
    LinearGradient linearGradient;
    private int[] defaultColors;
    /**
     * Gradient stops at 0, 0.4, 0.8 and 1, one for each of the four gradient colours.
     */
    private float[] defaultPositions;
    float thickness;
    private int alpha;
    private int speed;
    boolean mixColors;
    private float cornerRadius;
    Paint paint;
    private int borderWidth;
    private final GradientDrawable gradientDrawable;
    int orientation;
    /**
     * Static, so every instance shares it, and it is reallocated on each mixed-colour frame.
     */
    private static float[] floats;
    private boolean isMusicActive;
    private boolean isMusicPlaying;
    AppPrefrences appPrefrences;
    /**
     * Read only by updateAnimation, where true replaces the computed repeat count with INFINITE.
     */
    private boolean isRepeatInfinite;
    /**
     * Total time budget in milliseconds that updateAnimation divides into animator cycles.
     */
    private int duration;

    /**
     * Setting the budget recomputes the repeat count at once; startEdge passes 60,000,000 ms for
     * repeating runs.
     */
    public void setTime(int time) {
        this.duration = time;
        updateAnimation();
    }


    DisplayMetrics displayMetrics;
    private boolean color_one = true;
    Handler handler;


    /**
     * Four stops: color1 twice, color2 at a fixed alpha of 160, then color1 again so the ends of
     * the tiled gradient match. setAlphaComponent throws IllegalArgumentException for an alpha
     * outside 0–255, and in that case the yellow, green, blue and white defaults are used.
     */
    private int[] buildColors(int alpha) {
        try {
            return new int[]{
                    ColorUtils.setAlphaComponent(color1, alpha),
                    ColorUtils.setAlphaComponent(color1, alpha),
                    ColorUtils.setAlphaComponent(color2, 160),
                    ColorUtils.setAlphaComponent(color1, alpha)
            };
        } catch (IllegalArgumentException e) {
            return defaultColors;
        }
    }


    /**
     * Same layout as buildColors, but the highlight stop is black at alpha 130, giving a dark band
     * instead of a second colour.
     */
    private int[] buildDarkColors(int alpha) {
        try {
            return new int[]{
                    ColorUtils.setAlphaComponent(color1, alpha),
                    ColorUtils.setAlphaComponent(color1, alpha),
                    ColorUtils.setAlphaComponent(Color.BLACK, 130),
                    ColorUtils.setAlphaComponent(color1, alpha)
            };
        } catch (IllegalArgumentException e) {
            return defaultColors;
        }
    }

    private AnimatorListenerAdapter animatorListenerAdapter;

    public LockScreen_EdgeLightingView(Context context, AnimatorListenerAdapter animatorListenerAdapter, ValueAnimator valueAnimator, boolean repeatInfinite) {
        this(context, null, animatorListenerAdapter, valueAnimator, repeatInfinite);
    }

    private Context context;

    /**
     * For lighting type 1 the animator must produce Float values, because onAnimationUpdate casts
     * getAnimatedValue to Float.
     */
    public LockScreen_EdgeLightingView(Context context, AttributeSet attrs, AnimatorListenerAdapter animatorListenerAdapter, ValueAnimator valueAnimator, boolean repeatInfinite) {
        super(context, attrs);
        this.context = context;
        appPrefrences = new AppPrefrences(this.context);
        defaultColors = new int[]{Color.YELLOW, Color.GREEN, Color.BLUE, Color.WHITE};
        defaultPositions = new float[]{0.0f, 0.4f, 0.8f, 1.0f};
        isMusicActive = false;
        isMusicPlaying = false;
        isRepeatInfinite = false;
        color_one = false;
        this.valueAnimator = valueAnimator;
        this.animatorListenerAdapter = animatorListenerAdapter;
        paint = new Paint();
        orientation = 0;
        // The no-argument Handler binds to the calling thread's Looper, so the view must be built
        // on a thread that has one.
        handler = new Handler();
        gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.background_border);
        int[] screenSize = ScreenDisplay.getScreenSize(getContext());
        this.displayMetrics = getResources().getDisplayMetrics();
        this.orientation = getResources().getConfiguration().orientation;
        // Sets only an initial size; the next measure pass replaces it.
        setMeasuredDimension(screenSize[0], screenSize[1]);
        // Listeners are attached before startEdge starts the animator, so the first frame already
        // reaches onAnimationUpdate.
        this.valueAnimator.addUpdateListener(this);
        this.valueAnimator.addListener(this.animatorListenerAdapter);
        this.paint.setColor(Color.BLACK);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        startEdge(repeatInfinite);
    }

    /**
     * The music flags choose the music settings; otherwise the edge settings are used with a fixed
     * 10,000 ms budget. Thickness stays 1 unless the lighting type is 1.
     */
    public final void startEdge(boolean isRepeat) {
        setVisibility(VISIBLE);
        if (isMusicPlaying || isMusicActive) {
            color1 = AppPrefrences.key_current_music_color(context);
            color2 = AppPrefrences.key_current_music_color_2(context);
            alpha = appPrefrences.key_current_music_opacity();
            speed = appPrefrences.key_current_music_speed();
            mixColors = appPrefrences.key_edge_mix_color2();
            cornerRadius = appPrefrences.key_current_music_round_radius();
            lightingType = appPrefrences.key_current_music_type();
            thickness = 1.0f;
            if (lightingType == 1) {
                thickness = appPrefrences.key_current_music_thick();
            }
        } else {
            // color_one chooses the contact colour key, which defaults to blue, instead of the
            // stored edge colour.
            if (color_one) {
                color1 = appPrefrences.preferences.getInt("key_current_edge_contact_color", Color.BLUE);
            } else {
                color1 = appPrefrences.key_edge_color1();
            }
            color2 = appPrefrences.key_edge_color2();
            alpha = appPrefrences.key_current_edge_alpha_color();
            speed = AppPrefrences.key_current_edge_speed(context);
            duration = 10000;
            mixColors = appPrefrences.key_edge_mix_color();
            cornerRadius = appPrefrences.key_edge_radius_round();
            lightingType = appPrefrences.key_current_edge_lighting_type();
            thickness = 1.0f;
            if (lightingType == 1) {
                thickness = appPrefrences.key_current_edge_thick();
            }
        }
        // The stored radius is scaled by 6; LockScreen_RoundedCornerLayout applies the same factor
        // to its corner mask.
        cornerRadius = cornerRadius * 6.0f;
        // isRepeat does not set isRepeatInfinite. It only supplies a very large budget, so the
        // count stays finite: at speed 400 it is 100,000 repeats.
        if (isRepeat) {
            setTime(60000 * 1000);
        } else {
            updateAnimation();
        }
        this.valueAnimator.start();
    }

    /**
     * One cycle lasts |1000 − speed| ms, or |2000 − speed| for lighting type 1, and the repeat
     * count is duration divided by that. Example: speed 400, type 0 and a 10,000 ms budget give
     * 600 ms cycles and 16 repeats; speed 1300 gives |−300| = 300 ms.
     */
    private void updateAnimation() {
        Log.i("onDraw", "onDraw: qqbb" + duration);
        int absolute = 1000 - speed;
        if (lightingType == 1) {
            absolute = 2000 - speed;
        }
        if (absolute < 0) {
            absolute *= -1;
        }
        Log.i("onDraw", "onDraw: absss" + absolute);
        // A zero speed, cycle length or thickness leaves the animator's previous duration and
        // repeat count unchanged; the zero check also prevents dividing by zero.
        if (speed != 0 && absolute != 0 && thickness != 0.0f) {
            int quantity = duration / absolute;
            // A budget shorter than one cycle still gets one repeat.
            if (quantity <= 0) {
                quantity = 1;
            }
            valueAnimator.setDuration(absolute);
            // Music-active or infinite mode overrides the computed count, and plain music playback
            // is fixed at 5 repeats.
            if (isMusicActive || isRepeatInfinite) {
                quantity = ValueAnimator.INFINITE;
            } else if (isMusicPlaying) {
                quantity = 5;
            }
            valueAnimator.setRepeatCount(quantity);
            Log.i("onDraw", "onDraw: bb" + quantity);
            invalidate();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (lightingType == 1) {
            float width = getWidth();
            float height = getHeight();
            // The animated value is truncated to three decimals, so 0.12345 becomes 0.123. It
            // shifts the gradient diagonally by that fraction of the width and height, and REPEAT
            // tiling keeps the band continuous as it moves.
            float offset = ((int) ((Float) valueAnimator.getAnimatedValue() * 1000.0f)) / 1000.0f;
            if (mixColors) {
                gradientColors = buildColors(alpha);
            } else {
                Log.i("onDraw", "onDraw: onAnimationUpdate  " + alpha);
                gradientColors = buildDarkColors(alpha);
            }
            linearGradient = new LinearGradient(offset * width, offset * height, width + (width * offset), height + (height * offset), gradientColors, defaultPositions, Shader.TileMode.REPEAT);
        } else {
            int color;
            if (isMusicPlaying || isMusicActive) {
                // Border width is reread from preferences on every frame.
                borderWidth = appPrefrences.key_current_music_thick();
            } else {
                borderWidth = appPrefrences.key_current_edge_thick();
            }
            if (mixColors) {
                floats = new float[]{0.0f, 0.0f, 0.0f};
                // Hue sweeps from 0 to 300 degrees over a cycle at full saturation and value;
                // fraction 0.4 gives hue 120, pure green.
                floats[0] = valueAnimator.getAnimatedFraction() * 300.0f;
                floats[1] = 1.0f;
                floats[2] = 1.0f;
                color = Color.HSVToColor(floats);
            } else {
                // blend from the primary colour toward black_75 as the animation progresses
                int target = ContextCompat.getColor(context, R.color.black_75);
                // Each channel is a linear mix; at fraction 0.5 it is the average of color1 and
                // black_75.
                float fraction = valueAnimator.getAnimatedFraction();
                float remaining = 1.0f - fraction;
                color = Color.rgb((int) (Color.red(target) * fraction + Color.red(color1) * remaining),
                        (int) (Color.green(target) * fraction + Color.green(color1) * remaining),
                        (int) (Color.blue(color1) * remaining + Color.blue(target) * fraction));
            }
            // An alpha outside 0–255 leaves the colour unchanged through applyAlpha. Setting the
            // background again makes the new stroke show.
            gradientDrawable.setStroke(borderWidth, applyAlpha(color, alpha));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            setBackground(gradientDrawable);
        }
        invalidate();
    }

    /**
     * Returns the colour with its own alpha when setAlphaComponent rejects a value outside 0–255.
     */
    private static int applyAlpha(int color, int alpha) {
        try {
            return ColorUtils.setAlphaComponent(color, alpha);
        } catch (IllegalArgumentException e) {
            return color;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops updates to a detached view, and the view stays hidden until startEdge
        // makes it visible again.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            setVisibility(GONE);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("onDraw", "onDraw: edge");
        // Type 1 strokes the view-sized outline with the moving gradient at 1.5 times the
        // thickness.
        if (lightingType == 1) {
            paint.setStrokeWidth(thickness * 1.5f);
            paint.setShader(linearGradient);
        }
        RectF rectF = new RectF();
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // Clearing the shader means the extra outlines below are drawn with the plain black paint.
        // For other lighting types the stroke width is not set here.
        if (lightingType == 1) {
            paint.setStrokeWidth(thickness);
            paint.setShader(null);
        }
        // Each extra outline steps outward by half the thickness. A stored radius of 5 scales to
        // 30, so max is 20 and 19 outlines are drawn, growing past the view's edges.
        float thic = thickness / 2;
        int max = (int) (cornerRadius / 1.5f);
        for (int i = 1; i < max; i++) {
            rectF.set(i * -thic, i * -thic, getMeasuredWidth() + (i * thic), getMeasuredHeight() + (i * thic));
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }


}
