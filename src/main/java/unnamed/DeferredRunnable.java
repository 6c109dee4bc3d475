/*
 * Holds many small deferred actions in one Runnable. The constructor stores an integer kind and a
 * target object, and run() switches on kind, casts target to the type that case needs and performs
 * one action. Actions include recreating an activity, stepping spring animations one frame,
 * loading font metadata, cancelling toasts, dispatching lifecycle events and flushing a pending
 * map write. Each case casts target without checking, so a kind paired with the wrong target type
 * throws ClassCastException. Kind 2 keeps itself going by requesting another frame while
 * animations remain, and kind 17 posts a new kind-17 instance while its source is still pending.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.plantree.MainActivity;
import app.plantree.settings.SettingsActivity;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Both fields are final, so one instance can be posted more than once and repeats the same action
 * each time.
 */
public final class DeferredRunnable implements Runnable {
    /**
     * Picks the branch in run(). Kinds 0 to 22 each have their own action; any other value,
     * negative ones included, goes to the default restore-transaction branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its required type depends on kind; kind 11 skips its
     * action when this is null.
     */
    public final Object target;

    public DeferredRunnable(int kind, Object target) {
        this.kind = kind;
		this.target = target;
    }

    /**
     * The queued-task slot is reset before the snapshot. Under the writer's lock, a map is built
     * only when the reference is marked, and then the mark is cleared while the same KeyMap is
     * kept.
     */
    private final void flushPendingEntries() {
        PendingMapWriter telemetryImpl = (PendingMapWriter) this.target;
        ((AtomicReference) telemetryImpl.queuedTask).set(null);
        Map map = null;
        synchronized (telemetryImpl) {
            // The mark flags changes since the last flush; when it is unset there is nothing to
            // write and map stays null.
            if (((AtomicMarkableReference) telemetryImpl.mapReference).isMarked()) {
                map = ((KeyMap) ((AtomicMarkableReference) telemetryImpl.mapReference).getReference()).toMap();
                AtomicMarkableReference memoryContainer = (AtomicMarkableReference) telemetryImpl.mapReference;
                // Sets the same reference back with mark false, so only the dirty flag changes.
                memoryContainer.set((KeyMap) memoryContainer.getReference(), false);
            }
        }
        // The store write runs outside the synchronized block, so a concurrent change can set the
        // mark again and be written by a later flush.
        if (map != null) {
            MapWriteTarget ipfsObservability = (MapWriteTarget) telemetryImpl.owner;
            ((MapStore) ipfsObservability.store).write((String) ipfsObservability.key, map, telemetryImpl.internal);
        }
    }

