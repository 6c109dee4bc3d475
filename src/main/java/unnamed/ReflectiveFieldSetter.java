/*
 * Stores a value into the wrapped Field. After this.e(args) runs, af.H0(args) supplies the value,
 * and Field.set gets a null owner object, which reflection accepts only for static fields.
 */
package unnamed;

import kotlin.Unit;

import java.lang.reflect.Field;

public final class ReflectiveFieldSetter extends w00 implements rs {
   @Override
   public final Object call(Object[] args) throws IllegalAccessException {
      this.e(args);
      ((Field)this.a).set(null, af.H0(args));
      return Unit.INSTANCE;
   }

   public ReflectiveFieldSetter(Field field, boolean isBound, boolean isStatic) {
      super(field, isBound, isStatic);
   }
}
