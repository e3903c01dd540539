/*
 * Subclasses supply the bind intent and the adapter. isSupported only checks that the service
 * package is installed, and readOaid returns null on any failure instead of throwing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the id from a vendor's bound service: binds with buildBindIntent, waits up to 3 s for the
 * binder and asks it through the adapter. Call it off the main thread.
 */
public abstract class ServiceIdSupplier<S> implements IdSupplier {
    public final String servicePackage;

    public ServiceIdSupplier(String servicePackage) {
        this.servicePackage = servicePackage;
    }

    public abstract ServiceBinder.Adapter<S, String> createAdapter();

    public abstract Intent buildBindIntent(Context context);

    @Override
    public boolean isSupported(Context context) {
        try {
            context.getPackageManager().getPackageInfo(servicePackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public Result readOaid(Context context) {
        // Capacity 1 with offer means the connection callback never blocks, and any binder after
        // the first is dropped.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            // A failed bind returns null at once; the finally block still unbinds.
            if (!context.bindService(buildBindIntent(context), connection, Context.BIND_AUTO_CREATE)) return null;
            IBinder binder = binders.poll(3, TimeUnit.SECONDS);
            if (binder == null) return null;
            ServiceBinder.Adapter<S, String> adapter = createAdapter();
            Result result = new Result();
            // Any exception from asInterface or query is caught below and turns into null.
            result.id = adapter.query(adapter.asInterface(binder));
            return result;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                // Unbinds on every path, including after a failed bind; errors from unbinding a
                // connection that was never registered are swallowed.
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }
}
