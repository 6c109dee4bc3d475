/*
 * kotlinx.serialization serializer for the resource-list-changed notification, with two optional
 * fields: params at index 0 and method at index 1. deserialize reads fields in whatever order the
 * decoder reports them until it signals the end, and records each field it reads as a bit in a
 * mask. serialize writes params only when composite.f(desc) is true or params is non-null, and
 * writes method on every call.
 */
package unnamed;

public final class ResourceListChangedNotificationSerializer implements fo1 {
   public static final ResourceListChangedNotificationSerializer INSTANCE;
   private static final n84 descriptor;

   public ResourceListChangedNotificationSerializer() {
   }

   static {
      ResourceListChangedNotificationSerializer instance = new ResourceListChangedNotificationSerializer();
      INSTANCE = instance;
      rf3 classDescriptor = new rf3("io.modelcontextprotocol.kotlin.sdk.types.ResourceListChangedNotification", instance, 2);
      classDescriptor.k("params", true);
      classDescriptor.k("method", true);
      descriptor = classDescriptor;
   }

   @Override
   public final Object deserialize(sr0 decoder) {
      n84 desc = descriptor;
      cd0 composite = decoder.d(desc);
      boolean reading = true;
      gq params = null;
      az2 method = null;
      int seenFields = 0;

      while (reading) {
         int index = composite.l(desc);
         // -1 is the decoder's signal that no elements remain, and it ends the loop. Index 0 reads
         // params, index 1 reads method, and any other index goes to o91.b and returns null.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  o91.b(index);
                  return null;
               } else {
                  method = (az2)composite.x(desc, 1, MethodSerializer.INSTANCE, method);
                  // Each field read sets its own bit, so reading both fields gives 3 and reading
                  // only method gives 2. The mask goes into vy3 together with both values, and an
                  // unread field stays null.
                  seenFields |= 2;
               }
            } else {
               params = (gq)composite.k(desc, 0, eq.INSTANCE, params);
               seenFields |= 1;
            }
         } else {
            reading = false;
         }
      }

      composite.b(desc);
      return new vy3(seenFields, params, method);
   }

   @Override
   public final md2[] childSerializers() {
      return new md2[]{ObjectsUtil.w(eq.INSTANCE), MethodSerializer.INSTANCE};
   }

   @Override
   public final void serialize(y61 encoder, Object value) {
      vy3 notification = (vy3)value;
      gq params = notification.a;
      n84 desc = descriptor;
      dd0 composite = encoder.d(desc);
      if (composite.f(desc) || params != null) {
         composite.w(desc, 0, eq.INSTANCE, params);
      }

      composite.t(desc, 1, MethodSerializer.INSTANCE, notification.b);
      composite.b(desc);
   }

   @Override
   public final n84 getDescriptor() {
      return descriptor;
   }
}
