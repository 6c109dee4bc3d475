/*
 * A two-argument suspend lambda bound to a DeleteUndoController. invoke does not resume through
 * the coroutine machinery. It calls create to get a fresh instance carrying the value and the
 * mode, then calls invokeSuspend on that instance with Unit and returns Unit. invokeSuspend never
 * suspends, so each invoke finishes before returning. The mode-0 path rewrites the panel's enabled
 * buttons, highlights, visibility and click listeners from one state. The other path updates the
 * controller's lastTimestamp and shows its undo-failed toast.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.plantree.R;

import java.util.Collection;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Mode 0 handles a TreeState and redraws the panel buttons. Any other mode handles an UndoRejection.
 * The value is carried in argument, not passed to invokeSuspend.
 */
public final class PanelStateLambda extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public Object argument;
    public final int mode;
    public final DeleteUndoController controller;

    /**
     * The arity 2 given to the base matches the two arguments taken by invoke.
     */
    public PanelStateLambda(DeleteUndoController controller, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    // The return value of invokeSuspend is ignored, and Unit is returned whatever
                    // happens.
                    TreeState state = (TreeState) value;
                    ((PanelStateLambda) create((Continuation) completion, state)).invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    UndoRejection event = (UndoRejection) value;
                    ((PanelStateLambda) create((Continuation) completion, event)).invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object value) {
        int mode = this.mode;
        DeleteUndoController controller = this.controller;
        switch (mode) {
            case 0:
                {
                    // Each call returns a new lambda, so concurrent invocations never share one
                    // argument field.
                    PanelStateLambda lambda = new PanelStateLambda(controller, completion, 0);
                    lambda.argument = value;
                    return lambda;
                }
            default:
                {
                    // Any non-zero mode is normalised to 1 in the copy.
                    PanelStateLambda lambda = new PanelStateLambda(controller, completion, 1);
                    lambda.argument = value;
                    return lambda;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        View parentView = null;
        DeleteUndoController controller = this.controller;
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        switch (mode) {
            case 0:
                {
                    TreeState state = (TreeState) argument;
                    // Rethrows only if the resume value is a failure; invoke always passes Unit.
                    ResultKt.throwOnFailure(result);
                    KeyboardPanelBinding binding = controller.binding;
                    Context context = controller.context;
                    // A new state cancels the delete toast and clears pendingUndo before the
                    // buttons are redrawn.
                    controller.deleteToast.cancel();
                    controller.pendingUndo = false;
                    PanelActions actions = state.getActions();
                    Set enabled;
                    // A state without actions, or with a null enabled set, falls back to the empty set.
                    if (actions == null || (enabled = actions.enabled) == null) {
                        enabled = SetsKt.emptySet();
                    }
                    AppCompatImageView moveLeftButton = (AppCompatImageView) binding.offsetLeftButton;
                    AppCompatImageView modeButton = (AppCompatImageView) binding.calendarButton;
                    AppCompatImageView filtersButton = (AppCompatImageView) binding.filterButton;
                    // Each button is enabled exactly when its action is in the set. For example,
                    // {ADD, REMOVE} enables add and delete and disables left, right, undo and
                    // filters. The calendar, repeat and keyboard buttons get no enabled state
                    // here.
                    DeleteUndoController.setEnabledAnimated(moveLeftButton, enabled.contains(PanelAction.MOVE_LEFT));
                    DeleteUndoController.setEnabledAnimated((AppCompatImageView) binding.offsetRightButton,
                            enabled.contains(PanelAction.MOVE_RIGHT));
                    DeleteUndoController.setEnabledAnimated((AppCompatImageView) binding.deleteButton,
                            enabled.contains(PanelAction.REMOVE));
                    DeleteUndoController.setEnabledAnimated((AppCompatImageView) binding.addButton,
                            enabled.contains(PanelAction.ADD));
                    DeleteUndoController.setEnabledAnimated((AppCompatImageView) binding.undoButton,
                            enabled.contains(PanelAction.HISTORY_BACK));
                    DeleteUndoController.setEnabledAnimated(filtersButton, enabled.contains(PanelAction.SELECT_FILTERS));
                    // Filter and day-selection screens colour the calendar button as selected.
                    // Every other state resets it to the ripple drawable, so leaving those screens
                    // clears the highlight.
                    if (state instanceof FilterScreenState || state instanceof DaySelectionScreenState) {
                        Resources resources = context.getResources();
                        ThreadLocal typedValueCache = nz3.a;
                        modeButton.setBackgroundColor(resources.getColor(R.color.selected_panel_button, null));
                    } else {
                        modeButton.setBackgroundResource(R.drawable.keyboard_ripple);
                    }
                    View findButton = (AppCompatImageView) binding.repeatIcon;
                    PanelActions currentActions = state.getActions();
                    // 8 and 0 are View.GONE and View.VISIBLE. gone is used again below to hide the
                    // whole panel when the enabled set is empty.
                    int gone = 8;
                    Collection results;
                    int findVisibility;
                    // The find button shows only when the actions exist and their search tagIds
                    // collection is non-null and non-empty. Null actions, a null collection or an
                    // empty one all hide it.
                    if (currentActions != null && (results = currentActions.search.tagIds()) != null
                            && !results.isEmpty()) {
                        findVisibility = 0;
                    } else {
                        findVisibility = 8;
                    }
                    findButton.setVisibility(findVisibility);
                    // Only the filter-chips screen highlights the filters button; all other states
                    // restore its ripple.
                    if (state instanceof FilterChipsScreenState) {
                        Resources resources = context.getResources();
                        ThreadLocal typedValueCache = nz3.a;
                        filtersButton.setBackgroundColor(resources.getColor(R.color.selected_panel_button, null));
                    } else {
                        filtersButton.setBackgroundResource(R.drawable.keyboard_ripple);
                    }
                    ((FrameLayout) binding.panel).setVisibility(!enabled.isEmpty() ? 0 : gone);
                    // This runs after the panel's visibility is set, so the exclusion is computed
                    // against the new layout. Any pending post of layoutListener is then removed.
                    controller.updateSystemGestureExclusion();
                    controller.handler.removeCallbacks(controller.layoutListener);
                    // Listeners are rebound only for actionable states. Other states leave the
                    // previous listeners in place, and those still hold the earlier state.
                    if (state instanceof ActionableState) {
                        ActionableState actionable = (ActionableState) state;
                        DeleteUndoController.bindClickListener((AppCompatImageView) binding.deleteButton,
                                new ControllerCallback(1, controller, actionable));
                        ((AppCompatImageView) binding.calendarButton).setOnClickListener(new PanelClickListener(actionable, 0));
                        DeleteUndoController.bindClickListener((AppCompatImageView) binding.addButton,
                                new ToolbarActionHandler(actionable, 0));
                        DeleteUndoController.bindClickListener((AppCompatImageView) binding.offsetLeftButton,
                                new ToolbarActionHandler(actionable, 1));
                        DeleteUndoController.bindClickListener((AppCompatImageView) binding.offsetRightButton,
                                new ToolbarActionHandler(actionable, 2));
                        ((AppCompatImageView) binding.keyboardButton).setOnClickListener(new PanelClickListener(actionable, 1));
                        DeleteUndoController.bindClickListener((AppCompatImageView) binding.undoButton,
                                new ToolbarActionHandler(actionable, 3));
                        DeleteUndoController.bindClickListener((AppCompatImageView) binding.filterButton,
                                new ToolbarActionHandler(actionable, 4));
                        ((FrameLayout) binding.removeEverywhere).setOnClickListener(
                                new StateViewClickListener(0, actionable, binding));
                    }
                    return unit;
                }
            default:
                {
                    UndoRejection event = (UndoRejection) argument;
                    ResultKt.throwOnFailure(result);
                    // For example, with lastTimestamp 5, ids 4 and 5 are ignored, while id 6 shows
                    // the toast and becomes the new lastTimestamp.
                    long timestamp = event.getId();
                    Toast toast = controller.undoFailedToast;
                    KeyboardPanelBinding binding = controller.binding;
                    // A rejection whose id is not newer than the last one shown is dropped, so a
                    // repeated rejection shows its toast once.
                    if (timestamp > controller.lastTimestamp) {
                        controller.lastTimestamp = timestamp;
                        toast.getClass();
                        float y = ((FrameLayout) binding.panel).getY();
                        int height = ((FrameLayout) binding.panel).getHeight();
                        ViewParent parent = ((FrameLayout) binding.root).getParent();
                        if (parent instanceof View) {
                            parentView = (View) parent;
                        }
                        // Both terms are fractions of the parent's height, or are divided by 1.0
                        // when there is no View parent. For example, with y 1500, height 200 and
                        // parent height 2000, the margin is 200/2000/5 + 1500/2000 = 0.02 + 0.75 =
                        // 0.77.
                        float parentHeight;
                        if (parentView != null) {
                            parentHeight = parentView.getHeight();
                        } else {
                            parentHeight = 1.0F;
                        }
                        // Places the toast just below the panel, relative to the parent's height.
                        toast.setMargin(0.0F, height / parentHeight / 5.0F + y / parentHeight);
                        toast.show();
                    }
                    return unit;
                }
        }
    }
}
