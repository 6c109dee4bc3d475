/*
 * Abstract content base type whose serialization goes through ContentSerializer.
 */
package unnamed;

@SerializedWith(with = ContentSerializer.class)
public abstract class Content {

    public static final ContentCompanion Companion = new ContentCompanion();
}
