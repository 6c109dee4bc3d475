/*
 * Validity checks on a function's value parameters, with two shared instances chosen by kind. Kind
 * 0 requires the second parameter's type, taken as non-null, to match a type built from the class
 * found under KnownNames.PROPERTY_NAME. Any other kind rejects functions with a default-valued or
 * vararg parameter. getMessage returns the text that matches the kind, and describe passes this
 * checker to CheckMessages.
 */
package unnamed;

import java.util.List;

public final class ParameterChecker implements ValidityCheck {
   public static final ParameterChecker INSTANCE_0 = new ParameterChecker(0);
   public static final ParameterChecker INSTANCE_1 = new ParameterChecker(1);
   public final int kind;

   @Override
   public final String getMessage() {
      String message;
      switch (this.kind) {
         case 0:
            message = "second parameter must be of type KProperty<*> or its supertype";
            break;
         default:
            message = "should not have varargs or parameters with default values";
      }

      return message;
   }

   @Override
   public final boolean checkValid(FunctionItem function) {
       int currentKind = this.kind;
       boolean valid = false;
       switch (currentKind) {
           case 0:
               // List.get(1) throws IndexOutOfBoundsException when the function has fewer than two
               // value parameters.
               VariableItem secondParameter = (ParameterItem) function.valueParameters().get(1);
               QualifiedName propertyName = KnownNames.PROPERTY_NAME;
               secondParameter.getClass();
               int marker = DescriptorUtil.INIT_MARKER;
               ModuleItem module = ModuleLookup.moduleOf(secondParameter);
               module.getClass();
               propertyName.getClass();
               ClassItem propertyClass = ClassLookup.findClass(module, propertyName, LookupSite.DEFAULT);
               SimpleTypeRef expectedType = null;
               if (propertyClass != null) {
                   AttributeSet.FACTORY.getClass();
                   AttributeSet attributes = AttributeSet.EMPTY;
                   List linkedTypes = propertyClass.typeConstructor().linkedTypes();
                   linkedTypes.getClass();
                   Object first = CollectionUtils.first(linkedTypes);
                   first.getClass();
                   TypeItem firstType = (TypeItem) first;
                   // The expected type is the found class with one projection of its first linked
                   // type and empty attributes.
                   expectedType = ValueFactory.simpleTypeOf(attributes, propertyClass, ListUtil.listOf(new SimpleProjection(firstType)));
               }

               // If the class cannot be found in the parameter's module, expectedType stays null
               // and the check returns false.
               if (expectedType != null) {
                   TypeRef parameterType = secondParameter.type();
                   parameterType.getClass();
                   // Nullability is removed first, so a nullable parameter type is compared as its
                   // non-null form.
                   valid = TypeChecks.matches(expectedType, TypeSupport.withNullability(parameterType, false));
               }

               return valid;
           default:
               List parameters = function.valueParameters();
               parameters.getClass();
               // Returns false at the first parameter that has a default value or a vararg type.
               // For example, (a: Int, b: Int = 1) fails, and an empty list passes.
               if (!parameters.isEmpty()) {
                   for (ParameterItem parameter : (List<ParameterItem>) parameters) {
                       parameter.getClass();
                       if (!DescriptorUtil.hasDefaultValue(parameter) && parameter.varargElementType == null) {
                           continue;
                       }

                       return valid;
                   }
               }

               return true;
       }
   }

   @Override
   public final String describe(FunctionItem function) {
      int currentKind = this.kind;
      return CheckMessages.describe(this, function);
   }

   public ParameterChecker(int kind) {
      this.kind = kind;
   }

}
