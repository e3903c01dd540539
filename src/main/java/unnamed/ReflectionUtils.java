package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {
    /** Whether obj's class, a superclass or an interface of them is named className. */
    public static boolean isInstanceOf(Object obj, String className) {
        return obj != null && isA(obj.getClass(), className);
    }

    static boolean isA(Class<?> k, String className) {
        for (; k != null; k = k.getSuperclass()) {
            if (k.getName().equals(className)) return true;
            for (Class<?> i : k.getInterfaces()) if (isA(i, className)) return true;
        }
        return false;
    }

    /** The first field of className (or its superclasses) whose type is typeName, or null. */
    public static Field findFieldByType(String className, String typeName) {
        try {
            for (Class<?> k = Class.forName(className); k != null; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) if (isA(f.getType(), typeName)) return f;
            }
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }
}
