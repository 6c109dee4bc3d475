/*
 * Handles drag-and-drop for two kinds of list through one ItemTouchHelper callback, and the mode
 * chosen by the constructor decides which. In mode 0, a long press picks up a label, onMove has
 * the SheetAction reorder it, and the picked item is scaled up while it is held. In mode 1, a
 * schedule tree keeps its drag state in a ScheduleDragState: onMove resolves both positions to
 * tree nodes, shows a before or after indicator on the target, stores that target as currentTarget
 * and tells the move listener. clearView then hides the indicator and clears currentTarget, so it
 * must follow the last onMove of a drag.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.plantree.R;

import java.util.List;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * The constructors set only 0 or 1, and each override switches on this value; some overrides
     * treat mode 1 as their default branch.
     */
    public final int mode;
    /**
     * Holds a SheetAction in mode 0 and a ScheduleDragState in mode 1, and the methods cast it
     * back by mode, so it must always match the mode.
     */
    public final Object owner;

    public ItemTouchCallback(ScheduleDragState dragState) {
        this.mode = 1;
        owner = dragState;
    }

    public ItemTouchCallback(SheetAction sheetSortLabelsBinding) {
        this.mode = 0;
        owner = sheetSortLabelsBinding;
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        return switch (mode) {
            default -> {
                yield super.chooseDropTarget(selected, dropTargets, curX, curY);
            }
            case 1 -> {
                // getClass is called only so that a null argument throws NullPointerException,
                // here and in the other overrides.
                selected.getClass();
                dropTargets.getClass();
                View itemView = selected.itemView;
                // bottom is where the dragged view's lower edge now lies. vDiff is negative when
                // the view has moved up from its laid-out top and positive when it has moved down.
                int bottom = itemView.getHeight() + curY;
                int vDiff = curY - itemView.getTop();
                int size = dropTargets.size();
                // Dragging up keeps the smallest overlap, dragging down the largest.
                int bestDistance = vDiff < 0 ? Integer.MAX_VALUE : -1;
                RecyclerView.ViewHolder best = null;

                for (int i = 0; i < size; i++) {
                    RecyclerView.ViewHolder target = dropTargets.get(i);
                    // Example going up: the dragged view is laid out at top 300 and now sits at
                    // curY 250. A target spanning 200 to 300 gives cur 50 and qualifies; a target
                    // spanning 100 to 200 gives cur -50 and is skipped.
                    if (vDiff < 0) {
                        int cur = target.itemView.getBottom() - curY;
                        if (cur > 0 && target.itemView.getTop() < itemView.getTop()) {
                            int diff = Math.abs(cur);
                            if (diff < bestDistance) {
                                best = target;
                                bestDistance = diff;
                            }
                        }
                    }
                    // Going down, a target counts only if its bottom lies below the dragged view's
                    // laid-out bottom and the moved lower edge has passed its top. When vDiff is
                    // zero, neither branch runs.
                    if (vDiff > 0) {
                        int cur = target.itemView.getTop() - bottom;
                        if (cur < 0 && target.itemView.getBottom() > itemView.getBottom()) {
                            int diff = Math.abs(cur);
                            if (diff > bestDistance) {
                                best = target;
                                bestDistance = diff;
                            }
                        }
                    }
                }

                // Horizontal position is never looked at, and the result is null when no target
                // qualified.
                yield best;
            }
        };
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            // Mode 0 only undoes the 1.05 scale set in onSelectedChanged.
            case 0 -> {
                recyclerView.getClass();
                viewHolder.getClass();
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);
            }
            default -> {
                recyclerView.getClass();
                viewHolder.getClass();
                // Mode 1 does the reset by hand: it hides both indicators on the last target,
                // drops that target, then restores the dragged view's alpha, elevation and
                // translation.
                View currentHandle = viewHolder.itemView;
                DraggableTreeViewHolder holder = (DraggableTreeViewHolder) ((ScheduleDragState) owner).currentTarget;
                if (holder != null) {
                    View beforeIndicator = holder.binding.beforeIndicator;
                    if (beforeIndicator != null) {
                        beforeIndicator.setVisibility(View.GONE);
                    }
                }

                holder = (DraggableTreeViewHolder) ((ScheduleDragState) owner).currentTarget;
                if (holder != null) {
                    View afterIndicator = holder.binding.afterIndicator;
                    if (afterIndicator != null) {
                        afterIndicator.setVisibility(View.GONE);
                    }
                }

                ((ScheduleDragState) owner).currentTarget = null;
                currentHandle.setAlpha(1.0f);
                // Elevation is restored only if a Float was saved under the helper's
                // previous-elevation tag. The tag is then cleared so the next drag records its own
                // value.
                Object tag = currentHandle.getTag(R.id.item_touch_helper_previous_elevation);
                if (tag instanceof Float) {
                    currentHandle.setElevation((Float) tag);
                }

                currentHandle.setTag(R.id.item_touch_helper_previous_elevation, (Object) null);
                currentHandle.setTranslationX(0.0f);
                currentHandle.setTranslationY(0.0f);
            }
        }
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return switch (mode) {
            default -> {
                yield super.getMoveThreshold(viewHolder);
            }
            // Mode 1 counts a move once the dragged view covers a tenth of a target, instead of
            // the default half.
            case 1 -> {
                viewHolder.getClass();
                yield 0.1f;
            }
        };
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        recyclerView.getClass();
        viewHolder.getClass();
        // The packed value is 0x0F in the idle byte and 0x0F in the drag byte (UP 1, DOWN 2, LEFT
        // 4, RIGHT 8), so items drag in all four directions. The swipe byte is zero.
        return 0x000F000F;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Only mode 0 starts a drag on long press; in mode 1, long press starts no drag.
        return switch (mode) {
            default -> {
                yield false;
            }
            case 0 -> {
                yield true;
            }
        };
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean moved = true;

        return switch (mode) {
            case 0 -> {
                recyclerView.getClass();
                viewHolder.getClass();
                ((SheetAction) owner).moveLabel(viewHolder.getPosition(), target.getPosition());
                yield true;
            }
            default -> {
                ScheduleDragState dragState = (ScheduleDragState) owner;
                recyclerView.getClass();
                viewHolder.getClass();
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Mode 1 requires the list's adapter to be a TreeNodeAdapter. Both positions are
                // resolved to tree entries, and only TreeNodeItem entries take part.
                TreeNodeAdapter adapterPrescription = (TreeNodeAdapter) adapter;
                TreeEntry viewType = adapterPrescription.getNode(viewHolder.getPosition());
                TreeNodeItem schedule = viewType instanceof TreeNodeItem ? (TreeNodeItem) viewType : null;
                TreeEntry targetType = adapterPrescription.getNode(target.getPosition());
                TreeNodeItem targetSchedule = targetType instanceof TreeNodeItem ? (TreeNodeItem) targetType : null;
                // A move onto a non-item entry, or onto an item with the same id, returns false
                // and leaves the indicators and currentTarget unchanged.
                if (schedule != null && targetSchedule != null && !Equality.areEqual(schedule.getId(), targetSchedule.getId())) {

                    // Both indicators on the previous target are hidden before a new target
                    // replaces it, so at most one holder shows an indicator at a time.
                    DraggableTreeViewHolder holder = (DraggableTreeViewHolder) dragState.currentTarget;
                    if (holder != null) {
                        View afterIndicator = holder.binding.afterIndicator;
                        if (afterIndicator != null) {
                            afterIndicator.setVisibility(View.GONE);
                        }
                    }

                    holder = (DraggableTreeViewHolder) dragState.currentTarget;
                    if (holder != null) {
                        View beforeIndicator = holder.binding.beforeIndicator;
                        if (beforeIndicator != null) {
                            beforeIndicator.setVisibility(View.GONE);
                        }
                    }

                    // A target that is not a DraggableTreeViewHolder sets currentTarget to null,
                    // so no indicator is shown for it.
                    dragState.currentTarget = target instanceof DraggableTreeViewHolder ? (DraggableTreeViewHolder) target : null;
                    Rect rect = new Rect();
                    ((DraggableTreeViewHolder) viewHolder).binding.root.getGlobalVisibleRect(rect);
                    Rect targetRect = new Rect();
                    ((DraggableTreeViewHolder) target).binding.root.getGlobalVisibleRect(targetRect);
                    holder = (DraggableTreeViewHolder) dragState.currentTarget;

                    // A dragged item to the right of the target goes before it, otherwise after it.
                    if (rect.left > targetRect.left) {
                        if (holder != null) {
                            View beforeIndicator = holder.binding.beforeIndicator;
                            if (beforeIndicator != null) {
                                beforeIndicator.setVisibility(View.VISIBLE);
                            }
                        }

                        // The move listener is optional; when none is set, only the indicator
                        // changes.
                        ScheduleMoveListener callback = (ScheduleMoveListener) dragState.moveListener;
                        if (callback != null) {
                            callback.onMoveBefore(targetSchedule.getId());
                        }
                    } else {
                        if (holder != null) {
                            View afterIndicator = holder.binding.afterIndicator;
                            if (afterIndicator != null) {
                                afterIndicator.setVisibility(View.VISIBLE);
                            }
                        }

                        ScheduleMoveListener callback = (ScheduleMoveListener) dragState.moveListener;
                        if (callback != null) {
                            callback.onMoveAfter(targetSchedule.getId());
                        }
                    }
                } else {
                    moved = false;
                }

                yield moved;
            }
        };
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Mode 1 ignores selection changes. Mode 0 enlarges the selected item by 5% on both axes
        // whatever the action state, and skips the null holder passed when selection ends.
        switch (mode) {
            default -> {
            }
            case 0 -> {
                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        itemView.setScaleX(1.05f);
                    }
                }

                if (viewHolder != null) {
                    View itemView = viewHolder.itemView;
                    if (itemView != null) {
                        itemView.setScaleY(1.05f);
                    }
                }
            }
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled by the movement flags, so there is nothing to handle.
    }
}