    public final void run() {
		switch (this.kind) {
            case 0: {
                // A finishing activity is left alone. From API 28 the platform recreate() is used
                // directly; older versions try the reflected handles in ActivityRelauncher first.
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler handler = ActivityRelauncher.mainHandler;
                    Method method = ActivityRelauncher.relaunchMethod;
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else {
                        // The reflective path needs one of the two stop methods, and on API 26 and
                        // 27 also relaunchMethod; otherwise control falls to the plain recreate()
                        // below.
                        if ((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 || method != null) && (ActivityRelauncher.legacyStopMethod != null || ActivityRelauncher.stopMethod != null)) {
                            try {
                                // Both reflected fields must be non-null for this activity; if
                                // either is null, or any reflection call throws, the catch is
                                // empty and the plain recreate() runs.
                                Object token = ActivityRelauncher.relaunchTokenField.get(activity);
                                if (token != null) {
                                    Object relaunchTarget = ActivityRelauncher.relaunchTargetField.get(activity);
                                    if (relaunchTarget != null) {
                                        Application application = activity.getApplication();
                                        // The watcher is registered and PostedTask kind 1 is
                                        // queued with the token before the recreate starts, so
                                        // both are in place for the restart.
                                        RecreationWatcher watcher = new RecreationWatcher(activity);
                                        application.registerActivityLifecycleCallbacks(watcher);
                                        handler.post(new PostedTask(watcher, token, 1, false));
                                        // i is 1 only on API 26 and 27, where relaunchMethod is
                                        // invoked on the relaunch target; other versions below 28
                                        // call recreate().
                                        int i = Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 ? 0 : 1;

                                        try {
                                            if (i != 0) {
                                                method.invoke(relaunchTarget, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // PostedTask kind 2 with the application and watcher
                                            // is posted whether or not the call above throws. A
                                            // thrown exception then reaches the outer catch, and
                                            // recreate() still runs at the end.
                                            handler.post(new PostedTask(application, watcher, 2, false));
                                        }

                    					// Returning here skips the fallback recreate() once the
                    					// reflective path has completed.
                    					return;

                                    }
                                }
                            } catch (Throwable ignored) {
							}
                        }

						activity.recreate();
                    }
                }

				return;
            }
			case 1: {
                // The flow is updated only when the view is attached, no requests are pending and
                // a syncer exists; the value comes from the syncer's current insets.
                final KeyboardController recomposeScope0 = (KeyboardController) this.target;
                if (((View) recomposeScope0.view).isAttachedToWindow() && ((LinkedHashSet) recomposeScope0.pendingRequests).isEmpty()) {
                    ImeInsetsSyncer imeModifierInstance0 = (ImeInsetsSyncer) recomposeScope0.syncer;
                    if (imeModifierInstance0 != null) {
                        MutableStateFlow flowControllerImpl0 = (MutableStateFlow) recomposeScope0.imeVisibleState;
                        Boolean visible = imeModifierInstance0.insets.isVisible(8);
                        flowControllerImpl0.setValue(visible);
                    }
                }

				return;
            }
			case 2: {
                // Advances every registered spring by one frame. Entries still inside their start
                // delay are skipped. A first frame only records the time and applies the current
                // value; later frames step the spring over the elapsed time.
                final FrameAnimationHandler animationHandler = (FrameAnimationHandler) ((FrameAnimationHandler) this.target).provider.handler;

                long frameTime = SystemClock.uptimeMillis();
                ArrayList arrayList = animationHandler.callbacks;
                long currentTime = SystemClock.uptimeMillis();

                for (int index = 0; index < arrayList.size(); ++index) {
                    final SpringMotion springAnimation = (SpringMotion) arrayList.get(index);
                    if (springAnimation != null) {
                        // A delay entry holds the time before which the animation must not step;
                        // once that time has passed, the entry is removed so later frames skip the
                        // check.
                        final SimpleMap startDelays = animationHandler.startDelays;
                        final Long startTime = (Long) startDelays.get(springAnimation);
                        if (startTime != null) {
                            if (startTime >= currentTime) {
                                continue;
                            }

                            startDelays.remove(springAnimation);
                        }

                        // A lastFrameTime of 0 marks a first frame, which has no earlier time to
                        // measure elapsed time from.
                        long lastFrameTime = springAnimation.lastFrameTime;
                        if (lastFrameTime == 0L) {
                            springAnimation.lastFrameTime = frameTime;
                            springAnimation.applyValue(springAnimation.value);
                        } else {
                            springAnimation.lastFrameTime = frameTime;
                            final float durationScale = FrameAnimationHandler.getInstance().durationScale;
                            // Elapsed time is divided by the duration scale. For example, 16
                            // elapsed at scale 0.5 gives 32. Scale 0 uses Integer.MAX_VALUE, so
                            // one step covers a very long time.
                            long limitNs = durationScale == 0.0f ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);

                            final boolean mStartValueIsSet = springAnimation.startValueIsSet;
                            final float mStartValue = springAnimation.startValue;
                            boolean finished;
                            // Float.MAX_VALUE means no start value. When a start value was
                            // flagged, the spring's final position takes it if given, the value
                            // snaps there with zero velocity, and the animation finishes this
                            // frame.
                            if (mStartValueIsSet) {
                                if (mStartValue != Float.MAX_VALUE) {
                                    springAnimation.spring.finalPosition = mStartValue;
                                    springAnimation.startValue = Float.MAX_VALUE;
                                }

                                springAnimation.value = (float) springAnimation.spring.finalPosition;
                                springAnimation.velocity = 0.0f;
                                springAnimation.startValueIsSet = false;
                                finished = true;
                            } else {
                                SpringModel springForce = springAnimation.spring;
                                float currentValue = springAnimation.value;
                                float currentVelocity = springAnimation.velocity;
                                float newValue;
                                if (mStartValue != Float.MAX_VALUE) {
                                    // advance half the frame towards the old target, then the rest towards the new one
                                    long halfTime = limitNs / 2L;
                                    MotionState state = springForce.update(currentValue, currentVelocity, halfTime);
                                    SpringModel updatedSpring = springAnimation.spring;
                                    updatedSpring.finalPosition = springAnimation.startValue;
                                    springAnimation.startValue = Float.MAX_VALUE;
                                    MotionState next = updatedSpring.update(state.value, state.velocity, halfTime);
                                    newValue = next.value;
                                    springAnimation.value = newValue;
                                    springAnimation.velocity = next.velocity;
                                } else {
                                    MotionState state = springForce.update(currentValue, currentVelocity, limitNs);
                                    newValue = state.value;
                                    springAnimation.value = newValue;
                                    springAnimation.velocity = state.velocity;
                                }

                                // Clamps into the finite float range, so a step that overflows
                                // stores plus or minus Float.MAX_VALUE instead of an infinity.
                                float clampedValue = springAnimation.value = Math.min(springAnimation.value = Math.max(newValue, -3.4028235E38f), Float.MAX_VALUE);
                                float velocity = springAnimation.velocity;
                                SpringModel spring = springAnimation.spring;
                                // The spring counts as at rest only when speed is below
                                // velocityThreshold and distance to finalPosition is below
                                // valueThreshold. For example, value 99.995 with target 100 and
                                // valueThreshold 0.01 snaps to exactly 100.
                                if (!(Math.abs(velocity) < spring.velocityThreshold) || !(Math.abs(clampedValue - (float) spring.finalPosition) < spring.valueThreshold)) {
                                    finished = false;
                                } else {
                                    springAnimation.value = (float) springAnimation.spring.finalPosition;
                                    springAnimation.velocity = 0.0f;
                                    finished = true;
                                }
                            }

                            // Clamps again before applyValue, which also covers values set by the
                            // snap and start-value paths.
                            springAnimation.applyValue(springAnimation.value = Math.max(springAnimation.value = Math.min(springAnimation.value, Float.MAX_VALUE), -3.4028235E38f));
                            if (finished) {
                                // On finish the animation stops and its callback slot is set to
                                // null rather than removed, keeping indices stable for loops over
                                // that list; listDirty triggers the compaction after the pass.
                                final ArrayList mEndListeners = springAnimation.endListeners;
                                springAnimation.running = false;
                                final FrameAnimationHandler instance = FrameAnimationHandler.getInstance();
                                instance.startDelays.remove(springAnimation);
                                final ArrayList mCallbacks = instance.callbacks;
                                int position = mCallbacks.indexOf(springAnimation);
                                if (position >= 0) {
                                    mCallbacks.set(position, null);
                                    instance.listDirty = true;
                                }

                                // Resetting to 0 makes the next start of this animation take the
                                // first-frame path.
                                springAnimation.lastFrameTime = 0L;

                                for (int i2 = 0; i2 < mEndListeners.size(); ++i2) {
                                    if (mEndListeners.get(i2) != null) {
                                        mEndListeners.get(i2).getClass();
                                        AnimationHooks.endReached();

                                        return;
                                    }
                                }

                                // Null listener slots are removed from the back, so each removal
                                // doesn't shift indices not yet visited.
                                for (int i2 = mEndListeners.size() - 1; i2 >= 0; --i2) {
                                    if (mEndListeners.get(i2) == null) {
                                        mEndListeners.remove(i2);
                                    }
                                }
                            }
                        }
                    }
                }

                // Null slots are compacted once after the pass. When no callbacks remain on API 33
                // or higher, the duration-scale listener is unregistered and its holder is
                // cleared.
                if (animationHandler.listDirty) {
                    for (int i = arrayList.size() - 1; i >= 0; --i) {
                        if (arrayList.get(i) == null) {
                            arrayList.remove(i);
                        }
                    }

                    if (arrayList.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        final ReferenceHolder listenerHolder = animationHandler.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) listenerHolder.value);
                        listenerHolder.value = null;
                    }

					animationHandler.listDirty = false;
                }

                // Another frame callback is requested only while callbacks remain, so the frame
                // loop ends once every animation has finished and been compacted away.
                if (arrayList.size() > 0) {
                    final ReferenceHolder e = animationHandler.choreographerHolder;
                    final Runnable runnable = animationHandler.frameRunnable;
                    ((Choreographer) e.value).postFrameCallback(new FrameCallbackAdapter(runnable));
                }

				return;
            }
			case 3:
                ((CarouselLayoutManager) this.target).requestLayout();

