package app.ui.composables;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches library members that javac cannot name. Kotlin gives a function with inline-class
 * parameters (Color, Dp, TextUnit) a mangled JVM name such as TextKt "Text--4IGK_g", and a
 * constructor's default arguments a synthetic constructor; the Kotlin code these files were
 * compiled from calls exactly these members, so they are called here by their JVM names.
 */
public final class MangledMembers {
    private MangledMembers() {
    }

    /** Calls the static method owner.name whose parameters take args (same count, first argument's type). */
    public static Object invokeStatic(Class<?> owner, String name, Object... args) {
        for (Method method : owner.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == args.length
                    && (args.length == 0 || args[0] == null || types[0].isPrimitive() || types[0].isInstance(args[0]))) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new NoSuchMethodError(owner.getName() + "." + name + " with " + args.length + " parameters");
    }

    /** Builds type through its constructor with these parameter types (synthetic ones included). */
    public static <T> T construct(Class<T> type, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RuntimeException rethrow(Throwable cause) {
        if (cause instanceof RuntimeException) return (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        return new IllegalStateException(cause);
    }
}
