package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.plantree.R;

import java.util.List;
import java.util.WeakHashMap;

public final class DeleteUndoController {
   public final TreeScreenBinding binding;
   public final Handler handler;
   public boolean pendingUndo;
   public final Context context;
   public final ControllerTask layoutListener;
   public final Toast deleteToast;
   public final Toast undoFailedToast;
   public long lastTimestamp;

   /**
    * Both toasts are built once with LENGTH_SHORT (0) and reused. Two flows, panel state and
    * parent removals, are launched in onIntent. Their lifetime follows that scope.
    */
   public DeleteUndoController(
      TreeScreenBinding binding,
      TreeViewModelFactory viewModel,
      TreeViewModel treeViewModel,
      Handler handler,
      TreeRepositoryHolder onIntent
   ) {
      super();
      viewModel.getClass();
      treeViewModel.getClass();
      handler.getClass();
      this.binding = binding;
      this.handler = handler;
      FrameLayout root = (FrameLayout) binding.root;
      Context rootContext = root.getContext();
      this.context = rootContext;
      ControllerTask task = new ControllerTask(this, 0);
      this.layoutListener = task;
      String text = this.context.getString(R.string.delete_confirmation);
      Toast toast = Toast.makeText(this.context, (CharSequence)text, 0);
      this.deleteToast = toast;
      text = this.context.getString(R.string.undo_failed);
      toast = Toast.makeText(this.context, (CharSequence)text, 0);
      this.undoFailedToast = toast;
      ((AppCompatImageView) binding.undoDeleteButton).setVisibility(0);
      LayoutWatcher layoutWatcher = new LayoutWatcher(0, this);
      ((AppCompatImageView) binding.nodeTitle).addOnLayoutChangeListener(layoutWatcher);
      PanelStateLambda panelState = new PanelStateLambda(this, null, 0);
      TreeLaunchedEffect panelEffect = new TreeLaunchedEffect(viewModel, panelState, 2);
      FlowLauncher.launchIn(panelEffect, onIntent);
      RemoveParentObserver removals = viewModel.repository.removeParentObserver();
      FlowAdapter adaptedRemovals = new FlowAdapter(removals, 3);
      TreeLaunchedEffect removalEffect = new TreeLaunchedEffect(adaptedRemovals, new PanelStateLambda(this, null, 1), 2);
      FlowLauncher.launchIn(removalEffect, onIntent);
   }

   /**
    * Excludes the title's local bounds from system gestures only while the panel is VISIBLE and
    * the title is shown with nonzero size. Otherwise an empty list clears earlier exclusions. The
    * call is limited to API 29+, where the system API exists.
    */
   public final void updateSystemGestureExclusion() {
      TreeScreenBinding binding = this.binding;
      View title = (AppCompatImageView) binding.nodeTitle;
      List exclusionRects;
      if (((FrameLayout) binding.panel).getVisibility() == 0 && title.isShown() && title.getWidth() > 0 && title.getHeight() > 0) {
         exclusionRects = ListUtil.listOf(new Rect(0, 0, title.getWidth(), title.getHeight()));
      } else {
         exclusionRects = EmptyItems.INSTANCE;
      }

      WeakHashMap viewCache = ViewSupport.VIEW_CACHE;
      if (Build.VERSION.SDK_INT >= 29) {
         GestureExclusionApi.setSystemGestureExclusionRects(title, exclusionRects);
      }
   }

    /**
     * Alpha is read back from isClickable: 1.0 when enabled, 0.3 when disabled.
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
     * The listener is attached only if the view is clickable at call time. A disabled view keeps
     * whatever listener it had.
     */
    public static void bindClickListener(View view, ValueProvider onClick) {
      if (view.isClickable()) {
    	  View.OnClickListener listener = new ClickDispatcher(0, onClick);
    	  view.setOnClickListener(listener);
      }
   }

}
