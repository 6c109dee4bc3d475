/*
 * The type that Session.getOwner returns; it declares no members.
 */
package unnamed;

public interface SessionOwner {
}
