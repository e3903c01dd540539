/*
 * Binder interface with no methods of its own; IAIDLInvoke.sendBuffer takes it as the callback.
 */
package unnamed;

import android.os.IInterface;

public interface IAIDLCallback extends IInterface {
}
