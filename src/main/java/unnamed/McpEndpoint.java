/*
 * Holds one endpoint's transport, scope, session, id, access token and options. Construction
 * rejects a token under 43 characters or an id not shaped as dashed lowercase hex, and toString
 * never shows either. The static block builds JSON schema maps for the tools get_tasks, add_task
 * and delete_task. Inputs wrap property maps through i25.m0, and outputs list outcomes as oneOf
 * variants from i25.g0. The block then creates the PlantreeToolSchemas route-scoped plugin.
 */
package unnamed;

import io.ktor.server.application.CreatePluginUtilsKt;
import io.ktor.server.application.RouteScopedPlugin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class McpEndpoint {
   public final McpTransport transport;
   public final TypedHolder scope;
   public final ValueHolder session;
   public final String sessionId;
   public final String accessToken;
   public final TaskRunner options;
   public static final Regex SESSION_ID_PATTERN = new Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
   public static final JsonObject TEXT_CONTENT_SCHEMA;
   public static final JsonObject NODE_ID_SCHEMA;
   public static final Map TOOL_INPUT_SCHEMAS;
   public static final Map TOOL_OUTPUT_SCHEMAS;
   public static final RouteScopedPlugin PLANTREE_TOOL_SCHEMAS;

   public McpEndpoint(McpTransport transport, TypedHolder scope, ValueHolder session, String sessionId, String accessToken, TaskRunner options) {
      this.transport = transport;
      this.scope = scope;
      this.session = session;
      this.sessionId = sessionId;
      this.accessToken = accessToken;
      this.options = options;
      // The fields are assigned before the checks, but a failed check ends construction. If
      // throwIllegalArgument ever returns, throw null still stops it with a NullPointerException.
      if (accessToken.length() < 43) {
         ArgumentChecks.throwIllegalArgument("Failed requirement.");
         throw null;
      }

      // The whole id must match groups of 8, 4, 4, 4 and 12 lowercase hex digits joined by dashes,
      // 36 characters in all. Uppercase A to F fails.
      if (!SESSION_ID_PATTERN.matches(sessionId)) {
         ArgumentChecks.throwIllegalArgument("Failed requirement.");
         throw null;
      }
   }

   @Override
   public final String toString() {
      // Returns fixed text, so string conversion never exposes the token or the session id.
      return "McpEndpoint([redacted])";
   }

   static {
      // Input schemas of the tools
      Map addTaskProperties = new LinkedHashMap<>();
      // text must be a string of 1 to 4096 characters.
      Map textProperty = new LinkedHashMap<>();
      JsonPrimitive stringType = l72.b("string");
      textProperty.put("type", stringType);
      textProperty.put("minLength", l72.a(1));
      textProperty.put("maxLength", l72.a(4096));
      addTaskProperties.put("text", new JsonObject(textProperty));
      Map parentIdProperty = new LinkedHashMap<>();
      // parentId may be a string or null. Under JSON Schema, minLength constrains only the string
      // case, so null is accepted.
      List parentIdTypes = y90.L(new JsonPrimitive[]{l72.b("string"), l72.b("null")});
      parentIdProperty.put("type", new JsonArray(parentIdTypes));
      parentIdProperty.put("minLength", l72.a(1));
      addTaskProperties.put("parentId", new JsonObject(parentIdProperty));
      // Holds only the property map (text and parentId); i25.m0 is applied to it below for the
      // add_task input.
      TEXT_CONTENT_SCHEMA = new JsonObject(addTaskProperties);
      Map deleteTaskProperties = new LinkedHashMap<>();
      Map nodeIdProperty = new LinkedHashMap<>();
      JsonPrimitive nodeIdType = l72.b("string");
      nodeIdProperty.put("type", nodeIdType);
      nodeIdProperty.put("minLength", l72.a(1));
      deleteTaskProperties.put("nodeId", new JsonObject(nodeIdProperty));
      // nodeId must be a non-empty string.
      NODE_ID_SCHEMA = new JsonObject(deleteTaskProperties);
      // get_tasks takes an empty property map.
      JsonObject getTasksInput = i25.m0(new JsonObject(MapsKt.emptyMap()));
      Pair getTasksEntry = new Pair("get_tasks", getTasksInput);
      JsonObject addTaskInput = i25.m0(TEXT_CONTENT_SCHEMA);
      Pair addTaskEntry = new Pair("add_task", addTaskInput);
      JsonObject deleteTaskInput = i25.m0(NODE_ID_SCHEMA);
      // Keys are the tool names, mapped to their wrapped input schemas.
      TOOL_INPUT_SCHEMAS = cv2.X(getTasksEntry, addTaskEntry, new Pair("delete_task", deleteTaskInput));
      // Result schemas of the tools, one variant per outcome
      Map addTaskResult = new LinkedHashMap<>();
      JsonPrimitive addTaskResultType = l72.b("object");
      addTaskResult.put("type", addTaskResultType);
      // Each variant pairs an outcome name with field names. For example, partial lists nodeId,
      // treeId, failedStage and code, while failed lists only failedStage and code.
      List addTaskVariants = y90.L(new JsonObject[]{i25.g0("created", y90.L(new String[]{"nodeId", "treeId"})),
              i25.g0("partial", y90.L(new String[]{"nodeId", "treeId", "failedStage", "code"})),
              i25.g0("failed", y90.L(new String[]{"failedStage", "code"}))});
      addTaskResult.put("oneOf", new JsonArray(addTaskVariants));
      Pair addTaskOutput = new Pair("add_task", new JsonObject(addTaskResult));
      Map deleteTaskResult = new LinkedHashMap<>();
      JsonPrimitive deleteTaskResultType = l72.b("object");
      deleteTaskResult.put("type", deleteTaskResultType);
      List deleteTaskVariants = y90.L(new JsonObject[]{i25.g0("deleted", tt4.s("nodeId")),
              i25.g0("failed", y90.L(new String[]{"failedStage", "code"}))});
      deleteTaskResult.put("oneOf", new JsonArray(deleteTaskVariants));
      // Only add_task and delete_task get output schemas; get_tasks has none.
      TOOL_OUTPUT_SCHEMAS = cv2.X(addTaskOutput, new Pair("delete_task", new JsonObject(deleteTaskResult)));
      PluginSetupLambda setup = new PluginSetupLambda(22);
      PLANTREE_TOOL_SCHEMAS = CreatePluginUtilsKt.createRouteScopedPlugin("PlantreeToolSchemas", new ConfigLambda(19), setup);
   }

}
