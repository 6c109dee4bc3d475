/*
 * Lists message directions with the numeric values 0, 1 and 2, which getValue returns. The static
 * block pairs the enum's class with DIRECTION_UNSPECIFIED in a descriptor.
 */
package unnamed;

public enum Direction implements ProtoEnum {
  DIRECTION_UNSPECIFIED(0),

  REQUEST(1),

  RESPONSE(2);

  public static final HistoryUtils internalValueMap = new HistoryUtils(19);


  public static final EnumDescriptor DESCRIPTOR;
  public final int number;

  Direction(int number) {

    this.number = number;
  }

  @Override
  public int getValue() {
    return this.number;
  }

  static {
    KClass kClass = Reflection.factory.b(Direction.class);
    DESCRIPTOR = new EnumDescriptor(kClass, DIRECTION_UNSPECIFIED);
  }
}
