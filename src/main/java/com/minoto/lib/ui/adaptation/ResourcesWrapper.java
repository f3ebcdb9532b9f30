package com.minoto.lib.ui.adaptation;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** Resources whose display metrics are scaled by an AutoSize; everything else is the base's. */
public class ResourcesWrapper extends Resources {

    private final Resources base;
    private final AutoSize autoSize;

    public ResourcesWrapper(Resources base, AutoSize autoSize) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        this.base = base;
        this.autoSize = autoSize;
        // Class-named XML drawables (the platform progress spinner) load through mClassLoader; the
        // constructor above leaves the system loader there, which under a test sandbox is not the
        // framework's.
        try {
            java.lang.reflect.Field loader = Resources.class.getDeclaredField("mClassLoader");
            loader.setAccessible(true);
            loader.set(this, Resources.class.getClassLoader());
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }

    @Override
    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = super.getDisplayMetrics();
        DisplayMetrics baseMetrics = base.getDisplayMetrics();
        int width = Math.min(baseMetrics.widthPixels, baseMetrics.heightPixels);
        float density = width / autoSize.getDesignWidthDp();
        metrics.setTo(baseMetrics);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * (baseMetrics.scaledDensity / baseMetrics.density);
        return metrics;
    }
}
