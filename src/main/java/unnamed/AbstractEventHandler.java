/*
 * Parses a request's parameters into an EventParams holder, then either reports the parse error or
 * passes the parsed values to the subclass's handleEvent. The required strings are "tag" and
 * "label". The optional "value", "ext_value" and "ext_json" end up null when they are absent or of
 * another type.
 */
package unnamed;

import org.json.JSONObject;

public abstract class AbstractEventHandler extends BaseEventHandler {

    public AbstractEventHandler(ApiContext context, EventSession channel) {
        super(context, channel);
    }

    public abstract void handleEvent(EventParams params, EventRequest request);

    @Override
    public final void dispatch(EventRequest request) {
        EventParams params = new EventParams(request);
        if (params.error != null) {
            reportError(params.error);
            return;
        }

        handleEvent(params, request);
    }

    public final class EventParams {
        public final String tag;
        public final String label;
        public final Number value;
        public final Number extValue;
        public final JSONObject extJson;
        /**
         * Left null on success; when both tag and label fail, the label error wins because it is
         * assigned second.
         */
        public ErrorResult error;

        public EventParams(EventRequest request) {
            String action = request.getAction();

            Object value = request.getParam("tag", String.class);
            if (value instanceof String) {
                tag = (String) value;
            } else {
                // A null from getParam counts as missing; any other non-String value counts as the
                // wrong type.
                error = (value == null) ? ErrorFactory.INSTANCE.missingParam(action, "tag") :
                        ErrorFactory.INSTANCE.wrongType(action, "tag", "String");
                tag =null;
            }

            value = request.getParam("label", String.class);
            if (value instanceof String) {
                label = (String) value;
            } else {
                error = (value == null) ? ErrorFactory.INSTANCE.missingParam(action, "label") :
                        ErrorFactory.INSTANCE.wrongType(action, "label", "String");
                label =null;
            }

            value = request.getParam("value", Number.class);
            // Optional values never set error.
            this.value = (value instanceof Number) ? (Number) value : null;

            value = request.getParam("ext_value", Number.class);
            this.extValue = (value instanceof Number) ? (Number) value : null;

            value = request.getParam("ext_json", JSONObject.class);
            this.extJson = (value instanceof JSONObject) ? (JSONObject) value : null;
        }
    }
}
