package unnamed;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** kotlinx.serialization's JsonPrimitive factories. */
public final class l72 {
    /** JsonPrimitive(number). */
    public static JsonPrimitive a(Number value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive(string). */
    public static JsonPrimitive b(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive.long over the shrunk JsonPrimitive (k82), a stand-in that holds no value. */
    public static long f(k82 value) {
        throw new UnsupportedOperationException("library stand-in");
    }
}
