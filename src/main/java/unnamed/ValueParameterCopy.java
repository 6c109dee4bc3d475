/*
 * Value parameter whose extra value comes from a provider held in a SynchronizedLazy. copy builds
 * a fresh ValueParameterCopy for a new owner, name and index. It keeps annotations, type, default
 * flag, crossinline, noinline and vararg element type, but sets no original and uses NO_SOURCE.
 * The copy's provider is a ParameterLambda bound to this instance. Missing annotations or type
 * throw NullPointerException.
 */
package unnamed;

import java.util.Objects;

public final class ValueParameterCopy extends ValueParameterBase {

    public final SynchronizedLazy substitutor;

    public ValueParameterCopy(CallableOwner owner, ValueParameterBase original, int index, AnnotationSet annotations, RelativeName name, TypeRef type, boolean declaresDefault, boolean crossinline, boolean noinline, TypeRef varargElementType, SourceElement source, ValueProvider valueProvider) {
        super(owner, original, index, annotations, name, type, declaresDefault, crossinline, noinline, varargElementType, source);
        this.substitutor = new SynchronizedLazy(valueProvider);
    }

    @Override
    public final ValueParameterBase copy(FunctionOwner newOwner, RelativeName newName, int newIndex) {
        AnnotationSet annotations = Objects.requireNonNull(getAnnotations());
        TypeRef type = Objects.requireNonNull(getType());
        boolean declaresDefault = declaresDefaultValue();
        ParameterLambda valueProvider = new ParameterLambda(12, this);
        return new ValueParameterCopy(newOwner, null, newIndex, annotations, newName, type, declaresDefault, this.crossinline, this.noinline, this.varargElementType, SourceElement.NO_SOURCE, valueProvider);
    }
}
