package unnamed;

public abstract class HttpCloseHandlerRegistry {
   public static final mf closeHandler;

   static {
      qb2 handlerClass = hv3.a.b(km1.class);
      nd2 handlerType = null;
      // The full handler type is resolved reflectively and stays null where that fails.
      try {
         td2 projectionCompanion = td2.c;
         handlerType = hv3.b(km1.class, o22.y(hv3.a(g55.class)));
      } catch (Throwable ignored) {
      }

      // The key is built from the class alone when the full type could not be resolved, so
      // initialization never fails here.
      b25 typeInfo = new b25(handlerClass, handlerType);
      closeHandler = new mf("HttpRequestCloseHandler", typeInfo);
      id.o("HttpRequestLifecycle", LambdaSingletons.REQUEST_LIFECYCLE_CONFIG, new PluginSetupLambda(9));
   }
}
