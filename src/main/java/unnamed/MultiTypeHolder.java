/*
 * Groups many small behaviours behind one class that implements many interfaces, with the int type
 * field selecting behaviour in get, toString and attachAction. Shared instances are kept as
 * numbered static constants. Static helpers project a type parameter, build a one-hour retry
 * policy, and make directory creation durable by fsyncing the parent directory. The instance side
 * copies and renames files durably, converts the wall clock to a clamped Instant, and parses
 * points from a JSON reader. Many interface methods just return the shared empty collection or a
 * fixed value, or always throw.
 */
package unnamed;

import android.graphics.PointF;
import android.system.Os;
import android.system.OsConstants;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;

import org.json.JSONObject;

import com.airbnb.lottie.value.Keyframe;
import com.google.android.gms.tasks.Task;
import kotlin.time.Instant;

public class MultiTypeHolder implements ResultFactory, TypeSource, DeclarationScope, PolicyParser, KeyframeRange, ValueSupplier, sn4, CurrentTimeSource, SuccessStep, PointParser, ActionAttacher, ScopeHolder, ap3 {
   public static final MultiTypeHolder ONE = new MultiTypeHolder(1);
   public static final MultiTypeHolder TWO = new MultiTypeHolder(2);
   public static final RefHolder HOLDER = new RefHolder(null);
   public static final MultiTypeHolder THREE = new MultiTypeHolder(3);
   public static final MultiTypeHolder FOUR = new MultiTypeHolder(4);
   public static final MultiTypeHolder FIVE = new MultiTypeHolder(5);
   public static final MultiTypeHolder SIX = new MultiTypeHolder(6);
   public static final MultiTypeHolder SEVEN = new MultiTypeHolder(7);
   public static final TaskState ALWAYS_TRUE = new TaskState(1);
   public static final TaskState ALWAYS_FALSE = new TaskState(0);
   /**
    * Read only by get, toString and attachAction; every other method ignores it.
    */
   public final int type;
   public static final MultiTypeHolder NINE = new MultiTypeHolder(9);
   public static final MultiTypeHolder TEN = new MultiTypeHolder(10);
   public static final MultiTypeHolder ELEVEN = new MultiTypeHolder(11);
   public static final MultiTypeHolder TWELVE = new MultiTypeHolder(12);

   public MultiTypeHolder(int type) {
      this.type = type;
   }

    /**
     * If usageInfo is not resolved, a copy marked INFLEXIBLE is used instead. Usage ordinal 2
     * gives an invariant projection of erasedBound. Ordinals 0 and 1 give the default bound type
     * when the parameter's variance does not allow out, an out projection of erasedBound when its
     * constructor has linked types, and a star projection otherwise. Any other ordinal logs as
     * unreachable and returns null.
     */
    public static s25 projectType(TypeItem typeParameter, TypeUsageInfo usageInfo, TreeEventSink eventSink, TypeRef erasedBound) {
      usageInfo.getClass();
      if (!usageInfo.resolved) {
         usageInfo = TypeUsageInfo.copyWith(usageInfo, FlexibilityKind.INFLEXIBLE, false, null, null, 61);
      }

      int usage = usageInfo.usage.ordinal();
      VarianceKind variance = VarianceKind.INVARIANT;
      if (usage != 0 && usage != 1) {
         if (usage != 2) {
            ErrorLog.unreachable();
            return null;
         } else {
            return new SimpleProjection(erasedBound, variance);
         }
      } else if (!typeParameter.variance().allowsOut) {
         return new SimpleProjection(DescriptorUtil.builtInsOf(typeParameter).defaultBoundType(), variance);
      } else {
         Collection linkedTypes = erasedBound.typeConstructor().linkedTypes();
         linkedTypes.getClass();
         if (!linkedTypes.isEmpty()) {
            variance = VarianceKind.OUT_VARIANCE;
            return new SimpleProjection(erasedBound, variance);
         } else {
            return TypeSupport.starProjection(typeParameter, usageInfo);
         }
      }
   }

    /**
     * The clock argument is ignored and the wall clock is read directly, so the policy expires
     * 3600000 ms, one hour, after the call.
     */
    public static RetryPolicy createRetryPolicy(ClockSource clock) {
      SessionLimits logger = new SessionLimits(8);
      FeatureFlags features = new FeatureFlags(true, false, false);
      long now = System.currentTimeMillis();
      long validityMillis = 3600000L;
      return new RetryPolicy(now + validityMillis, logger, features, 10.0D, 1.2D, 60);
   }

