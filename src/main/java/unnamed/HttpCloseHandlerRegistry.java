/*
 * At class load, builds an attribute key named HttpRequestCloseHandler for no-argument callbacks
 * and creates a route-scoped plugin named HttpRequestLifecycle.
 */
package unnamed;

import io.ktor.server.application.CreatePluginUtilsKt;
import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

public abstract class HttpCloseHandlerRegistry {
   /**
    * Key for storing a request's close handler; its name and type info are fixed once in the
    * static block.
    */
   public static final AttributeKey closeHandler;

   static {
      KClass handlerClass = Reflection.getOrCreateKotlinClass(Function0.class);
      KType handlerType = null;
      // The full handler type is resolved reflectively and stays null where that fails.
      try {
         KTypeProjection.Companion projectionCompanion = KTypeProjection.Companion;
         // Describes the full type Function0<Unit>, with an invariant Unit argument.
         handlerType = Reflection.typeOf(Function0.class, projectionCompanion.invariant(Reflection.typeOf(Unit.class)));
      } catch (Throwable ignored) {
      }

      // The class alone is always known, so the key still gets type info when handlerType is null.
      TypeInfo typeInfo = new TypeInfo(handlerClass, handlerType);
      closeHandler = new AttributeKey("HttpRequestCloseHandler", typeInfo);
      CreatePluginUtilsKt.createRouteScopedPlugin("HttpRequestLifecycle", LambdaSingletons.REQUEST_LIFECYCLE_CONFIG, new PluginSetupLambda(9));
   }
}
