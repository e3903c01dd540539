package unnamed;

/** A host service an API checks for before it uses it. */
public interface NullableService {
}
