package unnamed;

public abstract class ResponseTypeKeys {
   public static final mf KEY;

   static {
      // The class is always resolved; only the richer lookup below may fail.
      qb2 type = Reflection.a.b(TypeInfo.class);
      nd2 kotlinType = null;

      // Falls back to no type when it cannot be resolved.
      try {
         kotlinType = Reflection.a(TypeInfo.class);
      } catch (Throwable ignored) {
      }

      TypeInfo typeInfo = new TypeInfo(type, kotlinType);
      KEY = new mf("ResponseTypeAttributeKey", typeInfo);
   }
}
