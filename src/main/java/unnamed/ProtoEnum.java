package unnamed;

/** An enum of the relay protocol, numbered as Wire encodes it. */
public interface ProtoEnum extends com.squareup.wire.WireEnum {
}
