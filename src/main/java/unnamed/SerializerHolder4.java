/*
 * Holds one md2 serializer in a final field.
 */
package unnamed;

public final class SerializerHolder4 {
    public final md2 serializer;


    public SerializerHolder4(md2 serializer) {
        super();
        this.serializer = serializer;
    }
}
