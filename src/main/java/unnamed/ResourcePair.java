/*
 * Immutable holder pairing a resource handle with its state.
 */
package unnamed;

public final class ResourcePair {
    public final ResourceHandle first;
    public final ResourceState second;

    public ResourcePair(ResourceHandle first, ResourceState second) {
        this.first = first;
        this.second = second;
    }
}
