/*
 * Encoder that writes a single value into a ValueEncoderContext: kind 0 adds it as a String, and
 * every other kind adds it as a Boolean.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class PrimitiveWriter implements ValueEncoder {
	public final int kind;

	public PrimitiveWriter(int i) {
		this.kind = i;
	}

	@Override
	public void encode(Object obj, Object obj2) throws IOException {
		int i = this.kind;
		// A value of the wrong type for the kind fails with ClassCastException.
		switch (i) {
			case 0:
				String str = (String) obj;
				ValueEncoderContext context = (ValueEncoderContext) obj2;
				context.add(str);
				return;
			default:
				Boolean bool = (Boolean) obj;
				ValueEncoderContext context2 = (ValueEncoderContext) obj2;
				context2.add(bool);
				return;
		}
	}
}
