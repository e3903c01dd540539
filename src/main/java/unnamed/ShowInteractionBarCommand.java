/*
 * Implements the showInteractionBar API for the current scene. It fails when there is no host or
 * bottom bar, or when the bar is already shown. Otherwise it shows the bar and reports success.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 显示互动条
 */
public class ShowInteractionBarCommand extends SceneApiCommand {

    public ShowInteractionBarCommand(String data, int operateId, @NonNull ReportSink reportSink) {
        super(data, operateId, reportSink);
    }

    @Override
    public String getApiName() {
        return "showInteractionBar";
    }

    @Override
    public void execute() {
        InteractionBarHost interactionBar = getInteractionBarHost();
        if (interactionBar == null) {
            callbackFail("interaction bar is not available in this scene");
            return;
        }
        // A host without a bottom bar gets the same failure message as a missing host.
        if (interactionBar.getBottomBar() == null) {
            callbackFail("interaction bar is not available in this scene");
            return;
        }

        // A second show request is reported as a failure rather than succeeding silently.
        if (interactionBar.isInteractionBarShown()) {
            callbackFail("interaction bar has already been shown");
            return;
        }

        interactionBar.showInteractionBar();
        callbackOk();
    }
}
