package unnamed;

public final class ViewLifecycleOwner {
    public LifecycleRegistry lifecycleRegistry;

    public void initialize() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }
    }
}
