package com.example.edgelightingborder.notification;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.graphics.ColorUtils;

import com.example.edgelightingborder.R;

public class NotificationBorder_Service extends NotificationListenerService {
    public static View view;
    public static GradientDrawable gradientDrawable;
    public WindowManager.LayoutParams params;
    public AlphaAnimation alphaAnimation;
    public SharedPreferences sharedPreferences;
    public ValueAnimator colorAnimation;
    public int currentColor = Color.BLUE;

    public static WindowManager windowManager;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                super.onNotificationPosted(sbn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ongoing notifications such as media playback or progress bars never trigger the border;
        // only dismissible ones do.
        if (!sbn.isOngoing()) {
            sharedPreferences = getSharedPreferences("com.addeveloperr.edgelightingborder", Context.MODE_PRIVATE);
            // The border is off until the setting is turned on.
            if (sharedPreferences.getBoolean("enableNotification", false)) {

                if (windowManager == null) {
                    windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                }
                Display display = windowManager.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getRealMetrics(displayMetrics);

                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels + getNavHeight(getApplicationContext().getResources())), 0, 0, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, PixelFormat.TRANSLUCENT);

                params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
                params.gravity = Gravity.LEFT | Gravity.TOP;

                // From Android O, apps may only use TYPE_APPLICATION_OVERLAY for their own overlay
                // windows.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
                // The nav bar height is added only when soft keys take space, so the border can
                // reach behind the bar.
                params.height = (int) (getApplicationContext().getResources().getDisplayMetrics().heightPixels + (hasSoftKeys(windowManager) ? getNavHeight(getApplicationContext().getResources()) : 0));
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
                    view = inflater.inflate(R.layout.notification_borderlightappcustomtextview, null);
                }
                alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
                alphaAnimation.setDuration(3000);
                alphaAnimation.setStartOffset(50);
                alphaAnimation.setFillAfter(true);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // A pass still running for an earlier notification stops without its listeners, so
                // its end cannot remove the overlay that this one shows.
                if (colorAnimation != null) {
                    colorAnimation.removeAllListeners();
                    colorAnimation.cancel();
                }
                // Counting from 1 down to 0 slides the gradient start from one full width and
                // height offset back to the origin.
                colorAnimation = ValueAnimator.ofFloat(1, 0);
                // Opacity is stored as 0–255: 255 gives alpha 1.0, 128 about 0.5.
                view.setAlpha(sharedPreferences.getInt("opacity", 255) / 255f);

                alphaAnimation.setRepeatCount(Animation.INFINITE);


                gradientDrawable = (GradientDrawable) view.findViewById(R.id.edge).getBackground();

                // Higher "speed" gives shorter passes: speed 500 gives 500 ms and speed 900 gives
                // 100 ms. Speed 1000 gives 0 ms, and anything above gives a negative duration,
                // which ValueAnimator.setDuration rejects with IllegalArgumentException.
                colorAnimation.setDuration(1000 - sharedPreferences.getInt("speed", 500));

