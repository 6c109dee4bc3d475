package unnamed;

public final class ProtocolVersion {
    public final String protocol;
    public final int major;
    public final int minor;

    public ProtocolVersion(int major, int minor, String protocol) {
        super();
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    public String toString() {
        StringBuilder result = new StringBuilder(protocol).append('/').append(major).append('.').append(minor);
        return result.toString();
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion otherVersion = (ProtocolVersion) other;
        if (protocol.equals(otherVersion.protocol) && major == otherVersion.major && minor == otherVersion.minor) {
            return true;
        } else {
            return false;
        }
    }


    public int hashCode() {
        int result = protocol.hashCode();
        result = 31 * result + major;
        result = 31 * result + minor;
        return result;
    }
    public static final ProtocolVersion HTTP_3_0 = new ProtocolVersion(
        (int) '\u0003', 0, "HTTP");
    public static final ProtocolVersion HTTP_2_0 = new ProtocolVersion(
        (int) '\u0002', 0, "HTTP");
    /**
     * The HTTP 1.1 version.
     */
    public static final ProtocolVersion HTTP_1_1 = new ProtocolVersion(
        (int) '\u0001', (int) '\u0001', "HTTP");

    /**
     * The HTTP 1.0 version.
     */
    public static final ProtocolVersion HTTP_1_0 = new ProtocolVersion(
        (int) '\u0001', 0, "HTTP");
}
