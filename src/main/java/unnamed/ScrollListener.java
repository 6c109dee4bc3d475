/*
 * A scroll callback whose kind code chooses both the behaviour and the type the target is cast to.
 * Kind 0 recomputes a fast scroll bar's visibility and thumb geometry on each scroll. Kind 1 hides
 * or restores a bottom sheet depending on scroll direction. Kind 2 refreshes an observer when the
 * RecyclerView changes. Any other kind ignores every event.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ScrollListener extends ScrollCallback {
    public final int kind; public final Object target;
    public ScrollListener(int kind, Object target){this.kind=kind;this.target=target;}
    @Override
    public void onScrollChanged(RecyclerView recyclerView, int dy) {
        switch(kind){
            case 0:{
                        FastScrollBar bar =(FastScrollBar)target;
                        int scrollX = recyclerView.computeHorizontalScrollOffset();
                        int scrollY = recyclerView.computeVerticalScrollOffset();
                        int minRange = bar.scrollbarMinRange;
                        int verticalRange = bar.recyclerView.computeVerticalScrollRange();
                        int height = bar.recyclerViewHeight;
                        // A bar is needed only when the content is longer than the view and the
                        // view is at least the bar's minimum range. For example, range 3000,
                        // height 1000 and minimum 500 give true.
                        bar.needVerticalScrollbar = (verticalRange -
                                height) > 0 && height >= minRange;
                        int horizontalRange = bar.recyclerView.computeHorizontalScrollRange();
                        int width = bar.recyclerViewWidth;
                        bar.needHorizontalScrollbar = (horizontalRange -
                                width) > 0 && width >= minRange;
                        if (bar.needVerticalScrollbar || bar.needHorizontalScrollbar) {
                            if (bar.needVerticalScrollbar) {
                                float maxTrack = (float) height;
                                // Maps the centre of the view in content space onto the track.
                                // With height 1000, offset 500 and range 4000: (500 + 500) * 1000
                                // / 4000 = 250.
                                bar.verticalThumbCenterY = (int) ((maxTrack / 2.0f + scrollY) * maxTrack / verticalRange);
                                // The thumb is the visible fraction of the track, capped at the
                                // full track. With height 1000 and range 4000: 1000 * 1000 / 4000
                                // = 250 pixels.
                                bar.verticalThumbHeight = Math.min(height, (height * height) / verticalRange);
                            }

                            if (bar.needHorizontalScrollbar) {
                                float maxTrack = (float) width;
                                bar.horizontalThumbCenterX = (int) ((maxTrack / 2.0f + scrollX) * maxTrack / horizontalRange);
                                bar.horizontalThumbWidth = Math.min(width, (width * width) / horizontalRange);
                            }

                            // Moves to state 1 only from state 0 or 1. Any other state is left as
                            // it is while scrolling.
                            if (bar.state == 0 || bar.state == 1) {
                                bar.setState(1);
                            }
                        } else {
                            // When no bar is needed, any non-zero state is reset to 0.
                            if (bar.state != 0) {
                                bar.setState(0);
                            }
                        }
                        break;
                    }
                case 1: {
                    // Kind 1 reads the bottom sheet behaviour from the target's eventCode field.
                    BottomSheetBehavior behavior = (BottomSheetBehavior) ((EventBatchBuilder) this.target).eventCode;
                    // In BottomSheetBehavior, 4 is the collapsed state and 5 is the hidden state.
                    // Scrolling down hides a collapsed sheet, scrolling up brings a hidden sheet
                    // back to collapsed, and a dy of 0 changes nothing.
                    if (dy > 0) {
                        if (behavior.getState() == 4) {
                            behavior.setState(5);
                        }
                    } else if (dy < 0) {
                        if (behavior.getState() == 5) {
                            behavior.setState(4);
                        }
                    }
                    break;
                }
                default:
                    break;
        }
    }
    @Override
    public void onRecyclerChanged(RecyclerView recyclerView) {
        switch (this.kind) {
            case 2:
                ((ScrollObserver)this.target).refresh();
                break;
            default:
                break;
        }
    }
}
