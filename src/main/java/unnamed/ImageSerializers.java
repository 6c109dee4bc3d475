/*
 * Supplies the serializer for image content by returning the ImageContentSerializer singleton.
 */
package unnamed;

public final class ImageSerializers {

    public final ValueSerializer serializer() {
        return ImageContentSerializer.INSTANCE;
    }
}
