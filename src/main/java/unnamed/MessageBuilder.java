/*
 * Builder that collects three repeated lists and two message-valued fields, then produces an lm3
 * message. In bitField, bits 1, 2 and 4 mark lists the builder owns as mutable copies, and bits 8
 * and 16 mark values that were set. buildPartial freezes owned lists and maps the set bits to the
 * message's bits 1 and 2. mergeFromMessage shares a source list when the local one is empty,
 * copies before appending otherwise, and merges set values field by field. parseMergeFrom parses
 * input into a new message and merges it; on failure it first merges any partly read message.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageBuilder extends MessageBuilderBase {
	public int bitField;
	public List firstList;
	public List secondList;
	public List thirdList;
	public PrimaryValue firstValue;
	public SecondaryValue secondValue;

	/**
	 * Each list starts as the shared empty list with its owned bit clear, so the first merge can
	 * adopt a source list without copying.
	 */
	public static MessageBuilder create() {
		MessageBuilder builder = new MessageBuilder();
		List empty = Collections.emptyList();
		builder.firstList = empty;
		builder.secondList = empty;
		builder.thirdList = empty;
		builder.firstValue = PrimaryValue.DEFAULT_INSTANCE;
		builder.secondValue = SecondaryValue.DEFAULT_INSTANCE;
		return builder;
	}

	@Override
	public final BuiltMessage build() {
		lm3 result = this.buildPartial();
		if (result.isInitialized()) {
			return result;
		} else {
			throw new UninitializedException();
		}
	}

	public final lm3 buildPartial() {
		lm3 result = new lm3(this);
		int from_bitField = this.bitField;
		// Bit 1 means firstList is an ArrayList this builder owns. It is wrapped read-only and the
		// bit cleared, so a later append copies it again rather than changing the built message's
		// list.
		boolean bsq = (from_bitField & 1) == 1;
		if (bsq) {
			this.firstList = Collections.unmodifiableList(this.firstList);
			this.bitField = this.bitField & -2;
		}
		result.firstList = this.firstList;
		bsq = (this.bitField & 2) == 2;
		if (bsq) {
			this.secondList = Collections.unmodifiableList(this.secondList);
			this.bitField = this.bitField & -3;
		}
		result.secondList = this.secondList;
		bsq = (this.bitField & 4) == 4;
		if (bsq) {
			this.thirdList = Collections.unmodifiableList(this.thirdList);
			this.bitField = this.bitField & -5;
		}
		result.thirdList = this.thirdList;
		// Builder bits 8 and 16 become message bits 1 and 2; e.g. from_bitField 24 gives
		// to_bitField 3.
		int to_bitField = (from_bitField & 8) == 8 ? 1 : 0;
		result.firstValue = this.firstValue;
		if ((from_bitField & 16) == 16) {
			to_bitField |= 2;
		}
		result.secondValue = this.secondValue;
		result.bitField = to_bitField;
		return result;
	}

	@Override
	public final Object clone() {
		// Building a partial message also freezes this builder's owned lists, so neither the copy
		// nor this builder shares a list the other can mutate.
		MessageBuilder copy = create();
		copy.mergeFromMessage(this.buildPartial());
		return copy;
	}

	@Override
	public final BuilderContract mergeFrom(MessageContract other) {
		this.mergeFromMessage((lm3)other);
		return this;
	}

	public final void mergeFromMessage(lm3 other) {
		// Merging the default instance returns at once, skipping extensions and unknown fields.
		if (other == lm3.DEFAULT_INSTANCE) {
			return;
		}

		if (!other.firstList.isEmpty()) {
			// Adopts the source list by reference with the owned bit clear, so a later append
			// copies it first instead of changing other's list.
			if (this.firstList.isEmpty()) {
				this.firstList = other.firstList;
				this.bitField &= -2;
			} else {
				boolean bsq = (this.bitField & 1) == 1;
				if (!bsq) {
					this.firstList = new ArrayList(this.firstList);
					this.bitField |= 1;
				}
				this.firstList.addAll(other.firstList);
			}
		}

		if (!other.secondList.isEmpty()) {
			if (this.secondList.isEmpty()) {
				this.secondList = other.secondList;
				this.bitField = this.bitField & -3;
			} else {
				boolean bsq = (this.bitField & 2) == 2;
				if (!bsq) {
					this.secondList = new ArrayList(this.secondList);
					this.bitField |= 2;
				}
				this.secondList.addAll(other.secondList);
			}
		}

		if (!other.thirdList.isEmpty()) {
			if (this.thirdList.isEmpty()) {
				this.thirdList = other.thirdList;
				this.bitField = this.bitField & -5;
			} else {
				boolean bsq = (this.bitField & 4) == 4;
				if (!bsq) {
					this.thirdList = new ArrayList(this.thirdList);
					this.bitField |= 4;
				}
				this.thirdList.addAll(other.thirdList);
			}
		}

		if ((other.bitField & 1) == 1) {
			PrimaryValue value = other.firstValue;
			// A value already set and not the default is merged with the incoming one; otherwise
			// the incoming value replaces it.
			if ((this.bitField & 8) == 8 && this.firstValue != PrimaryValue.DEFAULT_INSTANCE) {
				PrimaryValueBuilder merged = PrimaryValue.newBuilder(this.firstValue);
				merged.mergeFrom(value);
				this.firstValue = merged.buildPartial();
			} else {
				this.firstValue = value;
			}
			this.bitField |= 8;
		}

		if ((other.bitField & 2) == 2) {
			SecondaryValue value = other.secondValue;
			if ((this.bitField & 16) == 16 && this.secondValue != SecondaryValue.DEFAULT_INSTANCE) {
				SecondaryValueBuilder merged = new SecondaryValueBuilder(2);
				merged.items = Collections.emptyList();
				merged.mergeFrom(this.secondValue);
				merged.mergeFrom(value);
				this.secondValue = merged.buildPartial();
			} else {
				this.secondValue = value;
			}
			this.bitField |= 16;
		}

		this.mergeExtensionFields(other);
		// The source's unknown fields are appended after the local ones.
		this.unknownFields = this.unknownFields.concat(other.unknownFields);
	}

	@Override
	public final BuilderContract parseMergeFrom(CodedInput input, ExtensionRegistryRef extensionRegistry) {
		try {
			lm3 unfinished = null;
			lm3 parsed;
			try {
				try {
					if (false) {
						throw (InvalidMessageException) null;
					}
					lm3.PARSER.getClass();
					parsed = new lm3(input, extensionRegistry);
				} catch (InvalidMessageException e) {
					// A parse failure carries the partly read message, which is merged below
					// before the exception is rethrown.
					unfinished = (lm3) e.unfinishedMessage;
					throw e;
				}
			} catch (Throwable e) {
				// Keep whatever was read before the failure
				if (unfinished != null) {
					this.mergeFromMessage(unfinished);
				}
				throw e;
			}
			this.mergeFromMessage(parsed);
			return this;
		} catch (Throwable e) {
			// Rethrows any failure, checked ones included, without wrapping it.
			throw sneakyThrow(e);
		}
	}

	/**
	 * The generic cast lets any Throwable be thrown without a throws clause for it; the
	 * RuntimeException return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
