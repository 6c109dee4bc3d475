/*
 * Serializes and deserializes EmbeddedResource through a fixed descriptor with four elements:
 * resource, annotations, _meta and type, at indices 0 to 3. deserialize reads elements in whatever
 * order the decoder returns them, sets one bit per index seen, and passes that mask to the
 * EmbeddedResource constructor. serialize always writes resource and type, and writes the two
 * nullable fields only when they are set or when composite.f(descriptor) is true. childSerializers
 * lists the element serializers in the same index order.
 */
package unnamed;

import kotlin.Lazy;

public final class EmbeddedResourceSerializer implements GeneratedSerializer {
    public static final EmbeddedResourceSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        final EmbeddedResourceSerializer serializer = new EmbeddedResourceSerializer();
        INSTANCE = serializer;
        // The second argument of addElement marks an element optional; only resource is declared
        // required.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("io.modelcontextprotocol.kotlin.sdk.types.EmbeddedResource", serializer, 4);
        serialDescriptor.addElement("resource", false);
        serialDescriptor.addElement("annotations", true);
        serialDescriptor.addElement("_meta", true);
        serialDescriptor.addElement("type", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(final Decoder decoder) {
        final SerialDescriptor descriptor = EmbeddedResourceSerializer.descriptor;
        final CompositeDecoder composite = decoder.beginStructure(descriptor);
        final Lazy[] serializers = EmbeddedResource.lazySerializers;
        ResourceContents resource = null;
        Annotations annotations = null;
        Metadata meta = null;
        ContentKind type = null;
        // n keeps the loop running until decodeElementIndex returns -1, which marks the end of the
        // structure.
        int n = 1;
        // bit mask of the element indices that were read
        int n2 = 0;
        while (n != 0) {
            final int l = composite.decodeElementIndex(descriptor);
            if (l == -1) {
                n = 0;
            }
            else if (l != 0) {
                if (l != 1) {
                    if (l != 2) {
                        if (l != 3) {
                            // An index outside 0 to 3 goes to DecodeErrors.unknownField; the
                            // return null after it is reached only if that call returns.
                            DecodeErrors.unknownField(l);
                            return null;
                        }
                        // The earlier value is passed back in, so an element that appears twice is
                        // decoded with the first result as its previous value.
                        type = (ContentKind)composite.decodeSerializableElement(descriptor, 3, (KSerializer)serializers[3].getValue(), type);
                        n2 |= 8;
                    }
                    else {
                        meta = (Metadata)composite.decodeNullableSerializableElement(descriptor, 2, MetadataSerializer.INSTANCE, meta);
                        n2 |= 4;
                    }
                }
                else {
                    annotations = (Annotations)composite.decodeNullableSerializableElement(descriptor, 1, AnnotationsSerializer.INSTANCE, annotations);
                    n2 |= 2;
                }
            }
            else {
                resource = (ResourceContents)composite.decodeSerializableElement(descriptor, 0, ResourceContentsSerializer.INSTANCE, resource);
                n2 |= 1;
            }
        }
        composite.endStructure(descriptor);
        // For example, input with only resource and type gives mask 1|8 = 9, leaving bits 2 and 4
        // clear for annotations and _meta.
        return new EmbeddedResource(n2, resource, annotations, meta, type);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final Lazy[] serializers = EmbeddedResource.lazySerializers;
        // Order must match the descriptor indices, with nullable wrappers for the two elements
        // decoded through decodeNullableSerializableElement.
        return new KSerializer[] { ResourceContentsSerializer.INSTANCE, ObjectsUtil.nullable(AnnotationsSerializer.INSTANCE), ObjectsUtil.nullable(MetadataSerializer.INSTANCE), (KSerializer)serializers[3].getValue() };
    }

    @Override
    public final void serialize(final SerialEncoder encoder, final Object o) {
        final EmbeddedResource embeddedResource = (EmbeddedResource)o;
        final SerialDescriptor descriptor = EmbeddedResourceSerializer.descriptor;
        final CompositeEncoder composite = encoder.beginStructure(descriptor);
        final Lazy[] serializers = EmbeddedResource.lazySerializers;
        composite.encodeSerializableElement(descriptor, 0, ResourceContentsSerializer.INSTANCE, embeddedResource.resource);
        // annotations and _meta are left out of the output when null, unless
        // composite.f(descriptor) is true.
        if (composite.f(descriptor) || embeddedResource.annotations != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, AnnotationsSerializer.INSTANCE, embeddedResource.annotations);
        }
        if (composite.f(descriptor) || embeddedResource.meta != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, MetadataSerializer.INSTANCE, embeddedResource.meta);
        }
        composite.encodeSerializableElement(descriptor, 3, (KSerializer)serializers[3].getValue(), embeddedResource.type);
        composite.endStructure(descriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return EmbeddedResourceSerializer.descriptor;
    }
}
