/*
 * Shared codec instances, where the nullable codec wraps the null codec.
 */
package unnamed;

public abstract class CodecConstants {
    public static final Codec defaultCodec = Codecs.create();
    public static final Codec nullCodec = Codecs.create();
    public static final Codec nullableCodec = Codecs.nullable(nullCodec);
}
