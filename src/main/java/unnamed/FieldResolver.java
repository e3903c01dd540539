package unnamed;

import java.lang.reflect.Field;

public class FieldResolver {
    /** The value of obj's first field whose type is typeName, or null. */
    public static Object getFieldValueByType(Object obj, String typeName) throws IllegalAccessException {
        if (obj == null) return null;
        Field f = ReflectionUtils.findFieldByType(obj.getClass().getName(), typeName);
        if (f == null) return null;
        f.setAccessible(true);
        return f.get(obj);
    }
}
