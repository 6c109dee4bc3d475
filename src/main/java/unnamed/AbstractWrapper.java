/*
 * Abstract subtype of OptionalValue that adds nothing beyond a no-argument constructor.
 */
package unnamed;

public abstract class AbstractWrapper extends OptionalValue {

  public AbstractWrapper() {
    super();
  }
}
