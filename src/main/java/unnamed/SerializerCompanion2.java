/*
 * Returns the shared ModelSerializer instance as this type's serializer.
 */
package unnamed;

public final class SerializerCompanion2 {
	public final Serializer serializer() {
			return ModelSerializer.INSTANCE;
	}
}
