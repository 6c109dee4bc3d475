/*
 * Builds placeholder error types, scopes and constructors, and tells whether a declaration belongs
 * to the error world. createErrorTypeOfKind makes a constructor from the kind and arguments.
 * createErrorTypeWithArguments then gives it an empty argument list and an error-type scope
 * labelled with the constructor's string form. The static fields are created once at class load: a
 * shared error class named "<Error class: unknown class>", error types for cyclic supertypes and
 * for property types, and a one-element set holding an ErrorPropertyDescriptor.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ErrorTypes {
    public static final ErrorTypes INSTANCE = new ErrorTypes();

    public static final ErrorModule errorTypeMarker = ErrorModule.INSTANCE;
    public static final ErrorClass errorClass = new ErrorClass(RelativeName.special(String.format("<Error class: %s>", Arrays.copyOf(new Object[]{"unknown class"}, 1))));
    public static final ErrorType cyclicSupertypesError = createErrorTypeOfKind(ErrorTypeKind.CYCLIC_SUPERTYPES);
    public static final ErrorType errorPropertyType = createErrorTypeOfKind(ErrorTypeKind.ERROR_PROPERTY_TYPE);
    public static final Set errorSet = ListUtils.setOf(new ErrorPropertyDescriptor());

    public static final ErrorScope createErrorType(ErrorScopeKind errorTypeKind, boolean nullable, String... arguments) {
        if (nullable) {
            // With nullable true the result is a ThrowingErrorScope, otherwise a plain ErrorScope.
            // Either way the scope receives its own copy of the arguments, so later changes to the
            // caller's array do not reach it.
            String[] buf = Arrays.copyOf(arguments, arguments.length);
            return new ThrowingErrorScope(errorTypeKind, Arrays.copyOf(buf, buf.length));
        } else {
            return new ErrorScope(errorTypeKind, Arrays.copyOf(arguments, arguments.length));
        }
    }

    public static final ErrorScope createErrorScope(ErrorScopeKind errorTypeKind, String... arguments) {
        return createErrorType(errorTypeKind, false, Arrays.copyOf(arguments, arguments.length));
    }

    public static final ErrorType createErrorTypeOfKind(ErrorTypeKind kind, String... typeArgument) {
        kind.getClass();
        String[] it = Arrays.copyOf(typeArgument, typeArgument.length);
        ErrorTypeConstructor constructor = createErrorConstructor(kind, Arrays.copyOf(it, it.length));
        String[] buf = Arrays.copyOf(it, it.length);
        return createErrorTypeWithArguments(kind, EmptyList.INSTANCE, constructor, buf);
    }

    /** ErrorUtils.createErrorType(kind, formatParams). */
    public static ErrorType create(ErrorTypeKind kind, String... formatParams) {
        return createErrorTypeOfKind(kind, formatParams);
    }

    public static ErrorTypeConstructor createErrorConstructor(ErrorTypeKind kind, String... typeArgument) {
        kind.getClass();
        return new ErrorTypeConstructor(kind, Arrays.copyOf(typeArgument, typeArgument.length));
    }

    public static ErrorType createErrorTypeWithArguments(ErrorTypeKind kind, List arguments, TypeConstructor constructor, String... formatParams) {
        kind.getClass();
        String[] scopeArguments = {constructor.toString()};
        ErrorScope scope = createErrorScope(ErrorScopeKind.ERROR_TYPE_SCOPE, scopeArguments);
        String[] buf = Arrays.copyOf(formatParams, formatParams.length);
        return new ErrorType(constructor, scope, kind, arguments, false, buf);
    }

    public static final boolean isErrorType(DeclarationNode declaration) {
        // Returns false on null. Returns true for an ErrorClass itself, for any declaration whose
        // container is an ErrorClass, and for the errorTypeMarker module instance, which is
        // compared by identity.
        return declaration != null
                && (declaration instanceof ErrorClass
                || declaration.getContainer() instanceof ErrorClass
                || declaration == errorTypeMarker);
    }
}
