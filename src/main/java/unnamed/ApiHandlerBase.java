package unnamed;

/** A mini-app API: handles one call's parameters and answers with its result. */
public abstract class ApiHandlerBase {
    private final ApiContext context;
    public final EventSession eventSession;

    public ApiHandlerBase(ApiContext context, EventSession eventSession) {
        this.context = context;
        this.eventSession = eventSession;
    }

    public ApiContext getContext() {
        return context;
    }

    public abstract String getApiName();

    public abstract ApiResult handle(ApiParamSource paramSource);
}
