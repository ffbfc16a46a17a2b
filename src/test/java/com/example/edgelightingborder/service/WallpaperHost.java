package com.example.edgelightingborder.service;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

/**
 * Does the wallpaper host's part for SetWallpaper_Service under Robolectric: creates its engine,
 * gives it a surface of the given size over a bitmap, makes it visible and lets one frame draw.
 */
public class WallpaperHost {
    public final Bitmap frame;
    public Canvas canvas;
    public final WallpaperService.Engine engine;

    public WallpaperHost(int width, int height) {
        frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Surface surface = new Surface() {
            @Override
            public Canvas lockHardwareCanvas() {
                return canvas = new Canvas(frame);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
            }
        };
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);

        WallpaperService service = Robolectric.buildService(SetWallpaper_Service.class).create().get();
        engine = service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
        engine.onVisibilityChanged(true);
        // shown two seconds ago, so the border has grown in; then the frame that was posted
        ReflectionHelpers.setField(engine, "showTime", System.nanoTime() - 2_000_000_000L);
        shadowOf(Looper.getMainLooper()).runOneTask();
        engine.onVisibilityChanged(false);
    }
}
