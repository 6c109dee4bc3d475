/*
 * Transaction scope that can branch into another transaction and exposes its snapshot and policy.
 */
package unnamed;

public interface Transaction extends TransactionScope {
	Transaction branch();

	Snapshot getSnapshot();

	Policy getPolicy();
}
