/*
 * On each call to f, supplies one of several month-header values, chosen by the caseIndex fixed at
 * construction. View lookups search the owner's binding root, so the binding must exist before f
 * runs.
 */
package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.plantree.R;

public final class HeaderViewLookup implements km1 {
   public final int caseIndex;
   public final MonthHeaderController owner;

   public HeaderViewLookup(MonthHeaderController owner, int caseIndex) {
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   // Cases 0-2 look up the header views, the last one yields the title's text size.
   @Override
   public final Object f() {
      switch (this.caseIndex) {
         case 0:
            return (TextView) ((ConstraintLayout) this.owner.binding.root).findViewById(R.id.header_month_title);
         case 1:
            return (TextView) ((ConstraintLayout) this.owner.binding.root).findViewById(R.id.header_next_month);
         case 2:
            return (TextView) ((ConstraintLayout) this.owner.binding.root).findViewById(R.id.header_previous_month);
         default:
            // Any index other than 0 to 2 lands here. It goes through the owner's titleView value
            // and returns the text size in pixels as a boxed float.
            return ((TextView) this.owner.titleView.getValue()).getTextSize();
      }
   }
}
