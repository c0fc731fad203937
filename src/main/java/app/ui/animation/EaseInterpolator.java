/*
 * Interpolator that delegates to one shared cubic Bézier path with control points (0.25, 0.1) and
 * (0.25, 1), which starts slowly and eases into the end.
 */
package app.ui.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class EaseInterpolator implements Interpolator {

    public static final Interpolator interpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    
    public float getInterpolation(float input) {
        return interpolator.getInterpolation(input);
    }
}
