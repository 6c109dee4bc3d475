/*
 * Polymorphic serializer that picks a deserializer using a key taken from the content. It looks in
 * the primary map first, then the secondary map, and falls back to the FallbackMessage serializer.
 */
package unnamed;

import java.util.Map;

public final class SerializerResolver extends ContentPolymorphicSerializer {
	public static final SerializerResolver INSTANCE = new SerializerResolver(Reflection.factory.getOrCreateKotlinClass(ProtocolMessage.class));

	public SerializerResolver(KClass kClass) {
		super(kClass);
	}

	@Override
	public KSerializer selectDeserializer(Content content) {
		KSerializer serializer2;
		content.getClass();
		// A null key skips the primary map lookup.
		String countryCodeOrNull = MethodLookup.methodOf(content);
		if (countryCodeOrNull != null) {
			serializer2 = (KSerializer) ((Map) MethodLookup.primarySerializers.getValue()).get(countryCodeOrNull);
		} else {
			serializer2 = null;
		}
		if (serializer2 != null) {
			return serializer2;
		}
		// The key is recomputed here; a null key or a miss leads on to the fallback.
		String countryCodeOrNull2 = MethodLookup.methodOf(content);
		if (countryCodeOrNull2 != null) {
			serializer2 = (KSerializer) ((Map) MethodLookup.secondarySerializers.getValue()).get(countryCodeOrNull2);
		}
		if (serializer2 != null) {
			return serializer2;
		}
		// Content that matches neither map is decoded as FallbackMessage.
		return (KSerializer) FallbackMessage.Companion.serializer();
	}
}
