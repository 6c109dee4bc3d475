/*
 * Base for an animation step that holds a raw progress in b, set through e, along with an
 * interpolator, a duration and an int returned by d.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class rd5 {
    public float b;
    public final long d;
    public final Interpolator c;
    public final int a;

    public float a() {
        return 1.0f;
    }

    public rd5(int order, Interpolator interpolator, long duration) {
        this.a = order;
        this.c = interpolator;
        this.d = duration;
    }

    public long b() {
        return this.d;
    }

    /**
     * Returns the raw progress unchanged when no interpolator was given, so 0.5 stays 0.5.
     */
    public float c() {
        float progress = this.b;
        Interpolator interpolator = this.c;
        if (interpolator != null) {
            return interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int d() {
        return this.a;
    }

    public void e(float progress) {
        this.b = progress;
    }
}