   /**
    * Raises only if the path is not a directory and mkdirs fails. The parent is fsynced even when
    * the directory already existed, so the new entry survives a crash. A path with no parent fails
    * as a null value.
    */
   public static void mkdirsDurable(File directory) {
      if (!directory.isDirectory() && !directory.mkdirs()) {
         IoFailures.raise("Could not create staging directory");
      } else {
         File parent = directory.getParentFile();
         if (parent != null) {
            fsyncDirectory(parent);
         } else {
            ErrorLog.failState("Required value was null.");
         }

      }
   }

   /**
    * The descriptor is closed in finally even if fsync fails. Any failure, including a checked
    * ErrnoException, is rethrown unchecked.
    */
   public static void fsyncDirectory(File directory) {
      try {
         directory.getClass();
         FileDescriptor descriptor = Os.open(directory.getPath(), OsConstants.O_RDONLY, 0);
         try {
            Os.fsync(descriptor);
         } finally {
            Os.close(descriptor);
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public Object emptyResult(ResultRequest request) {
      return new TimedResult(0L, EmptyItems.INSTANCE);
   }

   @Override
   public TypeRef getUnsupportedValue() {
      throw new IllegalStateException("This method should not be called");
   }

   @Override
   public Collection emptyList(ClassItem classItem) {
      return EmptyItems.INSTANCE;
   }

   @Override
   public RetryPolicy parsePolicy(ClockSource clock, JSONObject json) {
      // The JSON is ignored; every parsed policy is a fresh one-hour default.
      return this.createRetryPolicy(clock);
   }

   @Override
   public Collection emptyCollectionFor(RelativeName name, ClassItem classItem) {
      classItem.getClass();
      return EmptyItems.INSTANCE;
   }

   @Override
   public float getScale() {
      return 1.0F;
   }

   @Override
   public boolean applyFloat(float value) {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public Object get() {
       // Type 21 returns the shared NoValue; every other type builds a new PlanTreeViewModel on
       // each call.
       switch (this.type) {
           case 21:
               return NoValue.INSTANCE;
           default:
               return new PlanTreeViewModel();
       }
   }

   @Override
   public float getMinValue() {
   	  return 0.0F;
   }

    // Not implemented
   @Override
   public Keyframe getUnsupportedType() {
      throw new IllegalStateException("not implemented");
   }

   @Override
   public boolean isEmpty() {
      return true;
   }

   @Override
   public Collection emptyNamesFor(ClassItem classItem) {
      return EmptyItems.INSTANCE;
   }

   @Override
   public Collection emptyNames(ClassItem classItem) {
      classItem.getClass();
      return EmptyItems.INSTANCE;
   }

   @Override
   public boolean isWithinRange(float value) {
      return false;
   }

   public void logStep(String step) {
   }

   /**
    * Logs before and after, and syncs the output descriptor before closing it, so the copied bytes
    * reach storage before the second log step. Any failure is rethrown unchecked.
    */
   public void copyFileDurable(File source, File target) {
      try {
         File parent = target.getParentFile();
         String parentName;
         if (parent != null) {
            parentName = parent.getName();
         } else {
            parentName = null;
         }

         this.logStep("before-copy:" + parentName + ":" + target.getName());
         // The output is opened before the input, so a missing source still leaves the target
         // created or truncated.
         FileOutputStream output = new FileOutputStream(target);

         Throwable failure;
         copying: {
            FileInputStream input;
            try {
               input = new FileInputStream(source);
            } catch (Throwable error) {
               failure = error;
               break copying;
            }

            try {
               StreamUtils.copy(input, output);
            } catch (Throwable error) {
               failure = error;
               try {
                  // On a copy failure the input is closed, and a failure from closing it replaces
                  // the copy failure as the one rethrown.
                  CloseUtils.closeFinally(input, error);
               } catch (Throwable closeError) {
                  failure = closeError;
               }
               break copying;
            }

            try {
               input.close();
               output.getFD().sync();
            } catch (Throwable error) {
               failure = error;
               break copying;
            }

            output.close();
            File copiedParent = target.getParentFile();
            this.logStep("copy:" + (copiedParent != null ? copiedParent.getName() : null) + ":" + target.getName());
            return;
         }

         // Rethrowing inside try with finally makes sure the output stream is closed on every
         // failure path.
         try {
            throw failure;
         } finally {
            CloseUtils.closeFinally(output, failure);
         }
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }

   @Override
   public Instant now() {
      Instant earliest = InstantBounds.MIN;
      long millis = System.currentTimeMillis();
      // floor division and floor modulo of the clock by one second
      long seconds = millis / 1000L;
      // XOR with 1000 is negative only when millis is negative. For example, -1500 divides to -1,
      // and since -1 * 1000 is not -1500 it is lowered to -2.
      if ((millis ^ 1000L) < 0L && seconds * 1000L != millis) {
         seconds += -1L;
      }

      long remainder = millis % 1000L;
      // The masked term adds 1000 only when the remainder is negative. For -1500 the remainder is
      // -500, which becomes 500 and so 500000000 nanoseconds; a remainder of 0 stays 0.
      int nanos = (int) ((remainder + (1000L & ((remainder ^ 1000L) & (-remainder | remainder)) >> 63)) * 1000000L);
      // Seconds outside these bounds clamp to the MIN or MAX instant instead of building an
      // out-of-range value.
      if (seconds < -31557014167219200L) {
         return InstantBounds.MIN;
      }

      if (seconds > 31556889864403199L) {
         return InstantBounds.MAX;
      }

      return ValueFactory.timePointOf(nanos, seconds);
   }

   @Override
   public Task wrapVoid(Object wrapped) {
      // The argument is ignored; the result is always an already-completed task holding TRUE.
      return TaskFactory.completed(Boolean.TRUE);
   }

   /**
    * Strips the restore-finished- prefix from the new name only for the log line, using retired
    * when nothing is left. After a successful rename the parent directory is fsynced so the rename
    * is durable; a failed rename raises Could not replace with the new name.
    */
   public void renameRestored(File oldName, File newName) {
      String name = newName.getName();
      name.getClass();
      String prefix = "restore-finished-";
      String suffix = TextOps.stripPrefix(name, prefix);
      if (suffix.length() == 0) {
         suffix = "retired";
      }

      StringBuilder message = new StringBuilder();
      message.append("before-rename:");
      message.append(suffix);
      this.logStep(message.toString());
      if (oldName.renameTo(newName)) {
         File parent = newName.getParentFile();
         if (parent != null) {
            fsyncDirectory(parent);
         } else {
            ErrorLog.failState("Required value was null.");
         }
      } else {
         IoFailures.raise(StringJoin.join("Could not replace ", newName.getName()));
      }
   }

   @Override
   public Object parsePointF(JsonStreamReader reader, float scale) {
      int token = reader.peekToken();
      Object point;
      if (token != 1) {
         if (token != 3) {
            if (token != 7) {
               String tokenName = TextUtil.tokenName(token);
               ErrorLog.failArgument("Cannot convert json to point. Next token is " + tokenName);
               return null;
            } else {
               point = new PointF((float)reader.nextDouble() * scale, (float)reader.nextDouble() * scale);

               // Extra numbers after the first two, such as a third coordinate, are skipped and
               // never used.
               while(reader.hasNext()) {
                  reader.skipValue();
               }

               return point;
            }
         } else {
            return JsonPoints.readPoint(reader, scale);
         }
      } else {
         return JsonPoints.readPoint(reader, scale);
      }
   }

   @Override
   public String toString() {
      switch (this.type) {
         case 25:
            return "REMOVE_FROZEN";
         default:
            return super.toString();
      }
   }

   @Override
   public void attachAction(ActionContext context, ActionBody body) {
      // Type 10 registers the body under EXTENDED and every other type under BASIC. The cast
      // throws ClassCastException if the body is not of the expected type.
      switch (this.type) {
         case 10:
            nm1 extendedAction = (nm1) body;
            context.registry.register(ActionKeys.EXTENDED, new ActionAdapter(extendedAction, null, 1));
            break;
         default:
            mm1 basicAction = (mm1) body;
            context.registry.register(ActionKeys.BASIC, new ActionWrapper(basicAction, null, 7));
      }
   }

   @Override
   public TypeRef createUnsupportedBinding(BindingOwner owner, String name, SimpleTypeRef lowerBound, SimpleTypeRef upperBound) {
      // Arguments are null-checked first, so a null argument gives NullPointerException rather
      // than the IllegalArgumentException.
      owner.getClass();
      name.getClass();
      lowerBound.getClass();
      upperBound.getClass();
      throw new IllegalArgumentException("This method should not be used.");
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
