/*
 * Zero-argument property reference whose reflected form and getter go through Reflection.factory,
 * while get picks its value by kind.
 */
package unnamed;

public final class PropertyReference extends PropertyReference0 implements KProperty0 {
	public final int kind;

	public PropertyReference(int receiverRequired, int kind, Class owner, Object receiver, String name, String signature) {
		super(receiver, owner, name, signature, receiverRequired);
		this.kind = kind;
	}

	@Override
	public ReflectedCallable computeReflected() {
		return Reflection.factory.property0(this);
	}

	@Override
	public ComponentLifecycle getGetter() {
		return ((KProperty0) getReflected()).getGetter();
	}

	@Override
	public Object invoke() {
		// invoke and get always return the same result.
		return get();
	}

	@Override
	public Object get() {
		Object obj = this.receiver;
		int i = this.kind;
		// Kinds 0 and 1 both read the value field of a ReferenceTarget receiver; any other kind
		// returns the receiver's simple class name.
		switch (i) {
			case 0:
				return ((ReferenceTarget) obj).value;
			case 1:
				return ((ReferenceTarget) obj).value;
			default:
				return obj.getClass().getSimpleName();
		}
	}
}
