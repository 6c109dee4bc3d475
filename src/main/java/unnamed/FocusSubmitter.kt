package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to a no-argument method, as Kotlin compiles `receiver::method`; [kind] names
 * the method: 6 AppLoadingAnimation.onTreeFrameReady, 11 TreeNodeAdapter.submitFocusedText.
 */
class FocusSubmitter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            6 -> (boundReceiver as AppLoadingAnimation).onTreeFrameReady()
            else -> (boundReceiver as TreeNodeAdapter).submitFocusedText()
        }
        return Unit
    }
}
