/*
 * Builds, once at class initialization, a Ktor AttributeKey named ResponseTypeAttributeKey whose
 * type info describes TypeInfo.
 */
package unnamed;

import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public abstract class ResponseTypeKeys {
   public static final AttributeKey KEY;

   static {
      KClass type = Reflection.getOrCreateKotlinClass(TypeInfo.class);
      KType kotlinType = null;

      // Falls back to no type when it cannot be resolved.
      try {
         kotlinType = Reflection.typeOf(TypeInfo.class);
      } catch (Throwable ignored) {
      }

      // After the fallback, this TypeInfo carries only the KClass and a null KType.
      TypeInfo typeInfo = new TypeInfo(type, kotlinType);
      KEY = new AttributeKey("ResponseTypeAttributeKey", typeInfo);
   }
}
