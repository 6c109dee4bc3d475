/*
 * Drives a keyboard panel's delete and undo controls. The constructor caches the root view's
 * context and builds two short toasts from string resources. It then shows the undo button,
 * attaches a layout watcher to the left button, and launches two flows into onIntent: one built
 * from the view model, and one mapped from the repository's removeParentObserver flow.
 * updateSystemGestureExclusion recomputes the left button's gesture exclusion from current
 * visibility and size. The static helpers toggle clickability with dimming and attach click
 * listeners only to clickable views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import app.plantree.R;

import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.Flow;

public final class DeleteUndoController {
   public final KeyboardPanelBinding binding;
   public final Handler handler;
   public boolean pendingUndo;
   public final Context context;
   public final ControllerTask layoutListener;
   public final Toast deleteToast;
   public final Toast undoFailedToast;
   public long lastTimestamp;

   public DeleteUndoController(
      KeyboardPanelBinding binding,
      TreeViewModelFactory viewModel,
      MainCoroutineDispatcher uiScheduler,
      Handler handler,
      TreeRepositoryHolder onIntent
   ) {
      super();
      // Calling getClass on each argument throws NullPointerException right away if it is null;
      // binding and onIntent get no such check here.
      viewModel.getClass();
      uiScheduler.getClass();
      handler.getClass();
      this.binding = binding;
      this.handler = handler;
      FrameLayout root = (FrameLayout) binding.root;
      Context rootContext = root.getContext();
      this.context = rootContext;
      ControllerTask task = new ControllerTask(this, 0);
      this.layoutListener = task;
      String text = this.context.getString(R.string.delete_confirmation);
      // A duration of 0 is Toast.LENGTH_SHORT. Both toasts are built once and kept, so showing
      // them later reuses the same instances.
      Toast toast = Toast.makeText(this.context, (CharSequence)text, 0);
      this.deleteToast = toast;
      text = this.context.getString(R.string.undo_failed);
      toast = Toast.makeText(this.context, (CharSequence)text, 0);
      this.undoFailedToast = toast;
      ((AppCompatImageView) binding.undoButton).setVisibility(0);
      LayoutWatcher layoutWatcher = new LayoutWatcher(0, this);
      ((AppCompatImageView) binding.offsetLeftButton).addOnLayoutChangeListener(layoutWatcher);
      PanelStateLambda panelState = new PanelStateLambda(this, null, 0);
      TreeLaunchedEffect panelEffect = new TreeLaunchedEffect(viewModel, panelState, 2);
      // Both effects are launched in onIntent, so how long they keep collecting depends on that
      // holder rather than on this controller.
      FlowUtils.launchIn(panelEffect, onIntent);
      Flow removals = viewModel.getRepository().removeParentObserver();
      MappedFlow adaptedRemovals = new MappedFlow(removals, 3);
      TreeLaunchedEffect removalEffect = new TreeLaunchedEffect(adaptedRemovals, new PanelStateLambda(this, null, 1), 2);
      FlowUtils.launchIn(removalEffect, onIntent);
   }

   /**
    * Excludes the left button's local bounds from system gestures only while the panel is VISIBLE
    * and the button is shown with nonzero size. Otherwise an empty list clears earlier exclusions.
    * The call is limited to API 29+, where the system API exists.
    */
   public final void updateSystemGestureExclusion() {
      KeyboardPanelBinding binding = this.binding;
      View title = (AppCompatImageView) binding.offsetLeftButton;
      List exclusionRects;
      // Visibility 0 is VISIBLE. The size checks stop an empty rectangle from being registered for
      // a button that has not been laid out yet.
      if (((FrameLayout) binding.panel).getVisibility() == 0 && title.isShown() && title.getWidth() > 0 && title.getHeight() > 0) {
         // The rectangle uses the button's own coordinates, so a 48 by 48 button gives Rect(0, 0,
         // 48, 48).
         exclusionRects = CollectionsKt.listOf(new Rect(0, 0, title.getWidth(), title.getHeight()));
      } else {
         exclusionRects = CollectionsKt.emptyList();
      }

      WeakHashMap viewCache = ViewSupport.VIEW_CACHE;
      // ViewCompat is only called on API 29 and later; on older releases the computed list is
      // simply dropped.
      if (Build.VERSION.SDK_INT >= 29) {
         ViewCompat.setSystemGestureExclusionRects(title, exclusionRects);
      }
   }

    /**
     * Nothing is animated: alpha is set at once. It reads isClickable back after setting it, so
     * the alpha follows the view's actual state, 1.0 when clickable and 0.3 otherwise.
     */
    public static void setEnabledAnimated(View view, boolean enabled) {
      view.setClickable(enabled);
      float enabledAlpha = 1.0F;
      float alpha;
      if (view.isClickable()) {
         alpha = enabledAlpha;
      } else {
         alpha = 0.3F;
      }

      view.setAlpha(alpha);
   }

    /**
     * The listener is attached only if the view is clickable at call time, so call this after
     * setEnabledAnimated. A view that is not clickable keeps whatever listener it already had.
     */
    public static void bindClickListener(View view, ValueProvider onClick) {
      if (view.isClickable()) {
    	  View.OnClickListener listener = new ClickDispatcher(0, onClick);
    	  view.setOnClickListener(listener);
      }
   }

}
