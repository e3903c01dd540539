/*
 * Lets a coordinator allow or deny a Glide request's image set, status notice or cleared notice.
 */
package unnamed;

import com.bumptech.glide.request.Request;

public interface RequestCoordinator {

    boolean canSetImage(Request request);

    boolean canNotifyStatusChanged(Request request);

    boolean canNotifyCleared(Request request);
}
