package unnamed;

/** A class that enableRecreation names for recreation; it needs its no-argument constructor. */
public class RecreationTarget {
}
