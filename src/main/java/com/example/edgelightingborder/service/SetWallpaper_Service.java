/*
 * Runs a live wallpaper that draws an animated colored border around the screen edge, optionally
 * over a dimmed imported picture and with a user-set name in the middle. Each engine reads its
 * settings from one preferences file: onSurfaceChanged sets up paints, colors and a preference
 * listener, and that listener rebuilds the border path, reloads the picture or refreshes the name
 * font when those keys change. While visible, draw renders a frame and posts itself again on the
 * handler, so frames run back to back until the wallpaper is hidden or destroyed. The keyguard
 * state and the time since the wallpaper was shown drive the border's growth and the blend between
 * locked and unlocked settings.
 */
package com.example.edgelightingborder.service;

import android.app.KeyguardManager;
import android.app.WallpaperColors;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.animation.OvershootInterpolator;

import com.example.edgelightingborder.R;
import com.example.edgelightingborder.provider.Wallpaper_ImageProvider;

public class SetWallpaper_Service extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LightWallpaperEngine();
    }

    private class LightWallpaperEngine extends Engine {

        private Bitmap backgroundImage;

        /**
         * These always hold the portrait width and height, even in landscape, because
         * onSurfaceChanged swaps them and draw rotates the canvas; the path, gradient center and
         * name position all use them.
         */
        private int surfaceWidth;
        private int surfaceHeight;
        private SurfaceHolder holder;
        private Handler handler = new Handler();
        private SweepGradient grad;
        private Paint namepaint;
        private Path path;
        private Path invPath;
        private Paint borderPaint;
        private Paint blackFillPaint;
        private Paint imagePaint;
        private ColorMatrix colorMatrix;
        private ColorMatrix darken;
        private ColorMatrixColorFilter colorFilter;
        /**
         * rotated is true in landscape, which also leaves the notch out of the path; visible gates
         * draw and so the frame loop.
         */
        private boolean rotated, visible;
        /**
         * locked follows the keyguard on each frame; unlockedInstantly means the device was
         * already unlocked when the wallpaper became visible, so no unlock blend is played.
         */
        private boolean locked, unlockedInstantly;
        private long showTime = 0;
        private long unlockTime = 0;
        private String nameStr;
        private int size;
        private int font;
        private int name_color;
        private int Color1;
        private int Color2;
        private int Color3;
        private int Color4;
        private int Color5;
        private int Color6;

        public SharedPreferences prefs;
        private SharedPreferences.OnSharedPreferenceChangeListener listener;

        private Runnable drawWallpaper = new Runnable() {
            @Override
            public void run() {
                draw();
            }
        };

        @Override
        public WallpaperColors onComputeColors() {
            // The colors reported to the system come from a bundled drawable, not from the
            // imported picture.
            return WallpaperColors.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.banner));
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.holder = surfaceHolder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            // In landscape the surface arrives with its sides swapped, so they are stored back in
            // portrait order and draw rotates the canvas to match.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                surfaceWidth = height;
                surfaceHeight = width;
                rotated = true;
            } else {
                surfaceWidth = width;
                surfaceHeight = height;
                rotated = false;
            }

            blackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            namepaint = new Paint();

            blackFillPaint.setStyle(Paint.Style.FILL);
            blackFillPaint.setColor(Color.BLACK);

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);

            imagePaint = new Paint();
            imagePaint.setColor(Color.WHITE);

            colorMatrix = new ColorMatrix();
            darken = new ColorMatrix();

            colorMatrix.postConcat(darken);
            colorFilter = new ColorMatrixColorFilter(colorMatrix);

            imagePaint.setColorFilter(colorFilter);

            prefs = getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);
            //This listener monitors for changes to the stored paramters and changes the rendering parameters as required.
            if (listener != null) prefs.unregisterOnSharedPreferenceChangeListener(listener);
            // The previous listener is unregistered just above, so repeated surface changes leave
            // only one registered; keeping it in a field also holds a strong reference, which
            // SharedPreferences needs because it keeps listeners only weakly.
            listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    if (key.equals("com.addeveloperr.edgelightingborder.enablenotch") ||
                            key.equals("com.addeveloperr.edgelightingborder.radiustop") ||
                            key.equals("com.addeveloperr.edgelightingborder.radiusbottom") ||
                            key.equals("com.addeveloperr.edgelightingborder.notchwidth") ||
                            key.equals("com.addeveloperr.edgelightingborder.notchheight") ||
                            key.equals("com.addeveloperr.edgelightingborder.notchradiustop") ||
                            key.equals("com.addeveloperr.edgelightingborder.notchradiusbottom") ||
                            key.equals("com.addeveloperr.edgelightingborder.notchfullnessbottom")) {
                        synchronized (this) {
                            // Only the border shape keys are handled; colors are read just in
                            // onSurfaceChanged, and border sizes are read every frame in draw, so
                            // neither needs a case here.
                            makePath();
                        }
                    } else if (key.equals("com.addeveloperr.edgelightingborder.hasnewimage")) {
                        // The flag is reset to false once the new picture is taken. The reset
                        // itself calls back in here with false, which does nothing.
                        if (prefs.getBoolean("com.addeveloperr.edgelightingborder.hasnewimage", false)) {
                            prefs.edit().putBoolean("com.addeveloperr.edgelightingborder.hasnewimage", false).apply();
                            updateBackgroundImage();
                        }
                    } else if (key.equals("com.addeveloperr.edgelightingborder.enablename")) {
                        makename();
                    }
                }
            };

            Color1 = prefs.getInt("com.addeveloperr.edgelightingborder.bordercolor1", Color.BLUE);
            Color2 = prefs.getInt("com.addeveloperr.edgelightingborder.bordercolor2", Color.RED);
            Color3 = prefs.getInt("com.addeveloperr.edgelightingborder.bordercolor3", Color.GREEN);
            Color4 = prefs.getInt("com.addeveloperr.edgelightingborder.bordercolor4", Color.parseColor("#FF00FF"));
            Color5 = prefs.getInt("com.addeveloperr.edgelightingborder.bordercolor5", Color.parseColor("#000080"));
            Color6 = prefs.getInt("com.addeveloperr.edgelightingborder.bordercolor6", Color.parseColor("#FFFF00"));
            // With no positions given, the six colors are spaced evenly around a sweep centered on
            // the portrait middle; draw rotates it each frame through its local matrix.
            grad = new SweepGradient(surfaceWidth / 2, surfaceHeight / 2, new int[]{Color1, Color2, Color3, Color4, Color5, Color6}, null);

            //SHADER FOR COLORED BORDERS
            borderPaint.setShader(grad);
            namepaint.setTextAlign(Paint.Align.CENTER);
            // The name text shares the border's gradient, so it shows the same rotating colors.
            namepaint.setShader(grad);
            namepaint.setColor(Color.WHITE);

            prefs.registerOnSharedPreferenceChangeListener(listener);

            // These run after the listener is registered, so any setting changed from now on is
            // picked up; they fill the path, picture and name font that draw relies on.
            makePath();
            updateBackgroundImage();
            makename();
        }


        //Update parameters when name option is detected
        public void makename() {
            // Size and text are read fresh on each call, and draw calls this every frame, so a
            // changed name or size shows on the next frame.
            size = prefs.getInt("com.addeveloperr.edgelightingborder.namesize", 80);
            nameStr = prefs.getString("com.addeveloperr.edgelightingborder.name", "Edge");

            font = prefs.getInt("com.addeveloperr.edgelightingborder.fonttype", 1);

            // Fonts 1 to 12 each pick a bundled asset, and any other value falls back to the
            // font-12 asset; every branch sets the same text size, the stored size times 0.6 in
            // dp.
            if (font == 1) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "ad.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 2) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "ad2.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 3) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "ALGER.TTF"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 4) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "breeserif.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 5) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Creepster-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 6) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Elsie-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 7) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Monofett-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 8) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Monoton-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 9) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Sacramento-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 10) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "SnowburstOne-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 11) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "TulpenOne-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else if (font == 12) {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Yellowtail-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            } else {
                namepaint.setTypeface(Typeface.createFromAsset(getAssets(), "Yellowtail-Regular.ttf"));
                namepaint.setTextSize(namesize((float) (size * 0.6)));

            }
        }

        public void makePath() {
            float radiusTop = prefs.getInt("com.addeveloperr.edgelightingborder.radiustop", 0);
            float radiusBottom = prefs.getInt("com.addeveloperr.edgelightingborder.radiusbottom", 0);

            float notchHeight = prefs.getInt("com.addeveloperr.edgelightingborder.notchheight", 0);
            float notchWidth = prefs.getInt("com.addeveloperr.edgelightingborder.notchwidth", 0) * 2;
            float notchRadiusTop = prefs.getInt("com.addeveloperr.edgelightingborder.notchradiustop", 0);
            float notchRadiusBottom = prefs.getInt("com.addeveloperr.edgelightingborder.notchradiusbottom", 0);

            //We add one extra pixel on each side in order to make sure the path covers the full screen with a 1px margin
            float fullWidth = surfaceWidth + 2;
            float fullHeight = surfaceHeight + 2;

            // This is the top edge between the two top corners, and notchSpan is the flat part
            // left on each side of a centered notch; e.g. a 1082-wide path with radius 40 leaves
            // 1002, and a notch width of 200 leaves 401 on each side.
            float flatWidth = fullWidth - radiusTop - radiusTop;
            float notchSpan = (flatWidth - notchWidth) / 2;

            float notchBottomFullness = prefs.getInt("com.addeveloperr.edgelightingborder.notchfullnessbottom", 0);
            // Fullness in percent moves the control point of the notch bottom corners: 0 puts it
            // at (-r, 0) from the curve start and 100 at (0, r); with r = 20 and fullness 50 it
            // sits at (-10, 10).
            float vertInNotchRadius = notchRadiusBottom * (1 - notchBottomFullness / 100f);

            path = new Path();

            // The outline is traced counterclockwise from the top right, just below the top
            // corner, with every edge one pixel outside the surface, so it spans -1 to width+1 and
            // -1 to height+1.
            path.moveTo(fullWidth - 1, -1 + radiusTop);

            //heading left
            path.rQuadTo(0, -radiusTop, -radiusTop, -radiusTop);

            // The notch is cut only in portrait and dips notchHeight down from the top edge; its
            // horizontal runs and corners add up to flatWidth, the same length as the plain top
            // edge, so the rest of the outline lines up either way.
            if (!rotated && prefs.getBoolean("com.addeveloperr.edgelightingborder.enablenotch", false)) {
                path.rLineTo(-notchSpan + notchRadiusTop, 0);

                path.rQuadTo(-notchRadiusTop, 0, -notchRadiusTop, notchRadiusTop);

                //heading down
                path.rLineTo(0, notchHeight - notchRadiusTop - notchRadiusBottom);
                //notch bottom left
                path.rQuadTo(-vertInNotchRadius, notchRadiusBottom - vertInNotchRadius, -notchRadiusBottom, notchRadiusBottom);

                path.rLineTo(-notchWidth + notchRadiusBottom + notchRadiusBottom, 0);
                //notch bottom right
                path.rQuadTo(-notchRadiusBottom + vertInNotchRadius, -vertInNotchRadius, -notchRadiusBottom, -notchRadiusBottom);

                //heading up
                path.rLineTo(0, -notchHeight + notchRadiusTop + notchRadiusBottom);
                //notch top left out
                path.rQuadTo(0, -notchRadiusTop, -notchRadiusTop, -notchRadiusTop);
                //heading left
                path.rLineTo(-notchSpan + notchRadiusTop, 0);
            } else {
                path.rLineTo(-flatWidth, 0);
            }

            //corner top left
            path.rQuadTo(-radiusTop, 0, -radiusTop, radiusTop);

            // Both sides run between the same top and bottom corners, so the right side reuses
            // this length and the path ends where it started before close.
            float leftSideHeight = fullHeight - radiusTop - radiusBottom;
            //heading down
            path.rLineTo(0, leftSideHeight);
            //corner bottom left
            path.rQuadTo(0, radiusBottom, radiusBottom, radiusBottom);

            float bottomSideWidth = fullWidth - radiusBottom - radiusBottom;
            //heading right
            path.rLineTo(bottomSideWidth, 0);
            //corner bottom right
            path.rQuadTo(radiusBottom, 0, radiusBottom, -radiusBottom);

            float rightSideHeight = leftSideHeight;
            //heading up
            path.rLineTo(0, -rightSideHeight);

            path.close();

            // The copy with inverse even-odd fill covers everything outside the outline; draw
            // paints it black last, hiding the outer half of the centered border stroke and
            // whatever lies beyond the rounded corners.
            invPath = new Path(path);
            invPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        }

        public void draw() {
            if (visible) {

                // The lock state is updated first so that every unlockProgress call in this frame
                // sees the same state.
                updateLockState();

                Canvas c = holder.getSurface().lockHardwareCanvas();

                //If the device is rotated, we realign the canvas so we can draw in portrait mode and then rotate it as if we're drawing in landscape mode
                if (rotated) {
                    Matrix m = new Matrix();
                    // Rotating by -90 and shifting down by the portrait width maps a portrait
                    // point (x, y) to (y, surfaceWidth - x), so portrait coordinates fill the
                    // landscape surface.
                    m.preRotate(-90);
                    m.postTranslate(0, surfaceWidth);
                    c.setMatrix(m);
                }

                // This counts milliseconds since 300 ms after the wallpaper was shown, negative
                // during those first 300 ms; it drives both the grow animation and the color
                // rotation.
                int frameTimeMs = (int) ((System.nanoTime() - (showTime + (300 * 1000000))) / 1000000);

                float currBorderSize = lerp(prefs.getInt("com.addeveloperr.edgelightingborder.bordersizelockscreen", 20), prefs.getInt("com.addeveloperr.edgelightingborder.bordersize", 20), unlockProgress());

                // The 0..1000 clamp makes the border grow from nothing over one second with a
                // slight overshoot and then hold; e.g. 800 ms after showing, frameTimeMs is 500
                // and the interpolator gets 0.5.
                float currBorderScale = new OvershootInterpolator().getInterpolation(Math.max(Math.min(frameTimeMs, 1000), 0) / 1000f);

                currBorderSize *= currBorderScale;

                // Each frame is drawn from scratch, so the previous one is cleared completely.
                c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                if (backgroundImage != null && prefs.getBoolean("com.addeveloperr.edgelightingborder.enableimage", false)) {

                    // Both values blend from the locked to the unlocked setting by unlockProgress;
                    // a visibility of 50 scales red, green and blue by 0.5, and a desaturation of
                    // 50 gives a saturation of 0.5.
                    float alpha = lerp(prefs.getInt("com.addeveloperr.edgelightingborder.imagevisibilitylocked", 50) / 100f, prefs.getInt("com.addeveloperr.edgelightingborder.imagevisibilityunlocked", 50) / 100f, unlockProgress());
                    float saturation = lerp(1 - (prefs.getInt("com.addeveloperr.edgelightingborder.imagedesaturationlocked", 50) / 100f), 1 - (prefs.getInt("com.addeveloperr.edgelightingborder.imagedesaturationunlocked", 50) / 100f), unlockProgress());

                    // setSaturation resets the matrix before setting it, so the darken scale
                    // appended next is the only one in this frame's filter.
                    colorMatrix.setSaturation(saturation);
                    darken.setScale(alpha, alpha, alpha, 1);
                    colorMatrix.postConcat(new ColorMatrix(darken));
                    imagePaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

                    // The picture is centered in the portrait frame; e.g. a 1080x2000 picture on a
                    // 1080x2340 surface is drawn at (0, 170).
                    c.drawBitmap(backgroundImage, (surfaceWidth - backgroundImage.getWidth()) / 2, (surfaceHeight - backgroundImage.getHeight()) / 2, imagePaint);
                }

                // Speeds 1 to 20 become milliseconds per degree of gradient rotation: 10 gives
                // 11^1.3, about 22.6, roughly 44 degrees a second, and 20 gives 1, one degree per
                // millisecond.
                double cycleTime = Math.pow((21 - prefs.getInt("com.addeveloperr.edgelightingborder.cyclespeed", 10)), 1.3);

                double matrixTime = frameTimeMs / cycleTime;

                Matrix m = new Matrix();
                m.preRotate((float) matrixTime, surfaceWidth / 2, surfaceHeight / 2);
                grad.setLocalMatrix(m);
                borderPaint.setStrokeWidth(currBorderSize);
                int x = surfaceWidth / 2;
                // Offsetting by the average of ascent and descent centers the first text line
                // vertically on the portrait frame, which a rotated canvas is drawn in.
                int y = (int) (surfaceHeight / 2 - ((namepaint.descent() + namepaint.ascent()) / 2)) ;

                // A stroke width of zero would draw a hairline, so the stroke is skipped while the
                // border is still at zero size.
                if (currBorderSize > 0.001f)
                    c.drawPath(path, borderPaint);

                // x and y were computed above with the previous font metrics, so a changed text
                // size moves the centering only from the next frame.
                makename();

                namepaint.setStrokeWidth(currBorderSize);
                if (prefs.getBoolean("com.addeveloperr.edgelightingborder.enablename", false)) {
                    c.translate(0, 0);

                    // next we split it by newline
                    String[] splitStrings = nameStr.split("\n");

                    // then we draw each line
                    for (String str : splitStrings) {
                        c.drawText(str, x, y, namepaint);
                        // Each next line moves down by the font height, descent minus ascent; with
                        // ascent -60 and descent 15 the first line sits 22 pixels below center and
                        // later lines are 75 apart.
                        y = (int) (y + - namepaint.ascent() + namepaint.descent());

                    }
                }

                c.drawPath(invPath, blackFillPaint);

                holder.getSurface().unlockCanvasAndPost(c);

                // Posting the same runnable again keeps the frame loop going; onVisibilityChanged
                // and onDestroy remove it to stop the loop.
                handler.post(drawWallpaper);
            }
        }

        public void updateBackgroundImage() {
            backgroundImage = new Wallpaper_ImageProvider().getImage(getApplicationContext());
        }

        public int namesize(float dip) {
            // convert dp to pixels
            Resources r = getResources();
            // The cast truncates; e.g. the default size 80 becomes 48 dp, which is 144 px at
            // density 3.
            int px = (int) (dip * r.getDisplayMetrics().density);

            return px;
        }

        private float unlockProgress() {
            // Progress is 0 while locked and 1 when the device was already unlocked on showing;
            // otherwise it ramps from the unlock time, e.g. 250 ms into a 500 ms ramp gives 0.5.
            if (locked) return 0;
            else if (unlockedInstantly) return 1;

            //Shorter transition when the unlock came soon after the wallpaper was shown
            if (unlockTime - showTime < 200 * 1000000) return Math.min(1, (System.nanoTime() - unlockTime) / 1000000 / 120f);
            else return Math.min(1, (System.nanoTime() - unlockTime) / 1000000 / 500f);
        }

        //marks the instance of locked / unlocked that gets used in rendering
        private void updateLockState() {
            KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

            // Only a change from locked to unlocked stamps unlockTime, so the blend starts once
            // per unlock.
            if (keyguardManager.inKeyguardRestrictedInputMode()) {
                locked = true;
            } else if (locked) {
                locked = false;
                unlockTime = System.nanoTime();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                showTime = System.nanoTime();
                updateLockState();
                // If the device was unlocked when shown, unlockTime is zeroed and unlockProgress
                // returns 1 at once; setting showTime restarts the grow animation on every show.
                unlockedInstantly = !locked;

                if (unlockedInstantly) unlockTime = 0;

                handler.post(drawWallpaper);
            } else {
                handler.removeCallbacks(drawWallpaper);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawWallpaper);
            if (prefs != null) prefs.unregisterOnSharedPreferenceChangeListener(listener);
        }

        private float lerp(float a, float b, float t) {
            // A t of 0 gives a and a t of 1 gives b; e.g. border sizes 20 locked and 40 unlocked
            // at t = 0.5 give 30.
            return a + t * (b - a);
        }

    }
}
