package unnamed;

/**
 * Turns a projection (case 0) or a type (any other index) into a string with the renderer's X
 * method, chosen by the caseIndex fixed at construction.
 */
public final class TypeRenderingFunction implements lm1 {
   public final int caseIndex;
   public final jx0 renderer;

   public TypeRenderingFunction(jx0 renderer, int caseIndex) {
      this.caseIndex = caseIndex;
      this.renderer = renderer;
   }

   @Override
   public final Object G(Object value) {
      switch (this.caseIndex) {
         case 0: {
            s25 projection = (s25) value;
            String rendered;
            // When c() is true, the projection renders as a bare * with no type.
            if (projection.c()) {
               rendered = "*";
            } else {
               li2 type = projection.b();
               rendered = this.renderer.X(type);
               // only non-invariant projections carry their variance as a prefix
               if (projection.a() != q85.INVARIANT) {
                  // The variance object's string form is joined to the rendered type with a single
                  // space.
                  rendered = projection.a() + " " + rendered;
               }
            }
            return rendered;
         }
         default: {
            li2 type = (li2) value;
            return this.renderer.X(type);
         }
      }
   }
}
