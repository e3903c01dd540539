package unnamed;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * The accessible method of the named class, or null when the class or method is missing.
     */
    public static Method getMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            return null;
        }
    }
}
