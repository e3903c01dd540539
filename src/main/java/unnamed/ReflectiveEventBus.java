/*
 * Dispatches events by calling a named public method on each registered object through reflection.
 * The bus is built with a fixed list of parameter types. register looks up the method by that
 * list, and dispatch checks the argument classes against it before invoking every listener in
 * registration order. The listener list is read and changed only while holding the bus monitor.
 * Dispatch works on a snapshot, so registering or unregistering during a dispatch affects only
 * later dispatches.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

public class ReflectiveEventBus {

    public Class[] paramTypes = null;

    public ReflectiveEventBus(Class[] types) {
        this.paramTypes = types;
    }

    /**
     * Builds a message listing expected and actual class names, each followed by a comma, then
     * always throws IllegalArgumentException.
     */
    public final void throwArgumentMismatch(Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append("error, expect is:(");
        for (int i = 0; i < paramTypes.length; i++) {
            sb.append(paramTypes[i].getName());
            sb.append(",");
        }

        sb.append("), but is:(");
        for (int i = 0; i < args.length; i++) {
            sb.append(args[i].getClass().getName());
            sb.append(",");
        }
        sb.append(")");

        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * With instance true, any subclass or implementing object matches. Otherwise the runtime class
     * must equal the declared type exactly, so an Integer fails against Number. A null argument
     * matches any type. A null type or argument list counts as empty.
     */
    public boolean matchArgs(Class[] types, Object[] args, boolean instance) {
        if (types == null) {
            return args == null || args.length == 0;
        }
        if (args == null) {
            return types.length == 0;
        }
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (instance) {
                if (args[i] != null && !types[i].isInstance(args[i])) {
                    return false;
                }
            } else {
                if (args[i] != null && types[i] != args[i].getClass()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Pairs a listener object with the method resolved for it at registration.
     */
    public class Subscription {
        public Method method = null;
        public Object target = null;

        public Subscription(Object binder, Method meth) {
            method = meth;
            target = binder;

            //此处检测对象无效情况
            binder.getClass();
        }
    }

    /**
     * Holds Subscription entries and is guarded by this bus's monitor.
     */
    public LinkedList listeners = new LinkedList();

    public final void invokeAll(Object... args) throws IllegalAccessException, InvocationTargetException {
        LinkedList lsts;
        synchronized (this) {
            // The copy is made under the lock so that invocation can run outside it.
            lsts = new LinkedList(listeners);
        }

        for (Iterator it = lsts.iterator(); it.hasNext(); ) {
            Subscription s = (Subscription) it.next();
            // An exception from one listener ends the loop, so later listeners are skipped for
            // this event.
            s.method.invoke(s.target, args);
        }
        lsts.clear();
    }

    public boolean register(Object binder, String method) {
        assert paramTypes != null;
        // Registration is keyed by object identity. A second register for the same object returns
        // true without resolving the method, even if a different method name is given.
        if (isRegistered(binder)) {
            return true;
        }

        Method meth = null;
        try {
            // getMethod finds only public methods, inherited ones included, whose parameter types
            // equal paramTypes exactly.
            meth = binder.getClass().getMethod(method, paramTypes);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }
        Subscription sub = new Subscription(binder, meth);

        synchronized (this) {
            listeners.add(sub);
        }

        return true;
    }

    public void unregister(Object binder) {
        synchronized (this) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                Subscription sub = (Subscription) it.next();
                if (sub == null) {
                    continue;
                }
                if (sub.target == binder) {
                    // Only the first subscription for the binder is removed. The loop breaks right
                    // after the list is modified directly, so the iterator is not advanced again.
                    listeners.remove(sub);
                    break;
                }
            }
        }
    }

    public void dispatch(Object... args) {

        // Uses exact class matching rather than instanceof matching.
        if (!matchArgs(paramTypes, args, false)) {
            throwArgumentMismatch(args);
        }

        // Reflection failures, including exceptions thrown by listeners, are only printed and
        // never reach the caller. An argument mismatch is thrown before this block, so it does
        // reach the caller.
        try {
            invokeAll(args);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public boolean isRegistered(Object binder) {
        synchronized (this) {
            for (Iterator it = listeners.iterator(); it.hasNext(); ) {
                Subscription s = (Subscription) it.next();

                if (s.target == binder) {
                    return true;
                }
            }
        }
        return false;
    }


}
