/*
 * A view over a range of another ImmutableSequence that maps each index i to delegate index i +
 * offset without copying elements. Reads, array bounds and nested sublists all translate through
 * offset. A nested sublist is requested from the delegate directly, so views never stack.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableSequence {
	public final transient int offset;
	public final transient int size;
	public final ImmutableSequence delegate;

	public ImmutableSubList(ImmutableSequence delegate, int offset, int size) {
		super(0);
		this.delegate = delegate;
		this.offset = offset;
		this.size = size;
	}

	@Override
	public final Object[] internalArray() {
		return this.delegate.internalArray();
	}

	@Override
	public final Object get(int index) {
		IndexChecks.checkElementIndex(index, this.size);
		return this.delegate.get(index + this.offset);
	}

	@Override
	public final int internalArrayStart() {
		return this.delegate.internalArrayStart() + this.offset;
	}

	@Override
	public final int internalArrayEnd() {
		// Start plus size; e.g. delegate start 2, offset 3, size 4 gives the backing slots 5 up to
		// 9, exclusive.
		return this.delegate.internalArrayStart() + this.offset + this.size;
	}

	@Override
	public final ImmutableSequence subList(int fromIndex, int toIndex) {
		IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.size);
		int offset = this.offset;
		// Example: offset 3 and subList(1, 2) asks the delegate for 4 to 5, after checking against
		// this view's size.
		return this.delegate.subList(fromIndex + offset, toIndex + offset);
	}

	@Override
	public final int size() {
		return this.size;
	}
}
