/*
 * serializer() returns the shared sz.INSTANCE object on every call.
 */
package unnamed;

public final class SerializerHolder3 {
   public final md2 serializer() {
      return sz.INSTANCE;
   }
}
