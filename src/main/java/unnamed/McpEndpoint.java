package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class McpEndpoint {
   public final McpTransport transport;
   public final TypedHolder scope;
   public final McpSession session;
   public final String sessionId;
   public final String accessToken;
   public final TaskRunner options;
   /**
    * Only lowercase hex digits in the 8-4-4-4-12 layout match, and the constructor rejects session
    * ids that fail it.
    */
   public static final pv3 SESSION_ID_PATTERN = new pv3("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");
   public static final f82 TEXT_CONTENT_SCHEMA;
   public static final f82 NODE_ID_SCHEMA;
   public static final Map TOOL_INPUT_SCHEMAS;
   public static final Map TOOL_OUTPUT_SCHEMAS;
   public static final q24 PLANTREE_TOOL_SCHEMAS;

   public McpEndpoint(McpTransport transport, TypedHolder scope, McpSession session, String sessionId, String accessToken, TaskRunner options) {
      this.transport = transport;
      this.scope = scope;
      this.session = session;
      this.sessionId = sessionId;
      this.accessToken = accessToken;
      this.options = options;
      // Tokens shorter than 43 characters are rejected with IllegalArgumentException. A null token
      // throws NullPointerException from length() instead.
      if (accessToken.length() < 43) {
         ArgumentChecks.throwIllegalArgument("Failed requirement.");
         throw null;
      }

      // Checked after the token, so a short token is reported first even when the session id is
      // also malformed.
      if (!SESSION_ID_PATTERN.b(sessionId)) {
         ArgumentChecks.throwIllegalArgument("Failed requirement.");
         throw null;
      }
   }

   @Override
   public final String toString() {
      // Fixed text, so logging an endpoint never prints the token or the session id.
      return "McpEndpoint([redacted])";
   }

   static {
      // Input schemas of the tools
      Map addTaskProperties = new LinkedHashMap<>();
      Map textProperty = new LinkedHashMap<>();
      k82 stringType = l72.b("string");
      textProperty.put("type", stringType);
      // Task text must be 1 to 4096 characters.
      textProperty.put("minLength", l72.a(1));
      textProperty.put("maxLength", l72.a(4096));
      addTaskProperties.put("text", new f82(textProperty));
      Map parentIdProperty = new LinkedHashMap<>();
      // parentId may be null, and minLength applies only when it is a string.
      List parentIdTypes = y90.L(new k82[]{l72.b("string"), l72.b("null")});
      parentIdProperty.put("type", new u62(parentIdTypes));
      parentIdProperty.put("minLength", l72.a(1));
      addTaskProperties.put("parentId", new f82(parentIdProperty));
      TEXT_CONTENT_SCHEMA = new f82(addTaskProperties);
      Map deleteTaskProperties = new LinkedHashMap<>();
      Map nodeIdProperty = new LinkedHashMap<>();
      k82 nodeIdType = l72.b("string");
      nodeIdProperty.put("type", nodeIdType);
      nodeIdProperty.put("minLength", l72.a(1));
      deleteTaskProperties.put("nodeId", new f82(nodeIdProperty));
      NODE_ID_SCHEMA = new f82(deleteTaskProperties);
      f82 getTasksInput = i25.m0(new f82(p61.k));
      s93 getTasksEntry = new s93("get_tasks", getTasksInput);
      f82 addTaskInput = i25.m0(TEXT_CONTENT_SCHEMA);
      s93 addTaskEntry = new s93("add_task", addTaskInput);
      f82 deleteTaskInput = i25.m0(NODE_ID_SCHEMA);
      // get_tasks has an input schema but no output schema. Tool names must be spelled the same in
      // both maps.
      TOOL_INPUT_SCHEMAS = cv2.X(getTasksEntry, addTaskEntry, new s93("delete_task", deleteTaskInput));
      // Result schemas of the tools, one variant per outcome
      Map addTaskResult = new LinkedHashMap<>();
      k82 addTaskResultType = l72.b("object");
      addTaskResult.put("type", addTaskResultType);
      // partial carries the ids of created as well as the failure fields of failed.
      List addTaskVariants = y90.L(new f82[]{i25.g0("created", y90.L(new String[]{"nodeId", "treeId"})),
              i25.g0("partial", y90.L(new String[]{"nodeId", "treeId", "failedStage", "code"})),
              i25.g0("failed", y90.L(new String[]{"failedStage", "code"}))});
      addTaskResult.put("oneOf", new u62(addTaskVariants));
      s93 addTaskOutput = new s93("add_task", new f82(addTaskResult));
      Map deleteTaskResult = new LinkedHashMap<>();
      k82 deleteTaskResultType = l72.b("object");
      deleteTaskResult.put("type", deleteTaskResultType);
      List deleteTaskVariants = y90.L(new f82[]{i25.g0("deleted", tt4.s("nodeId")),
              i25.g0("failed", y90.L(new String[]{"failedStage", "code"}))});
      deleteTaskResult.put("oneOf", new u62(deleteTaskVariants));
      TOOL_OUTPUT_SCHEMAS = cv2.X(addTaskOutput, new s93("delete_task", new f82(deleteTaskResult)));
      PluginSetupLambda setup = new PluginSetupLambda(22);
      PLANTREE_TOOL_SCHEMAS = id.o("PlantreeToolSchemas", new ConfigLambda(19), setup);
   }

}
