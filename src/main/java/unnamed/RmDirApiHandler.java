/*
 * Gives the rmdir handler base the API name "rmdir"; all other behaviour comes from that base
 * class.
 */
package unnamed;

/** The mini-app API rmdir. */
public class RmDirApiHandler extends RmDirApiHandlerBase {
    public RmDirApiHandler(ApiContext context, EventSession eventSession) {
        super(context, eventSession);
    }

    @Override
    public String getApiName() {
        return "rmdir";
    }
}
