/*
 * Binder callback object that holds a callback and an integer callback type and registers itself
 * under the identity-credential callbacks interface descriptor.
 */
package unnamed;

import android.os.IInterface;

public final class IdentityCredentialCallbacksStub extends xh5 implements IInterface {
    public final int callbackType;
    public final kr4 callback;

    public IdentityCredentialCallbacksStub(kr4 callback, int callbackType) {
        super();
        this.callbackType = callbackType;
        this.callback = callback;
        attachInterface(this, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks");
    }
}
