/*
 * Supplies the serializer for audio content by returning the AudioContentSerializer singleton.
 */
package unnamed;

public final class AudioSerializers {

    public final ValueSerializer serializer() {
        return AudioContentSerializer.INSTANCE;
    }
}
