/*
 * Holds a final ym key and xb4 channel; toString prints fixed text without either value.
 */
package unnamed;

public final class DeviceSession {

    public final ym key;

    public final xb4 channel;

    public String toString() {
        return "DeviceSession([redacted])";
    }

    public DeviceSession(ym key, xb4 channel) {
        super();
        this.key = key;
        this.channel = channel;
    }
}
