/*
 * Builds one serialization module, SINK, that maps this registry class and the JSON value classes
 * (array, primitive, null, literal, object, string) to their adapters as contextual serializers.
 * The polymorphic map starts empty and nothing is added to it, so each removal finds nothing and
 * the module carries contextual entries only.
 */
package unnamed;

import java.util.HashMap;

public abstract class TypeAdapterRegistry
{
    public static final SerialModule SINK;

    static {
        HashMap contextual = new HashMap();
        HashMap polymorphic = new HashMap();
        contextual.put(TypeAdapterRegistry.class, TypeAdapterRegistryAdapter.INSTANCE);
        polymorphic.remove(TypeAdapterRegistry.class);
        contextual.put(ArrayValue.class, ArrayValueAdapter.INSTANCE);
        polymorphic.remove(ArrayValue.class);
        contextual.put(PrimitiveValue.class, PrimitiveValueAdapter.INSTANCE);
        polymorphic.remove(PrimitiveValue.class);
        contextual.put(NullValue.class, NullValueAdapter.INSTANCE);
        polymorphic.remove(NullValue.class);
        contextual.put(LiteralValue.class, LiteralValueAdapter.INSTANCE);
        polymorphic.remove(LiteralValue.class);
        contextual.put(ObjectValue.class, ObjectValueAdapter.INSTANCE);
        polymorphic.remove(ObjectValue.class);
        contextual.put(StringValue.class, StringValueAdapter.INSTANCE);
        polymorphic.remove(StringValue.class);
        // Both maps are copied into new HashMaps, so the module does not share the local maps used
        // while building it.
        SINK = new SerialModule(0, new HashMap(contextual), new HashMap(polymorphic));
    }
}
