/*
 * Access point to a context, the current activity, and service components looked up by their
 * class.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ComponentProvider {

    Context getContext();

    /**
     * @param compClass 指定组件类类型
     */
    <T extends ServiceComponent<?>> T getComponent(Class<T> compClass);

    Activity getCurrentActivity();
}
