package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/** JSON schemas of the MCP tools' arguments and results. */
public final class i25 {
    /** The NULL symbol a state flow (tj4) stores in place of null. */
    public static final Object b = new Object();

    /**
     * An object schema whose properties are all required and which allows no other property, so
     * a tool call must name exactly the given keys.
     */
    public static JsonObject m0(JsonObject properties) {
        Map<String, JsonElement> schema = new LinkedHashMap<>();
        schema.put("type", JsonElementKt.JsonPrimitive("object"));
        schema.put("properties", properties);
        schema.put("required", names(new ArrayList<>(properties.keySet())));
        schema.put("additionalProperties", JsonElementKt.JsonPrimitive(false));
        return new JsonObject(schema);
    }

    /**
     * One variant of a result: the status with the given value and the given string fields, all
     * required.
     */
    public static JsonObject g0(String status, List<String> fields) {
        Map<String, JsonElement> properties = new LinkedHashMap<>();
        Map<String, JsonElement> statusProperty = new LinkedHashMap<>();
        statusProperty.put("const", JsonElementKt.JsonPrimitive(status));
        properties.put("status", new JsonObject(statusProperty));
        List<String> required = new ArrayList<>();
        required.add("status");
        for (String field : fields) {
            Map<String, JsonElement> fieldProperty = new LinkedHashMap<>();
            fieldProperty.put("type", JsonElementKt.JsonPrimitive("string"));
            properties.put(field, new JsonObject(fieldProperty));
            required.add(field);
        }
        Map<String, JsonElement> schema = new LinkedHashMap<>();
        schema.put("type", JsonElementKt.JsonPrimitive("object"));
        schema.put("properties", new JsonObject(properties));
        schema.put("required", names(required));
        return new JsonObject(schema);
    }

    private static JsonArray names(List<String> names) {
        List<JsonElement> elements = new ArrayList<>();
        for (String name : names) {
            elements.add(JsonElementKt.JsonPrimitive(name));
        }
        return new JsonArray(elements);
    }

    /** kotlin's setOf(element) */
    public static java.util.Set h0(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }
}
