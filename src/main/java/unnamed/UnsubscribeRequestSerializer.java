/*
 * Serializer for UnsubscribeRequest with two elements, params at index 0 and method at index 1,
 * both described by one shared descriptor. deserialize accepts the elements in any order and
 * records which ones arrived in a bit mask passed to the UnsubscribeRequest constructor. serialize
 * always writes both elements.
 */
package unnamed;

public final class UnsubscribeRequestSerializer implements GeneratedSerializer {
	public static final UnsubscribeRequestSerializer INSTANCE = new UnsubscribeRequestSerializer();
	private static final SerialDescriptor descriptor;

	static {
		PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("io.modelcontextprotocol.kotlin.sdk.types.UnsubscribeRequest", INSTANCE, 2);
		// params is required, while method is marked optional, so its absence is allowed.
		generated.addElement("params", false);
		generated.addElement("method", true);
		descriptor = generated;
	}

	@Override
	public Object deserialize(Decoder decoder) {
		SerialDescriptor descriptor = UnsubscribeRequestSerializer.descriptor;
		CompositeDecoder d = decoder.beginStructure(descriptor);
		// Bit 1 marks params as seen and bit 2 marks method; for example, input with only params
		// gives a mask of 1.
		boolean z = true;
		int i = 0;
		UnsubscribeParams params = null;
		Method method = null;
		while (z) {
			int l = d.decodeElementIndex(descriptor);
			// -1 is the decoder's done marker and ends the loop.
			if (l == -1) {
				z = false;
			} else if (l == 0) {
				// The previous value is passed back in, so a repeated key decodes against what was
				// read before.
				params = (UnsubscribeParams) d.decodeSerializableElement(descriptor, 0, UnsubscribeParamsSerializer.INSTANCE, params);
				i |= 1;
			} else if (l == 1) {
				method = (Method) d.decodeSerializableElement(descriptor, 1, MethodSerializer.INSTANCE, method);
				i |= 2;
			} else {
				// An unknown element index is reported through FieldErrors and makes the method
				// return null.
				FieldErrors.unknownField(l);
				return null;
			}
		}
		d.endStructure(descriptor);
		return new UnsubscribeRequest(i, params, method);
	}

	@Override
	public KSerializer[] childSerializers() {
		// The order must match element indexes 0 and 1.
		return new KSerializer[]{UnsubscribeParamsSerializer.INSTANCE, MethodSerializer.INSTANCE};
	}

	@Override
	public void serialize(SerialEncoder encoder, Object obj) {
		UnsubscribeRequest unsubscribeRequest = (UnsubscribeRequest) obj;
		unsubscribeRequest.getClass();
		SerialDescriptor descriptor = UnsubscribeRequestSerializer.descriptor;
		CompositeEncoder d = encoder.beginStructure(descriptor);
		// Both elements are always written, including the optional method.
		d.encodeSerializableElement(descriptor, 0, UnsubscribeParamsSerializer.INSTANCE, unsubscribeRequest.params);
		d.encodeSerializableElement(descriptor, 1, MethodSerializer.INSTANCE, unsubscribeRequest.method);
		d.endStructure(descriptor);
	}

	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
