/*
 * Decorates another TransformationMethod. Displayed text is first transformed by the delegate,
 * then run through EmojiCompat once EmojiCompat has loaded, while focus changes are only
 * forwarded.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
	public final TransformationMethod delegate;

	public EmojiTransformationMethod(TransformationMethod transformationMethod) {
		this.delegate = transformationMethod;
	}

	@Override
	public CharSequence getTransformation(CharSequence charSequence, View view) {
		// Editor previews get the raw text back, skipping both the delegate and emoji processing.
		if (view.isInEditMode()) {
			return charSequence;
		}
		TransformationMethod transformationMethod = this.delegate;
		if (transformationMethod != null) {
			charSequence = transformationMethod.getTransformation(charSequence, view);
		}
		// 1 is the loaded state
		if (charSequence != null && EmojiCompat.get().getLoadState() == 1) {
			return EmojiCompat.get().process(charSequence, 0, charSequence.length());
		}
		// Reached for null text or while EmojiCompat has not finished loading; in both cases the
		// delegate's output is returned unprocessed.
		return charSequence;
	}

	@Override
	public void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
		// With a null delegate, focus changes are a no-op.
		TransformationMethod method = this.delegate;
		if (method != null) {
			method.onFocusChanged(view, charSequence, z, i, rect);
		}
	}
}
