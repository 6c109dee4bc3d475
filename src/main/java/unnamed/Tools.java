/*
 * Serializable value holding one optional FunctionCall. The constructor uses a presence mask,
 * equals compares only the call, and toString shows it.
 */
package unnamed;

@Serialized
public final class Tools {
  public static final ToolsCompanion Companion = new ToolsCompanion();

  public final FunctionCall call;

  // Bit 0 of the mask is set when call was supplied.
  public Tools(int mask, FunctionCall call) {
    // With mask 0 the call stays null even if a non-null call is passed, whereas mask 1 keeps it.
    if ((mask & 1) == 0) {
      this.call = null;
      return;
    }
    this.call = call;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Tools)) {
      return false;
    }
    Tools other = (Tools) o;
    if (!ObjectsUtil.areEqual(this.call, other.call)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // A missing call hashes to 0, and otherwise only the call's content feeds the hash.
    FunctionCall call = this.call;
    if (call == null) {
      return 0;
    }
    return call.content.hashCode();
  }

  @Override
  public final String toString() {
    return "Tools(call=" + this.call + ")";
  }
}
