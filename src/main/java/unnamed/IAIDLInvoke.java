/*
 * Binder interface that sends one DataBuffer to the remote side together with a callback; it can
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface IAIDLInvoke extends IInterface {
    void sendBuffer(DataBuffer dataBuffer, IAIDLCallback callback) throws RemoteException;
}
