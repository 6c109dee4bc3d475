/*
 * Runs the /mcp route handler as a Kotlin suspend-lambda state machine. ktor calls invoke with the
 * request's RoutingContext, e binds a fresh rd to that context, and p starts it with Unit. The
 * body hands the context and the shared endpoint to a new RequestHandlerCoroutine, then either
 * returns Unit or suspends and later resumes in p with label 1.
 */
package unnamed;

import io.ktor.server.routing.RoutingContext;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * The "/mcp" route's handler: each call runs the endpoint's checks and, when they pass, its MCP
 * server for that one request.
 */
public final class rd extends vo4 implements Function2<RoutingContext, Continuation<? super Unit>, Object> {
    public final McpEndpoint endpoint;
    public RoutingContext context;
    public int label;

    public rd(McpEndpoint endpoint, Continuation completion) {
        super(2, completion);
        this.endpoint = endpoint;
    }

    @Override
    public Object invoke(RoutingContext context, Continuation<? super Unit> completion) {
        return ((rd) e(completion, context)).p(Unit.INSTANCE);
    }

    @Override
    public Continuation e(Continuation completion, Object value) {
        // Each request gets its own instance, so concurrent calls never share a context or a
        // label.
        rd handler = new rd(this.endpoint, completion);
        handler.context = (RoutingContext) value;
        return handler;
    }

    @Override
    public Object p(Object result) {
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before calling runMcp so that a resume after suspension enters case 1 and
                // does not start the request a second time.
                this.label = 1;
                Object outcome = new RequestHandlerCoroutine().runMcp(this.context, this.endpoint, this);
                // The suspension marker goes back to the caller, and runMcp's outcome later
                // arrives as p's argument.
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            }
            case 1:
                // A failure from the resumed runMcp is rethrown here; on success the handler ends
                // with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
