package unnamed;

/** The host's file service, which the file APIs require. */
public interface ServiceLookup extends NullableService {
}
