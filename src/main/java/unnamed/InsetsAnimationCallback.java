/*
 * Adapts platform WindowInsetsAnimation callbacks to an InsetsDispatcher that works with
 * AnimationState wrappers. Each platform animation maps to one wrapper, created on first sight and
 * dropped in onEnd. This means prepare, start, progress and end for one animation all reach the
 * dispatcher with the same object. onProgress refreshes each running wrapper's fraction and passes
 * the dispatcher a read-only list of them.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class InsetsAnimationCallback extends WindowInsetsAnimation.Callback {

    public final InsetsDispatcher dispatcher;
    /**
     * Reused from frame to frame. animationList is an unmodifiable view over it, so the dispatcher
     * sees each frame's contents without a new list being built.
     */
    public ArrayList<AnimationState> mutableAnimations;
    public List<AnimationState> animationList;
    public final HashMap<WindowInsetsAnimation, AnimationState> animationMap = new HashMap<>();

    public InsetsAnimationCallback(InsetsDispatcher dispatcher) {
        super(dispatcher.mask);
        this.dispatcher = dispatcher;
    }

    public final AnimationState stateFor(WindowInsetsAnimation animation) {
        AnimationState state = animationMap.get(animation);
        if (state != null) {
            return state;
        }
        // A fresh state starts with zero and null values, and its adapter wraps the platform
        // animation.
        AnimationState controller = new AnimationState(0, null, 0L);
        controller.adapter = new AnimationAdapter(animation);
        animationMap.put(animation, controller);
        return controller;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        dispatcher.end(stateFor(animation));
        // The entry is removed after the dispatcher has handled the end, so the map does not keep
        // finished animations. A later callback for the same animation would get a new state.
        animationMap.remove(animation);
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        dispatcher.prepare(stateFor(animation));
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        if (mutableAnimations == null) {
            mutableAnimations = new ArrayList<>(runningAnimations.size());
            animationList = Collections.unmodifiableList(mutableAnimations);
        } else {
            mutableAnimations.clear();
        }
        // Walks from the last index down, so the list reaches the dispatcher in reverse platform
        // order. For example, running [a, b] gives [state b, state a].
        for (int i = runningAnimations.size() - 1; i >= 0; i--) {
            WindowInsetsAnimation animation = runningAnimations.get(i);
            AnimationState controller = stateFor(animation);
            float fraction = animation.getFraction();
            controller.adapter.updateFraction(fraction);
            mutableAnimations.add(controller);
        }
        InsetsWrapper insetsCompat = InsetsWrapper.of(insets, null);
        // The dispatcher's wrapped insets are unwrapped back into platform WindowInsets for the
        // return.
        return dispatcher.progress(insetsCompat, animationList).unwrap();
    }

    @Override
    public WindowInsetsAnimation.Bounds onStart(
            WindowInsetsAnimation animation,
            WindowInsetsAnimation.Bounds bounds) {
        AnimationState controller = stateFor(animation);
        BoundsPair outInsets = dispatcher.start(controller, new BoundsPair(bounds));
        // getClass() fails fast if the dispatcher returned null.
        outInsets.getClass();
        WindowInsetsHelper.ensureLoaded();
        return WindowInsetsHelper.createBounds(((InsetsValue) outInsets.first).toPlatformInsets(),
                ((InsetsValue) outInsets.second).toPlatformInsets());
    }
}