                if (sharedPreferences.getInt("effect", 0) == 0) {
                    colorAnimation.setRepeatMode(ValueAnimator.REVERSE);
                } else {
                    colorAnimation.setRepeatMode(ValueAnimator.RESTART);
                }
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {

                        // Effects 0 and 1 draw a moving gradient on the custom view. Every other
                        // effect hides it and redraws a solid stroke on the edge view.
                        if (sharedPreferences.getInt("effect", 0) <= 1) {
                            float width = view.getWidth();
                            float height = view.getHeight();

                            // Truncate the animated value to three decimal places
                            float animatedValue = (int) ((float) animator.getAnimatedValue() * 1000);

                            animatedValue = animatedValue / 1000;
                            float animatedX = width * animatedValue;
                            float animatedY = height * animatedValue;
                            int color1 = sharedPreferences.getInt("color1", Color.argb(255, 0, 191, 255));
                            LinearGradient linearGradient;
                            if (sharedPreferences.getInt("effect", 0) == 0) {
                                // Stops 0, 0.4, 0.8 and 1 give a broad color1 band that blends
                                // into color2 and back.
                                linearGradient = new LinearGradient(animatedX, animatedY, width + animatedX, height + animatedY, new int[]{
                                        ColorUtils.setAlphaComponent(color1, 200),
                                        ColorUtils.setAlphaComponent(color1, 200),
                                        ColorUtils.setAlphaComponent(sharedPreferences.getInt("color2", Color.argb(255, 255, 105, 180)), 200),
                                        ColorUtils.setAlphaComponent(color1, 200)}, new float[]{0, 0.4f, 0.8f, 1.0f}, Shader.TileMode.REPEAT);
                            } else {
                                // Two stops at 0.1 make a hard switch from color1 to color2, which
                                // then fades back to color1 by the end.
                                linearGradient = new LinearGradient(animatedX, animatedY, width + animatedX, height + animatedY, new int[]{
                                        ColorUtils.setAlphaComponent(color1, 200),
                                        ColorUtils.setAlphaComponent(color1, 200),
                                        ColorUtils.setAlphaComponent(sharedPreferences.getInt("color2", Color.argb(255, 255, 105, 180)), 200),
                                        ColorUtils.setAlphaComponent(color1, 200)}, new float[]{0, 0.1f, 0.1f, 1.0f}, Shader.TileMode.REPEAT);
                            }


                            Notification_BorderlightappCustomTextView shaderView = view.findViewById(R.id.shader);
                            shaderView.setShader(linearGradient);
                            shaderView.setVisibility(View.VISIBLE);
                            view.findViewById(R.id.edge).setVisibility(View.GONE);
                        } else {
                            view.findViewById(R.id.shader).setVisibility(View.GONE);
                            view.findViewById(R.id.edge).setVisibility(View.VISIBLE);

                            int endValue = sharedPreferences.getInt("color2", Color.argb(255, 255, 105, 180));

                            float fraction = animator.getAnimatedFraction();

                            float currentFract = 1 - animator.getAnimatedFraction();

                            // currentColor is fed back each frame, so the colour eases toward color2
                            // and equals it at fraction 1. Example: blue (0,0,255) toward
                            // (255,105,180) at fraction 0.5 gives (127,52,217), with integer
                            // truncation. The value persists into the next notification.
                            int red = (int) (Color.red(endValue) * fraction + Color.red(currentColor) * currentFract);
                            int green = (int) (Color.green(endValue) * fraction + Color.green(currentColor) * currentFract);
                            int blue = (int) (Color.blue(endValue) * fraction + Color.blue(currentColor) * currentFract);

                            currentColor = Color.rgb(red, green, blue);

                            // A new drawable is built every frame so the changed stroke colour and
                            // current preferences take effect.
                            gradientDrawable = new GradientDrawable();

                            gradientDrawable.setStroke(sharedPreferences.getInt("thickness", 10), ColorUtils.setAlphaComponent(currentColor, 200));
                            gradientDrawable.setCornerRadii(new float[]{
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50),
                                    sharedPreferences.getInt("cornerRadius", 50)
                            });
                            view.findViewById(R.id.edge).setBackground(gradientDrawable);
                        }
                    }
                });
                colorAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // From API 23 the view is only added when overlay permission is granted.
                        // Without it the token stays null and onAnimationEnd skips removal.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (Settings.canDrawOverlays(getApplicationContext())) {
                                // The view is static and shared by every notification, so a second
                                // notification while the border is showing must not add it again;
                                // addView on an attached view throws.
                                if (view.getWindowToken() == null) {
                                    windowManager.addView(view, params);
                                }

                            }
                        } else {
                            if (view.getWindowToken() == null) {
                                windowManager.addView(view, params);
                            }
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (view.getWindowToken() != null) {
                            windowManager.removeView(view);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                try {
                    // Posted to the main looper because the animator and its listeners touch the
                    // window and views, which need the UI thread. The catch starts it on the
                    // calling thread instead.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            colorAnimation.start();
                            // The repeat count is read while the animation runs, so setting it
                            // just after start still gives three passes in all. With REVERSE that
                            // is 1→0→1→0, and onAnimationEnd then removes the overlay.
                            colorAnimation.setRepeatCount(2);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    colorAnimation.start();
                    colorAnimation.setRepeatCount(2);
                }
            }
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    public static float getNavHeight(Resources res) {
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, so the height falls back to 0.
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        } else return 0;
    }

    public int getStatusBarHeight(Resources res) {
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        } else return 0;
    }

    public static boolean hasSoftKeys(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Any gap between real and usable size counts, in width (side nav bar in landscape) or in
        // height.
        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

    }
}
