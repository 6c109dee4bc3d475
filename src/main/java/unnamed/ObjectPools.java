/*
 * Holds seven static instances, each created once when the class loads with the constructor
 * argument shown; the abstract class has no other members.
 */
package unnamed;

public abstract class ObjectPools {
    public static final w54 firstPool = new w54(4);

    public static final m64 secondPool = new m64(4);

    public static final o24 thirdPool = new o24();

    public static final n34 fourthPool = new n34(5);

    public static final g54 fifthPool = new g54(5);

    public static final u54 sixthPool = new u54(5);

    public static final v54 seventhPool = new v54(5);
}
