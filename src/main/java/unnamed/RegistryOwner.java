/*
 * Anything that exposes a LifecycleRegistry; StateRegistryCore checks its state before attaching.
 */
package unnamed;

public interface RegistryOwner {
    LifecycleRegistry getLifecycle();
}
