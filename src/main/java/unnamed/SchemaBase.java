/*
 * Abstract SchemaUtil subclass that adds no members of its own.
 */
package unnamed;

public abstract class SchemaBase extends SchemaUtil {}
