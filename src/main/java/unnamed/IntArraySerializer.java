/*
 * Serializer for UnsignedIntArray built on PrimitiveArraySerializer; the shared INSTANCE uses
 * UIntSerializer for elements. writeContent emits each int as an inline element. Decoding turns
 * the array into a growable builder and appends one decoded int per readElement call.
 */
package unnamed;

public final class IntArraySerializer extends PrimitiveArraySerializer {
	public static final IntArraySerializer INSTANCE = new IntArraySerializer(UIntSerializer.INSTANCE);

	public IntArraySerializer(KSerializer elementSerializer) {
		super(elementSerializer);
	}

	@Override
	public int collectionSize(Object obj) {
		return ((UnsignedIntArray) obj).storage.length;
	}

	@Override
	public void readElement(CompositeDecoder decoder, int index, Object obj) {
		UnsignedIntArrayBuilder builder = (UnsignedIntArrayBuilder) obj;
		builder.getClass();
		// The int is decoded inline through the shared descriptor at the given index.
		int v = decoder.decodeInlineElement(descriptor, index).decodeInt();
		// Capacity is ensured before the write so that buffer[position] is in bounds; position
		// then advances by one.
		PrimitiveArrayBuilder.ensureCapacityDefault(builder);
		int[] iArr = builder.buffer;
		int n = builder.position;
		builder.position = n + 1;
		iArr[n] = v;
	}

	@Override
	public Object toBuilder(Object obj) {
		int[] buffer = ((UnsignedIntArray) obj).storage;
		UnsignedIntArrayBuilder builder = new UnsignedIntArrayBuilder();
		builder.buffer = buffer;
		// Position starts at the existing length, so later readElement calls append after the
		// current content.
		builder.position = buffer.length;
		builder.ensureCapacity(10);
		return builder;
	}

	@Override
	public Object empty() {
		return new UnsignedIntArray(new int[0]);
	}

	@Override
	public void writeContent(CompositeEncoder encoder, Object obj, int size) {
		int[] content = ((UnsignedIntArray) obj).storage;
		encoder.getClass();
		// Only the first size elements are written, where size comes from the caller.
		for (int i = 0; i < size; i++) {
			encoder.encodeInlineElement(descriptor, i).encodeInt(content[i]);
		}
	}
}
