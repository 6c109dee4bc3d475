/*
 * Maps a Kotlin class to the serializer used for that class.
 */
package unnamed;

import kotlin.reflect.KClass;

public interface Converter {
  public Serializer convert(KClass type);
}
