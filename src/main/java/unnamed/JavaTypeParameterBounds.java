/*
 * Supplies the upper bounds of a reflected Java type variable as resolved types. computeBounds
 * wraps each reflective bound, drops a leading Object bound and resolves the rest through the
 * context's TypeResolver. When no bound is left, it returns one flexible type spanning the
 * built-in any type and its nullable form. transformBounds then sends each bound through the
 * context's type enhancer. It keeps a bound unchanged when the bound contains a match for
 * TypeParameterPredicate or when enhancement yields null.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JavaTypeParameterBounds extends TypeParameterBase {
    public final ResolverContext context;
    public final ReflectTypeParameter typeParameter;

    public JavaTypeParameterBounds(ResolverContext context, ReflectTypeParameter typeParameter, int index, Declaration containingDeclaration) {
        // The name comes from the type variable, and variance is always invariant.
        super(index, new LazyAnnotations(context, typeParameter, false), containingDeclaration, ((ResolverComponents) context.owner).storage, RelativeName.of(typeParameter.typeVariable.getName()), VarianceKind.INVARIANT, false);
        this.context = context;
        this.typeParameter = typeParameter;
    }

    @Override
    public final List transformBounds(List bounds) {
        ResolverContext context = this.context;
        TypeEnhancer javaResolver = ((ResolverComponents) context.owner).typeEnhancer;
        ArrayList result = new ArrayList<>(CollectionUtils.sizeOrDefault(bounds, 10));
        for (TypeRef next : (List<TypeRef>) bounds) {
            TypeParameterPredicate predicate = TypeParameterPredicate.INSTANCE;
            TypeRef transformedType;
            // Bounds containing a match for TypeParameterPredicate are kept as they are; the
            // others are enhanced in the TYPE_PARAMETER_BOUNDS context.
            if (TypeSearch.contains(next, predicate, null)) {
                transformedType = next;
            } else {
                List emptyList = EmptyItems.INSTANCE;
                BoundsContext boundsContext = new BoundsContext(this, false, context, QualifierTarget.TYPE_PARAMETER_BOUNDS, false);
                transformedType = javaResolver.enhance(boundsContext, next, emptyList, null, false);
                // A null from enhance falls back to the original bound, so the result has one
                // entry per input bound.
                if (transformedType == null) {
                    transformedType = next;
                }
            }
            result.add(transformedType);
        }
        return result;
    }

    @Override
    public final List computeBounds() {
        Type[] types = this.typeParameter.typeVariable.getBounds();
        // Throws NullPointerException if getBounds returned null.
        types.getClass();
        List bounds = new ArrayList<>(types.length);
        for (Type type : types) {
            bounds.add(new JavaTypeWrapper(type));
        }
        JavaTypeWrapper firstBound = (JavaTypeWrapper) ListIndexChecks.firstOrNull(bounds);
        Type rawType = firstBound != null ? firstBound.type : null;
        // Example: <T extends Object & Runnable> gives [Object, Runnable] and becomes [Runnable];
        // a lone Object bound, as for a plain <T>, becomes empty.
        if (ObjectsUtil.areEqual(rawType, Object.class)) {
            bounds = bounds.size() == 1 ? EmptyItems.INSTANCE : bounds.subList(1, bounds.size());
        }

        ResolverContext context = this.context;
        if (bounds.isEmpty()) {
            // An empty list yields a single flexible type, lower bound any and upper bound
            // nullable any.
            return Checks.listOf(TypeFactory.flexible(((ResolverComponents) context.owner).module.builtIns.anyType(), ((ResolverComponents) context.owner).module.builtIns.nullableAnyType()));
        } else {
            ArrayList result = new ArrayList<>(CollectionUtils.sizeOrDefault(bounds, 10));
            for (JavaTypeWrapper bound : (List<JavaTypeWrapper>) bounds) {
                result.add(((TypeResolver) context.manifestFile).transform(bound, ObjectsUtil.typeAttributes(UsageKind.COMMON, false, this, 3)));
            }
            return result;
        }
    }
}
