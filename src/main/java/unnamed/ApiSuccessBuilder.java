package unnamed;

import org.json.JSONObject;

public class ApiSuccessBuilder {
    /** The ok result of the handler's API (this one carries no data). */
    public static ApiResult buildSuccess(ApiHandlerBase handler, JSONObject data, int flag, String extra) {
        return new ApiResult(handler.getApiName(), null, 0);
    }
}