				return;
			case 4: {
                final DeferredAction pressInteraction0 = (DeferredAction) this.target;
                // The pending action is cleared only after it runs, so it runs at most once per
                // success but stays set if it throws.
                Runnable pending = pressInteraction0.pending;
                if (pending != null) {
                    pending.run();
                    pressInteraction0.pending = null;
                }

				return;
            }
			case 5:
                QueuedWork.process((QueuedWork) this.target);

				return;
			// Kinds 6 and 7 report the same launch failure, with code 4, through the callback of a
			// task or of a request.
			case 6:
                ((SelectorLaunchTask) this.target).callback().onError(new SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4));
                return;
			case 7:
                ((SelectorLaunchRequest) this.target).callback().onError(new SelectorLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 4));
                return;
			// Scrolls to the first item with an offset of 1 pixel from the start edge.
			case 8:
                ((LinearLayoutManager) this.target).scrollToPositionWithOffset(0, 1);
                return;
			case 9: {
                // Loads font metadata: it stops early if the callback is already cleared, fetches
                // the font, requires status 0, builds a typeface, maps the font file and parses
                // metadata. Success or any throwable goes to the callback under the lock, and
                // release() runs in both cases.
                final FontMetadataLoader loader = (FontMetadataLoader) this.target;
                synchronized (loader.lock) {
                    if (loader.callback == null) {
                        return;
                    }
                }

                Throwable failure;
                try {
                    final FontResult font = loader.fetchFont();
                    final int status = font.statusCode;
                    if (status == 2) {
                        synchronized (loader.lock) {
                        }
                    }

                    // Any nonzero status becomes a RuntimeException naming it; the outer catch
                    // then routes it to onFailed.
                    if (status != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
                    }

                    MetadataRepo metadata;
                    try {
                        int a2 = TraceSettings.level;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final Context applicationContext = loader.context;
                        final FontResult[] fonts = new FontResult[]{font};
                        TypefaceBuilder builder = TypefaceFactory.impl;
                        Trace.beginSection(DbUtil.traceLabel("TypefaceCompat.createFromFontInfo"));

                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.impl.createFromFontInfo(applicationContext, fonts, 0);
                        } catch (Throwable e) {
                            // Each catch ends its own trace section before rethrowing, and the
                            // outer catch ends buildTypeface's, so begin and end calls stay paired
                            // on every exit path.
                            Trace.endSection();
                            throw e;
                        }

                        Trace.endSection();
                        final MappedByteBuffer buffer = DbUtil.mapFile(loader.context, font.source);
                        // A null mapped buffer or null typeface is handled as a failure and ends
                        // in onFailed.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new MetadataRepo(typeface, MetadataReader.read(buffer));
                        } catch (Throwable e) {
                            int level = TraceSettings.level;
                            Trace.endSection();
                            throw e;
                        }

                        Trace.endSection();
                    } catch (Throwable e) {
                        int level = TraceSettings.level;
                        Trace.endSection();
                        throw e;
                    }

                    Trace.endSection();
                    // The callback is read again under the lock, so one cleared while the font
                    // loaded gets no result.
                    synchronized (loader.lock) {
                        LoadCallback callback = loader.callback;
                        if (callback != null) {
                            callback.onLoaded(metadata);
                        }
                    }

                    loader.release();
                    return;
                } catch (Throwable e) {
                    failure = e;
                }

                synchronized (loader.lock) {
                    LoadCallback callback = loader.callback;
                    if (callback != null) {
                        callback.onFailed(failure);
                    }
                }

                loader.release();
				return;
            }
			case 10: {
                // Hides the toast immediately and clears showing so it can be shown again.
                final ToastController toastController = (ToastController) this.target;
                ((Toast) toastController.toast).cancel();
                toastController.showing = false;
                return;
            }
			case 11: {
                final CancellableJob cancellableJob = (CancellableJob) this.target;
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }

				return;
            }
			case 12:
                StreamUtils.closeQuietly((ByteArrayInputStream) this.target);
				return;

			case 13: {
                final ScheduledUpdate job = (ScheduledUpdate) this.target;
                job.execute();
                return;
            }
			case 14: {
                final MainActivity toast4 = (MainActivity) this.target;
                Toast exitConfirmationToast = toast4.toast;
                // A null toast means the property was never set; the helper throws, and the throw
                // after it only ends the branch.
                if (exitConfirmationToast == null) {
                    ObjectsUtil.throwUninitializedProperty("exitConfirmationToast");
                    throw null;
                }
                exitConfirmationToast.cancel();
                toast4.isInitialized = false;
                return;
            }
			case 15: {
                final ViewRefresher refresher = (ViewRefresher) this.target;
                refresher.refresh();
                return;
            }
			case 16: {
                // ON_PAUSE is sent when resumedCount is 0. ON_STOP is sent only when startedCount
                // is 0 and a pause has been recorded, so stop is never dispatched before pause.
                final AppLifecycleOwner registry2 = (AppLifecycleOwner) this.target;
                LifecycleRegistry treeFocusState = registry2.registry;
                if (registry2.resumedCount == 0) {
                    registry2.pauseSent = true;
                    treeFocusState.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }

                if (registry2.startedCount == 0 && registry2.pauseSent) {
                    treeFocusState.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    registry2.stopSent = true;
                }

				return;
            }
			case 17: {
                final DeferredUpdater uriHandler0 = (DeferredUpdater) this.target;
                // Polls by posting a new kind-17 instance through the poster while the source is
                // pending; complete() runs on the first run that finds it settled.
                if (uriHandler0.source.isPending()) {
                    uriHandler0.poster.post(new DeferredRunnable(17, uriHandler0));
                } else {
                    uriHandler0.complete();
                }

				return;
            }
			case 18: {
                final SettingsActivity settingsActivity0 = (SettingsActivity) this.target;
                int i = SettingsActivity.DEFAULT_POSITION;
                settingsActivity0.finish();
                return;
            }
			case 19: {
                final SettleRunnable behavior0 = (SettleRunnable) this.target;
                // isPosted is cleared at the start of every run, before any repost through
                // settleTo. When the drag helper is not settling and sheetBehavior.h equals 2, s
                // is called with targetState.
                behavior0.isPosted = false;
                final SideSheetInternals sheetBehavior = (SideSheetInternals) behavior0.behavior;
                final ViewDragHelperInternals viewDragHelper = sheetBehavior.i;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    behavior0.settleTo(behavior0.targetState);
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.s(behavior0.targetState);
                }

				return;
            }
			case 20: {
                // Asks the input method service for the soft keyboard on this view with no flags.
                final View focusEditTextAndShowKeyboard = (View) this.target;
                ((InputMethodManager) focusEditTextAndShowKeyboard.getContext().getSystemService("input_method")).showSoftInput(focusEditTextAndShowKeyboard, 0);
                return;
            }
			case 21: {
                final View view = ((DetachableView) this.target).view;
                // The view is removed only when its parent is a ViewGroup; a view with no parent
                // is left as it is.
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }

				return;
            }
			case 22:
                this.flushPendingEntries();
                return;
			default: {
                // Any kind not matched above runs this branch: it hands an ActionRunnable of kind
                // 20 for the transaction to the task queue.
                final RestoreTransaction restoreTransaction = (RestoreTransaction) this.target;
                ((TaskQueue) restoreTransaction.manifestFile).execute(new ActionRunnable(20, restoreTransaction));
                return;
            }
        }
    }
}
