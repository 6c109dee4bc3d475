/*
 * Controls a window's system bars through the platform WindowInsetsController. hide and show tell
 * the host callback first, then call the controller. The light-bar setters go through
 * applySystemBarFlags. That method edits the decor view's legacy visibility flags when a window is
 * present, and otherwise the controller's appearance.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerImpl extends InsetsControllerBase {

    public final Window window;
    public final WindowInsetsController insetsController;
    /**
     * Its host is cast to HostCallback on each hide and show call.
     */
    public final HostCallbackHolder hostCallback;

    public WindowInsetsControllerImpl(Window window, HostCallbackHolder hostCallback) {
        // The controller is read from the window here, so the window must be non-null when
        // constructing.
        this.insetsController = window.getInsetsController();
        this.hostCallback = hostCallback;
        this.window = window;
    }

    @Override
    public final void hide() {
        //noinspection WrongConstant
        ((HostCallback) hostCallback.host).onHidden();
        insetsController.hide(0 /* types */);
    }

    @Override
    public final void show() {
        //noinspection WrongConstant
        ((HostCallback) hostCallback.host).onShown();
        insetsController.show(0 /* types */);
    }

    @Override
    public void setLightStatusBars(boolean isLight) {
        applySystemBarFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, isLight);
    }

    @Override
    public void setLightNavigationBars(boolean isLight) {
        applySystemBarFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, isLight);
    }

    public final void applySystemBarFlags(int systemUiFlag, int appearance, boolean isLight) {
        if (window != null) {
            // With a window, the legacy system UI visibility flags are used
            if (isLight) {
                // OR sets only the given flag and AND NOT clears only it, leaving other bits
                // alone. For example, 0x10 with the light status flag 0x2000 becomes 0x2010.
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility() | systemUiFlag);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        window.getDecorView().getSystemUiVisibility() & ~systemUiFlag);
            }
        } else {
            if (isLight) {
                // Passing appearance as both value and mask sets that one appearance bit and
                // leaves the others alone.
                insetsController.setSystemBarsAppearance(appearance, appearance);
            } else {
                WindowInsetsHelper.setAppearance(insetsController, appearance);
            }
        }
    }
}
