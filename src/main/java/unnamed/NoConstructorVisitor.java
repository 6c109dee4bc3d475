/*
 * A visitor over a module descriptor whose constructor-visit callback throws IllegalStateException
 * naming the descriptor, for every value of kind.
 */
package unnamed;

public final class NoConstructorVisitor extends ob {
    public final int kind;

    public NoConstructorVisitor(jc2 moduleDescriptor, int kind) {
        super(moduleDescriptor);
        this.kind = kind;
    }

    /**
     * unit is cast to g55 first, so an argument of another type throws ClassCastException before
     * the state error.
     */
    public final Object k0(a60 constructorDescriptor, Object unit) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                g55 value = (g55)unit;
                throw new IllegalStateException("No constructors should appear here: " + constructorDescriptor);
            default:
                value = (g55)unit;
                throw new IllegalStateException("No constructors should appear here: " + constructorDescriptor);
        }
    }
}
