/*
 * Singleton visibility kind named private_to_this; its label prints as private followed by an
 * inline comment marker.
 */
package unnamed;

public final class PrivateVisibility extends VisibilityKind {
    public static final PrivateVisibility PRIVATE_TO_THIS = new PrivateVisibility("private_to_this", false);

    public PrivateVisibility(String str, boolean z) {
        super(str, z);
    }

    @Override
    public final String getLabel() {
        return "private/*private to this*/";
    }
}
