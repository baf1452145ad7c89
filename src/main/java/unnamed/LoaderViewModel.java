/*
 * Owns one LoaderStore; FACTORY builds a fresh LoaderViewModel on every get.
 */
package unnamed;

import java.util.function.Supplier;

public final class LoaderViewModel {
    public static final Supplier FACTORY = LoaderViewModel::new;
    public final LoaderStore loaders = new LoaderStore();
}
