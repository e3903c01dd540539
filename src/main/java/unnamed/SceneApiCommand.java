package unnamed;

/** An API call that acts on the current scene's interaction bar, if the scene has one. */
public abstract class SceneApiCommand extends ApiCommand {
    public static InteractionBarHost currentHost;

    public SceneApiCommand(String data, int operateId, ReportSink reportSink) {
        super(data, operateId, reportSink);
    }

    public InteractionBarHost getInteractionBarHost() {
        return currentHost;
    }
}
