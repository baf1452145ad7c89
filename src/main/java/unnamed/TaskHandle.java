package unnamed;

/** The handle of a running font request, which a kind-3 SecureSessionHelper holds. */
public final class TaskHandle {
}
