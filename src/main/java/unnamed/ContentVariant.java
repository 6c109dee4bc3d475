/*
 * Abstract content subtype serialized through ContentVariantSerializer. Subclasses supply isEmpty
 * and describe, and toString returns whatever describe yields.
 */
package unnamed;

@SerializedWith(with = ContentVariantSerializer.class)
public abstract class ContentVariant extends Content {

    public static final ContentVariantCompanion Companion = new ContentVariantCompanion();

    public abstract boolean isEmpty();

    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
