/*
 * Packs many unrelated one-argument callbacks into one Function1. The index given at construction
 * picks a branch of the switch in invoke, and captured holds the one object that branch needs. The
 * branches cover toString helpers for collections and maps that contain themselves, cursor column
 * reads, completion handlers that complete, cancel or close jobs and clients, hand-off to
 * executors, installing a plugin into an HTTP client, back-press handling for the main activity
 * and building a Ktor route for /mcp. Most branches return Unit; a few return a string, a boolean
 * or a new object.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import io.ktor.server.application.ApplicationPluginKt;
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationKt;
import io.ktor.server.routing.PathSegmentConstantRouteSelector;
import io.ktor.server.routing.PathSegmentOptionalParameterRouteSelector;
import io.ktor.server.routing.PathSegmentParameterRouteSelector;
import io.ktor.server.routing.PathSegmentTailcardRouteSelector;
import io.ktor.server.routing.PathSegmentWildcardRouteSelector;
import io.ktor.server.routing.RouteSelector;
import io.ktor.server.routing.RoutingNode;
import io.ktor.server.routing.RoutingPath;
import io.ktor.server.routing.RoutingPathSegment;

import app.plantree.MainActivity;

import java.io.Closeable;
import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.AbstractMap;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableJob;
import kotlinx.serialization.json.JsonElement;
import org.slf4j.Logger;

public final class CompositeLambda implements Function1 {
   /**
    * Selects the branch that invoke runs. Values 0 to 28 have their own cases; any other value,
    * including the 29 set by the owner constructor, runs the default branch.
    */
   public final int index;
   /**
    * The single object that the chosen branch casts to its own type. If an index is paired with an
    * object of the wrong type, invoke fails with ClassCastException.
    */
   public final Object captured;

   public CompositeLambda(int index, Object captured) {
      this.index = index;
      this.captured = captured;
   }

   /**
    * Fixes index at 29, so invoke handles this owner in its default branch.
    */
   public CompositeLambda(c23 owner, b23 unused) {
      this.index = 29;
      this.captured = owner;
   }

   @Override
   public final Object invoke(Object arg) {
      // Every branch runs inside this try, so any throwable reaches the caller unchanged,
      // including checked ones from close().
      try {
         switch (this.index) {
            case 0:
               // Comparing by identity shows the collection itself as a placeholder instead of
               // recursing into its own toString. Any other element, null included, goes through
               // String.valueOf.
               return arg == this.captured ? "(this Collection)" : String.valueOf(arg);
            case 1: {
               m82 owner = (m82)this.captured;
               JsonElement content = (JsonElement)arg;
               owner.N(content, (String)x90.k0(owner.a));
               return Unit.INSTANCE;
            }
            case 2: {
               AbstractMap map = (AbstractMap)this.captured;
               Map.Entry entry = (Map.Entry)arg;
               Object key = entry.getKey();
               // Builds key=value for one entry and replaces the map itself with a placeholder on
               // either side. For the entry 1 to "a", the result is 1=a.
               StringBuilder builder = new StringBuilder(key == map ? "(this Map)" : String.valueOf(key)).append('=');
               Object value = entry.getValue();
               return builder.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            }
            case 3: {
               Cursor cursor = (Cursor)this.captured;
               String column = (String)arg;
               // getColumnIndexOrThrow throws IllegalArgumentException when the column name is
               // absent, so a wrong name fails here rather than reading a bad index.
               return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
            case 4: {
               ev owner = (ev)this.captured;
               Throwable cause = (Throwable)arg;
               // A null cause means normal completion and is not forwarded.
               if (cause != null) {
                  owner.b(cause);
               }
               return Unit.INSTANCE;
            }
            case 5: {
               kw owner = (kw)this.captured;
               ys output = (ys)arg;
               byte[] iv = owner.c.getIV();
               // Writes every byte of the IV array, from offset 0 through its full length, to the
               // given output.
               xu3.s0(output, iv, 0, iv.length);
               return Unit.INSTANCE;
            }
            case 6: {
               vw owner = (vw)this.captured;
               Throwable cause = (Throwable)arg;
               // A non-null cause goes to owner.j first and then to owner.i. With null, neither is
               // called.
               if (cause != null) {
                  owner.j.J0(cause);
               }
               if (cause != null) {
                  owner.i.I0(cause);
               }
               return Unit.INSTANCE;
            }
            case 7: {
               kx owner = (kx)this.captured;
               int position = (Integer)arg;
               return new jx(owner, position);
            }
            case 8: {
               StringBuilder builder = (StringBuilder)this.captured;
               Byte boxed = (Byte)arg;
               // The boxed value is kept for the set lookups, which compare Byte objects. The
               // primitive drives the space test and the char append.
               byte value = boxed;
               // Spaces become %20; bytes outside the allowed sets are escaped.
               if (value == 32) {
                  builder.append("%20");
               } else if (!p90.a.contains(boxed) && !p90.c.contains(boxed)) {
                  builder.append(p90.g(value));
               } else {
                  builder.append((char)value);
               }
               return Unit.INSTANCE;
            }
            case 9: {
               mm0 owner = (mm0)this.captured;
               mo1 task = (mo1)arg;
               // Runs the task on owner.d() rather than on the calling thread. This branch builds
               // km0 with tag 1, while the next one builds sm0 with tag 2.
               owner.d().execute(new km0(owner, task, 1));
               return Unit.INSTANCE;
            }
            case 10: {
               tm0 owner = (tm0)this.captured;
               mo1 task = (mo1)arg;
               owner.d().execute(new sm0(owner, task, 2));
               return Unit.INSTANCE;
            }
            case 11: {
               vp0 owner = (vp0)this.captured;
               zo4 lazyValue = owner.j;
               Throwable cause = (Throwable)arg;
               // A present cause is handed to owner.h wrapped in we1 before anything is closed.
               // The close step runs with or without a cause, but only when lazyValue.a() is true.
               if (cause != null) {
                  owner.h.b(new we1(cause));
               }
               if (lazyValue.a()) {
                  ((lc1)lazyValue.getValue()).close();
               }
               return Unit.INSTANCE;
            }
            case 12: {
               CompletableJob job = (CompletableJob)this.captured;
               // The argument is ignored, so the job completes normally even if a failure is
               // passed in.
               job.complete();
               return Unit.INSTANCE;
            }
            case 13: {
               u71[] items = (u71[])this.captured;
               nw target = (nw)arg;
               Collection collection = target.a;
               List list = Arrays.asList(items);
               // Adds the captured items to target.a in array order.
               collection.addAll(list);
               return Unit.INSTANCE;
            }
            case 14: {
               Map seen = (LinkedHashMap)this.captured;
               ld1 entry = (ld1)arg;
               // Acts as a filter that returns true only for entries whose id is not yet a key of
               // the captured map. It does not add the id itself, so repeated calls with one id
               // keep giving the same answer.
               return !seen.containsKey(entry.a.getId());
            }
            case 15: {
               fb4 owner = (fb4)this.captured;
               hj0 exception = (hj0)arg;
               // Logs the corruption and, instead of rethrowing, returns a new eb4 built from
               // owner.k.a(null) with its other two arguments null.
               Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception);
               return new eb4(owner.k.a(null), null, null);
            }
            case 16: {
               hx client = (hx)this.captured;
               Throwable cause = (Throwable)arg;
               // Decrements the client's counter atomically and acts only when it reaches zero or
               // below. From 2 it drops to 1 and nothing happens; from 1 it drops to 0, and the
               // client is closed on a null cause or passed to rh5.i otherwise.
               if (yu1.m.decrementAndGet(client) <= 0) {
                  if (cause == null) {
                     client.close();
                  } else {
                     // A cause that is already a CancellationException is used as it is; any other
                     // is wrapped with the message Client scope is canceled. Either way, rh5.i
                     // always receives a CancellationException.
                     CancellationException cancellation = cause instanceof CancellationException ? (CancellationException)cause : null;
                     if (cancellation == null) {
                        cancellation = q13.a("Client scope is canceled", cause);
                     }
                     rh5.i(client, cancellation);
                  }
               }
               return Unit.INSTANCE;
            }
            case 17: {
               cv1 plugin = (cv1)this.captured;
               ru1 client = (ru1)arg;
               // Fetches or creates the registry stored under dv1.a, then looks up the
               // configuration stored under the plugin key, which is null when none was stored.
               // The instance is installed into the client before it is recorded in the registry
               // under the same key.
               od0 registry = (od0)client.r.a(dv1.a, new pb1(11));
               Object config = ((LinkedHashMap)client.t.c).get(plugin.getKey());
               Object installed = plugin.g((Function1)config);
               plugin.b(installed, client);
               registry.e(plugin.getKey(), installed);
               return Unit.INSTANCE;
            }
            case 18: {
               CompletableJob requestJob = (CompletableJob)this.captured;
               Throwable cause = (Throwable)arg;
               Logger logger = jw1.a;
               // Ties the request job to the engine job: an engine failure cancels the request
               // with that cause, while normal engine completion completes the request.
               if (cause != null) {
                  logger.trace("Cancelling request because engine Job failed with error: " + cause);
                  q13.l(requestJob, "Engine failed", cause);
               } else {
                  logger.trace("Cancelling request because engine Job completed");
                  requestJob.complete();
               }
               return Unit.INSTANCE;
            }
            case 19: {
               m01 owner = (m01)this.captured;
               owner.a();
               return Unit.INSTANCE;
            }
            case 20: {
               y5 owner = (y5)this.captured;
               owner.close();
               return Unit.INSTANCE;
            }
            case 21: {
               Closeable closeable = (lh4)this.captured;
               // A checked IOException from close passes through the surrounding catch unchanged.
               closeable.close();
               return Unit.INSTANCE;
            }
            case 22: {
               MainActivity activity = (MainActivity)this.captured;
               OnBackPressedCallback callback = (OnBackPressedCallback)arg;
               TreeStateHolder screen = activity.presenter;
               Object current;
               // Without a presenter, current stays null and the press is handled as a non-editor
               // state.
               if (screen != null) {
                  current = screen.current;
               } else {
                  current = null;
               }
               // On an editor state, back clears focus instead of leaving.
               if (!(current instanceof EditorController)) {
                  Toast toast = activity.toast;
                  if (toast == null) {
                     // Disabling this callback before re-dispatching lets the dispatcher pass the
                     // press to the next enabled handler instead of back into this one. Without a
                     // toast, the press leaves at once.
                     callback.setEnabled(false);
                     activity.getOnBackPressedDispatcher().onBackPressed();
                  } else if (activity.isInitialized) {
                     toast.cancel();
                     callback.setEnabled(false);
                     activity.getOnBackPressedDispatcher().onBackPressed();
                  } else {
                     // The first back press only shows the toast; a second one in time leaves.
                     activity.isInitialized = true;
                     toast.show();
                     activity.mainHandler.postDelayed(new DeferredRunnable(14, activity), 1500L);
                  }
               } else {
                  EditorController focusable = current instanceof EditorController ? (EditorController)current : null;
                  if (focusable != null) {
                     focusable.dispatch(EditorCommand.CLEAR_FOCUS);
                  }
               }
               return Unit.INSTANCE;
            }
            case 23: {
               ou2 owner = (ou2)this.captured;
               hs1 pending = owner.s;
               if (pending != null) {
                  kz4 state = owner.m;
                  // Launches only when a pending value exists and state.x is 0; in every other
                  // case this branch does nothing.
                  if (state.x == 0) {
                     SchemaUtil.launch(state.q, null, null, new xk4(state, pending, null, 2), 3);
                  }
               }
               return Unit.INSTANCE;
            }
            case 24:
               return ((jv2)this.captured).k((Integer)arg);
            case 25: {
               rw2 owner = (rw2)this.captured;
               boolean enabled = (Boolean)arg;
               owner.c.a.e(enabled);
               return Unit.INSTANCE;
            }
            case 26: {
               McpEndpoint server = (McpEndpoint)this.captured;
               RoutingNode route = (RoutingNode)arg;
               // Builds one child route per segment of /mcp. The parser yields the single constant
               // segment mcp, so the loop runs once and route becomes the child for
               // PathSegmentConstantRouteSelector("mcp").
               List segments = RoutingPath.Companion.parse("/mcp").getParts();
               int size = segments.size();
               for (int i = 0; i < size; i++) {
                  RoutingPathSegment segment = (RoutingPathSegment)segments.get(i);
                  String text = segment.getValue();
                  int kind = segment.getKind().ordinal();
                  RouteSelector selector;
                  // Kind ordinal 0 is a constant segment and 1 is a parameter segment. Any other
                  // kind ends invoke through failUnexpected.
                  if (kind != 0) {
                     if (kind != 1) {
                        CoroutineGuard.failUnexpected();
                        return null;
                     }
                     // Parameter segment: optional prefix, {name}, optional suffix.
                     int open = qm4.z0(text, '{', 0, 6);
                     int close = qm4.E0(text, '}');
                     String prefix;
                     // A brace at index 0 leaves no prefix, and a closing brace at the last index
                     // leaves no suffix. For ab{id}.json, open is 2 and close is 5, giving the
                     // prefix ab, the name id and the suffix .json.
                     if (open == 0) {
                        prefix = null;
                     } else {
                        prefix = text.substring(0, open);
                     }
                     String suffix;
                     if (close == text.length() - 1) {
                        suffix = null;
                     } else {
                        suffix = text.substring(close + 1);
                     }
                     String name = text.substring(open + 1, close);
                     // A name ending in ? makes an optional parameter, and one ending in ... makes
                     // a tailcard, which may not be followed by a non-empty suffix. A tailcard
                     // without a prefix gets an empty string instead of null.
                     if (name.endsWith("?")) {
                        selector = new PathSegmentOptionalParameterRouteSelector(qm4.t0(1, name), prefix, suffix);
                     } else if (name.endsWith("...")) {
                        if (suffix != null && suffix.length() != 0) {
                           CoroutineGuard.fail("Suffix after tailcard is not supported");
                           return null;
                        }
                        selector = new PathSegmentTailcardRouteSelector(qm4.t0(3, name), prefix == null ? "" : prefix);
                     } else {
                        selector = new PathSegmentParameterRouteSelector(name, prefix, suffix);
                     }
                  } else {
                     selector = text.equals("*") ? PathSegmentWildcardRouteSelector.INSTANCE : new PathSegmentConstantRouteSelector(text);
                  }
                  route = route.createChild(selector);
               }
               // Both plugins are installed on the last child route, so they apply to requests
               // under /mcp. The handler is attached after them.
               ApplicationPluginKt.install(route, McpEndpoint.PLANTREE_TOOL_SCHEMAS, new lo3(8));
               ApplicationPluginKt.install(route, ContentNegotiationKt.getContentNegotiation(), new hc1(23));
               route.handle(new rd(server, null));
               return Unit.INSTANCE;
            }
            case 27: {
               ch0 owner = (ch0)this.captured;
               File file = (File)arg;
               return new q03(owner.k, file);
            }
            case 28: {
               v03 owner = (v03)this.captured;
               // Acts only on normal completion; a non-null cause skips the call.
               if ((Throwable)arg == null) {
                  ((gv1)owner.a.j0()).e();
               }
               return Unit.INSTANCE;
            }
            default: {
               c23 owner = (c23)this.captured;
               // Handles index 29 and any other unlisted index by calling owner.b(null), whatever
               // the argument.
               owner.b(null);
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword is there only for the compiler's flow
         // analysis.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions from close() calls without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes this cast unchecked, so the original throwable is thrown as it is, even when
      // it is a checked exception.
      throw (T)thrown;
   }
}
