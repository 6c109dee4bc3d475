/*
 * Pairs fixed zv2 settings with a public handshake field that starts null and can be reassigned.
 */
package unnamed;

public final class ConnectionHolder {

    public s7 handshake;
    public final zv2 settings;

    public ConnectionHolder(zv2 settings) {
        super();
        this.handshake = null;
        this.settings = settings;
    }
}
