/*
 * Supplies the shared Holder5Serializer instance through serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder5 {
  public final KSerializer serializer() {
    return Holder5Serializer.INSTANCE;
  }
}
