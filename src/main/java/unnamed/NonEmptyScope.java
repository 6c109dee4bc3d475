/*
 * Lazy scope whose isEmpty always reports false; storage is null-checked after construction.
 */
package unnamed;

public final class NonEmptyScope extends LazyScopeBase {

	public NonEmptyScope(ScopeStorage storage, ValueProvider valueProvider) {
		super(storage, valueProvider);
		storage.getClass();
	}

	@Override
	public boolean isEmpty() {
		return false;
	}
}
