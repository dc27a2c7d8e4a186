/*
 * Reads the default display through the window service that a Context supplies: width and height
 * in pixels come from the Display getters, and the density scale comes from DisplayMetrics, which
 * falls back to 1.0 when anything in that lookup throws.
 */
package com.sylatro.chinesename.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * 得到屏幕宽高
 *
 */
public class GetScreenSize {
    /**
     * 获得屏幕宽度
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        int width =0;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        width = display.getWidth(); // deprecated
        return width;
    }

    /**
     * 获得屏幕高度
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        int height=0;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE) ;
        Display display = wm.getDefaultDisplay();
        height = display.getHeight(); // deprecated
        return height;
    }

    /**
     * Any exception, such as a failed service lookup, is caught and leaves the 1.0 default, so
     * callers get a usable scale factor instead of an exception.
     */
    public static float getScreenDensity(Context context) {
        float density=1.0f;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager manager =  (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            manager.getDefaultDisplay().getMetrics(dm);
            density=dm.density;
        } catch (Exception e) {
        }
        return density;
    }
}
