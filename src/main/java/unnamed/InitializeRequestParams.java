/*
 * Holds the parameters of an initialize request as a serializable value: protocol version,
 * capabilities, client info and optional metadata. The constructor receives a bit mask recording
 * which fields were read. The three required fields must all be present. meta is kept only when
 * its own bit is set and is otherwise null. equals, hashCode and toString each handle a null meta
 * on its own.
 */
package unnamed;

import kotlinx.serialization.Serializable;

@Serializable
public final class InitializeRequestParams {
  public static final InitializeRequestParamsCompanion Companion = new InitializeRequestParamsCompanion();
  public final String protocolVersion;
  public final Capabilities capabilities;
  public final ClientInfo clientInfo;
  public final Metadata meta;

  public InitializeRequestParams(int seen, String protocolVersion, Capabilities capabilities,
      ClientInfo clientInfo, Metadata meta) {
    // The low three bits must all be set. For example, seen = 5 gives 5 & 7 = 5, so the
    // missing-field check is raised, while seen = 15 passes and also keeps meta.
    if (7 != (seen & 7)) {
      Checks.throwMissingField(seen, 7, InitializeRequestParamsSerializer.INSTANCE.d());
      throw null;
    }

    this.protocolVersion = protocolVersion;
    this.capabilities = capabilities;
    this.clientInfo = clientInfo;
    // Bit 8 decides whether meta was supplied. With seen = 7, any meta passed in is dropped and
    // the field becomes null.
    if ((seen & 8) == 0) {
      this.meta = null;
    } else {
      this.meta = meta;
    }
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InitializeRequestParams)) return false;
    InitializeRequestParams that = (InitializeRequestParams) other;
    if (!ObjectsUtil.equal(this.protocolVersion, that.protocolVersion)) return false;
    if (!ObjectsUtil.equal(this.capabilities, that.capabilities)) return false;
    if (!ObjectsUtil.equal(this.clientInfo, that.clientInfo)) return false;
    Metadata meta2 = that.meta;
    boolean metaEqual;
    if (meta == null) {
      metaEqual = meta2 == null;
    } else if (meta2 != null) {
      metaEqual = meta.equals(meta2);
    } else {
      metaEqual = false;
    }
    if (!metaEqual) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = protocolVersion.hashCode();
    result = 31 * result + capabilities.hashCode();
    result = 31 * result + clientInfo.hashCode();
    // A null meta hashes to 0. Otherwise the hash comes from meta's value field rather than from
    // meta.hashCode().
    result = 31 * result + (meta == null ? 0 : meta.value.hashCode());
    return result;
  }

  @Override
  public String toString() {
    Metadata meta = this.meta;
    return "InitializeRequestParams("
        + "protocolVersion="
        + protocolVersion
        + ", capabilities="
        + capabilities
        + ", clientInfo="
        + clientInfo
        + ", meta="
        + (meta == null ? "null" : MetadataStrings.format(meta))
        + ')';
  }
}
