/*
 * Wraps a reflective constructor for the CallerBase calling scheme, in two kinds that shape both
 * the declared parameter types and the arguments actually passed to newInstance. Kind 1 exposes
 * every parameter and passes the caller's arguments through; kind 0 hides the last parameter and
 * supplies null for it at call time.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

public final class ConstructorInvoker extends CallerBase {
    public final int kind;

    public ConstructorInvoker(Constructor constructor, int i) {
        super(constructor, constructor.getDeclaringClass(), outerClass(constructor, i), parameterTypes(constructor, i));
        this.kind = i;
    }

    // Kind 1 passes the enclosing class of a non-static inner class; kind 0 passes none.
    private static Class outerClass(Constructor constructor, int i) {
        if (i != 1) {
            return null;
        }
        Class declaringClass = constructor.getDeclaringClass();
        Class enclosingClass = declaringClass.getDeclaringClass();
        return enclosingClass != null && !Modifier.isStatic(declaringClass.getModifiers()) ? enclosingClass : null;
    }

    // Kind 0 drops the last parameter type.
    private static Type[] parameterTypes(Constructor constructor, int i) {
        // Example for kind 0: (String, int, Marker) yields (String, int); a constructor with one
        // parameter or none yields an empty array.
        return i == 1 ? constructor.getGenericParameterTypes() : constructor.getGenericParameterTypes().length <= 1 ? new Type[0] : (Type[]) ArrayHelpers.copyOfRange(constructor.getGenericParameterTypes(), 0, constructor.getGenericParameterTypes().length - 1);
    }

    @Override
    public final Object call(Object[] objArr) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        int i = this.kind;
        Member member = this.member;
        if (i != 0) {
            validateArgs(objArr);
            // Any kind other than 0 lands here and passes a copy of the arguments unchanged.
            return ((Constructor) member).newInstance(Arrays.copyOf(objArr, objArr.length));
        }
        validateArgs(objArr);
        Constructor constructor = (Constructor) member;
        // The arguments followed by one null fill the renderer's list, matching the trailing
        // parameter dropped from the exposed types.
        MultiRenderer multiRenderer = new MultiRenderer(2);
        multiRenderer.addSpread(objArr);
        multiRenderer.add(null);
        ArrayList list = (ArrayList) multiRenderer.delegate;
        return constructor.newInstance(list.toArray(new Object[list.size()]));
    }
}
