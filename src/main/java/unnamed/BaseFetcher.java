package unnamed;

/** Fetches the bytes of a request's uri and hands them to the callback. */
public abstract class BaseFetcher {
    public abstract void fetch(FetchRequest request, Fetch.Callback callback);
}
