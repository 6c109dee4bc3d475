/*
 * Interface for a type that exposes a descriptor object through one getter.
 */
package unnamed;

public interface DescriptorHolder extends ld2 {
    sc2 getDescriptor();
}
