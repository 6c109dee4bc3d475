/*
 * Lazily created singleton that loads drawables through one shared resource manager, which has its
 * callbacks installed.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    public static DrawableManager instance;
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public DrawableResources resourceManager;

    /**
     * Both static methods lock on the class, so concurrent first calls still create only one
     * instance.
     */
    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new DrawableManager();
            // getInstance keeps the class lock for the whole setup, so its callers never see the
            // instance before its resource manager is set.
            instance.resourceManager = DrawableResources.get();
            instance.resourceManager.setCallbacks(new DrawableCallbacks());
        }
    }

    /**
     * This method locks on the instance, so drawable loads made through it run one at a time.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return resourceManager.getDrawable(context, resId);
    }
}
