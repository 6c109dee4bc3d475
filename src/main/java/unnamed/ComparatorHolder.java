package unnamed;

import java.util.Comparator;
import java.util.Objects;

public abstract class ComparatorHolder {
  public static final Comparator comparator;

  public ComparatorHolder() {
  }

  static {
    // Prefer the nested UnsafeComparator enum when it can be loaded, else fall back
    String name = ComparatorHolder.class.getName().concat("$UnsafeComparator");
    Comparator chosen;
    try {
      Object[] enumConstants = Class.forName(name).getEnumConstants();
      Objects.requireNonNull(enumConstants);
      // A failed lookup, a non-enum class (null constants) or an empty constant array all end in
      // the fallback.
      chosen = (Comparator) enumConstants[0];
    } catch (Throwable e) {
      chosen = FallbackComparator.INSTANCE;
    }
    comparator = chosen;
  }
}
