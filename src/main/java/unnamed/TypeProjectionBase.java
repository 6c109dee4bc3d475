/*
 * Base for KTypeParameter implementations whose equality, hash and text come from describeType and
 * the wrapped value. Subclasses supply the type description, the variance and the upper bounds.
 * toString puts the variance keyword before the description. A lazily computed string
 * representation is set up at construction and evaluated on first access.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.reflect.KTypeParameter;
import kotlin.reflect.KVariance;

public abstract class TypeProjectionBase implements KTypeParameter {
    public final Object value;
    public final Lazy stringRepresentation;

    public abstract String describeType();
    public abstract KVariance getVariance();
    public abstract List getUpperBounds();

    public TypeProjectionBase(Object value) {
        // getClass() rejects a null value, so equals and hashCode can use it without checks.
        value.getClass();

        this.value = value;
        TaskRunner representationTask = new TaskRunner(24, this);

        // PUBLICATION mode allows several threads to run the task at once; the first published
        // result is kept.
        this.stringRepresentation = Effects.lazy(LazyThreadSafetyMode.PUBLICATION, representationTask);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TypeProjectionBase)) {
            return false;
        } else {
            // The concrete subclass is not compared, so two different subclasses with the same
            // description and an equal value are equal.
            String type = this.describeType();
            TypeProjectionBase projection = (TypeProjectionBase) other;
            String otherType = projection.describeType();
            return ObjectsUtil.equal(type, otherType) && ObjectsUtil.equal(this.value, projection.value);
        }
    }

    @Override
    public final int hashCode() {
        int valueHash = this.value.hashCode();
        String type = this.describeType();
        // For example, a value hash of 2 and a description hash of 5 give 67.
        return 31 * valueHash + type.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();

        // Prefix by variance: none, "in " or "out "
        switch (this.getVariance().ordinal()) {
            // KVariance declares INVARIANT, IN and OUT in that order. OUT with description "T"
            // therefore gives "out T".
            case 0:
                break;
            case 1:
                builder.append("in ");
                break;
            case 2:
                builder.append("out ");
                break;
            // Any ordinal beyond those three fails instead of producing text.
            default:
                CoroutineGuard.failUnexpected();
                return null;
        }

        String type = this.describeType();
        builder.append(type);
        return builder.toString();
    }
}
