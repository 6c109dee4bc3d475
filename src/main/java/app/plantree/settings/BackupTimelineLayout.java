package app.plantree.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;

import unnamed.ArrayListFactory;
import unnamed.Branch;
import unnamed.CollectionHelper;
import unnamed.ColorUtils;
import unnamed.ListAccess;
import unnamed.ListUtils;
import unnamed.Segment;
import unnamed.TimelineShape;

/**
 * Draws a vertical timeline: one node circle and branch per child, plus a solid then dashed tail
 * when hasMore is set.
 */
public final class BackupTimelineLayout extends LinearLayout {
    public final Paint strokePaint;

    public final Paint fillPaint;

    public boolean hasMore;

    public final int lineColorStart;

    public final int lineColorEnd;

    public final int dpToPx(int dp) {
        // The +0.5 rounds to nearest: 6dp at density 2.625 is 15.75, which gives 16 px.
        return (int)(dp * this.getResources().getDisplayMetrics().density + 0.5F);
    }

    private float getCenterX() {
        return this.dpToPx(7);
    }

    private float getRadius() {
        return this.dpToPx(6);
    }

    private float getBranchLength() {
        return this.dpToPx(18);
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        if (this.hasMore != hasMore) {
            this.hasMore = hasMore;
            // The 38dp bottom padding equals the 18dp solid plus 20dp dashed tail segments drawn
            // below the last node.
            this.setPadding(
                this.getPaddingLeft(),
                this.getPaddingTop(),
                this.getPaddingRight(),
                (hasMore ? this.dpToPx(38) : 0)
            );
            // Padding changes need a new layout; invalidate redraws the tail.
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    public final void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        // With no children nothing is drawn; the first and last node lookups below need at least
        // one element.
        if (this.getChildCount() != 0) {
            // Vertical center of every child.
            int childCount = this.getChildCount();
            IntRange childRange = ListUtils.until(0, childCount);
            ArrayList<Float> nodePositions = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(childRange, 10));
            Iterator childIterator = childRange.iterator();
            while (true) {
                IntIterator intIterator = (IntIterator) childIterator;
                if (!intIterator.hasNext()) {
                    break;
                }
                View child = this.getChildAt(intIterator.nextInt());
                int top = child.getTop();
                nodePositions.add(Float.valueOf((child.getBottom() + top) / 2.0F));
            }
            float centerX = this.getCenterX();
            float radius = this.getRadius();
            float branchLength = this.getBranchLength();
            boolean hasMore = this.hasMore;
            final float segment2Length = this.dpToPx(18);
            final float segment3Length = this.dpToPx(20);

            ArrayList<Branch> branches = new ArrayList<>(CollectionHelper.collectionSizeOrDefault(nodePositions, 10));
            for (Float y : nodePositions) {
                // Branches start at the circle's right edge: 7dp + 6dp = 13dp, and end 18dp
                // further at 31dp.
                float branchStart = centerX + radius;
                branches.add(new Branch(branchStart, branchStart + branchLength, y.floatValue()));
            }

            // With more entries, a solid and then a dashed segment continue below the last node.
            TimelineShape timelineShape;
            if (hasMore && !nodePositions.isEmpty()) {
                float segment2Start = ((Number) ListAccess.last(nodePositions)).floatValue() + radius;
                float segment3Start = segment2Length + segment2Start;
                Segment solidSegment = new Segment(centerX, segment2Start, segment3Start);
                Segment dashedSegment = new Segment(centerX, segment3Start, segment3Length + segment3Start);
                timelineShape = new TimelineShape(branches, solidSegment, dashedSegment);
            } else {
                timelineShape = new TimelineShape(branches, null, null);
            }

            Segment segment2 = timelineShape.dashedSegment;
            // The gradient runs from the first node to the end of the dashed tail when one exists,
            // so colours continue into the tail.
            float segment2End = segment2 != null ? segment2.endY : ((Number) ListAccess.last(nodePositions)).floatValue();
            float gradientStartX = this.getCenterX();
            float gradientStartY = ((Number) ListAccess.first(nodePositions)).floatValue();
            float gradientEndX = this.getCenterX();
            Shader gradientShader = new LinearGradient(gradientStartX, gradientStartY, gradientEndX, segment2End, this.lineColorStart, this.lineColorEnd, Shader.TileMode.CLAMP);
            Paint gradientPaint = this.strokePaint;
            gradientPaint.setShader(gradientShader);
            gradientPaint.setPathEffect(null);
            // With a single child this line has zero length and only the node shows.
            canvas.drawLine(
                    this.getCenterX(),
                    ((Number) ListAccess.first(nodePositions)).floatValue(),
                    this.getCenterX(),
                    ((Number) ListAccess.last(nodePositions)).floatValue(), gradientPaint);
            Segment segment = timelineShape.solidSegment;
            if (segment != null) {
                float segmentX = segment.x;
                canvas.drawLine(segmentX, segment.startY, segmentX, segment.endY, gradientPaint);
            }

            if (segment2 != null) {
                float[] intervals = {this.dpToPx(3), this.dpToPx(4)};
                // Dashes are 3dp on, 4dp off; the effect is removed afterwards so branches and
                // circles draw solid.
                gradientPaint.setPathEffect(new DashPathEffect(intervals, 0.0F));
                float segmentStartX = segment2.x;
                canvas.drawLine(segmentStartX, segment2.startY, segmentStartX, segment2.endY, gradientPaint);
                gradientPaint.setPathEffect(null);
            }

            // A set shader overrides the paint colour, so it is cleared before the per-branch
            // setColor calls.
            gradientPaint.setShader(null);
            ArrayList branchList = timelineShape.branches;
            int index = 0;
            for (Object item : branchList) {
                int nextIndex = index + 1;
                // index goes negative only after int overflow.
                if (index < 0) {
                    ArrayListFactory.throwIndexOverflow();
                    throw null;
                }
                Branch branch = (Branch) item;
                // Fraction is index / (n - 1): three branches get 0, 0.5 and 1; a single branch
                // uses 0 instead of 0 / 0.
                gradientPaint.setColor(ColorUtils.blend(
                        branchList.size() == 1 ? 0.0F : (float) index / (branchList.size() - 1), this.lineColorStart, this.lineColorEnd
                ));
                float branchStartX = branch.startX;
                float branchY = branch.y;
                canvas.drawLine(branchStartX, branchY, branch.endX, branchY, gradientPaint);
                // The white fill is drawn first to hide the line under the node, then the coloured
                // stroke outlines it.
                canvas.drawCircle(this.getCenterX(), branchY, this.getRadius(), this.fillPaint);
                canvas.drawCircle(this.getCenterX(), branchY, this.getRadius(), gradientPaint);
                index = nextIndex;
            }
        }
    }

    @Override
    public final void onViewAdded(@Nullable View child) {
        super.onViewAdded(child);
        // Nodes come from the children, so adding or removing one must trigger a redraw.
        this.invalidate();
    }

    @Override
    public final void onViewRemoved(@Nullable View child) {
        super.onViewRemoved(child);
        this.invalidate();
    }

    public BackupTimelineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The third argument works as a flag mask, not a style: bit 2 drops attrs, and the
        // superclass always gets default style 0.
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);
        // Flag 1 is ANTI_ALIAS_FLAG.
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth((float)this.dpToPx(2));
        this.strokePaint.setStrokeCap(Paint.Cap.BUTT);
        this.fillPaint = new Paint(1);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(-1);
        this.lineColorStart = Color.rgb(138, 55, 127);
        this.lineColorEnd = Color.rgb(222, 107, 74);
        // LinearLayout skips onDraw by default; without this the timeline is never drawn.
        this.setWillNotDraw(false);
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so accessibility services ignore this layout.
        this.setImportantForAccessibility(2);
    }

    public BackupTimelineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public BackupTimelineLayout(Context context) {
        this(context, null, 6);
    }
}
