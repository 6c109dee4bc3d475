/*
 * Combines the javax.inject Provider contract with ValueProvider in one type.
 */
package unnamed;

public interface ComponentLifecycle extends javax.inject.Provider, ValueProvider {}
