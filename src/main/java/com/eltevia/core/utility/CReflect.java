/*
 * Finds protocol classes by name and reads their static fields. A failed lookup throws a
 * RuntimeException, which the network callers catch.
 */
package com.eltevia.core.utility;

import java.lang.reflect.Field;

/**
 * Every checked reflection exception is rethrown unchecked with its cause, so callers handle a
 * single exception type.
 */
public final class CReflect {

    private CReflect() {
    }

    public static Class<?> findClassForName(String className) {
        try {
            // Class.forName also initialises the class, running its static initialisers on the
            // first lookup.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("class not found: " + className, e);
        }
    }

    /** Looks for the field in the class and then in its superclasses. */
    public static Field findFieldForName(Class<?> cls, String fieldName) {
        // The walk goes from cls up to Object. A field in both a class and its superclass is found
        // in the subclass first, and interfaces are not searched.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                // Access is opened so private and protected static fields can be read by the
                // getters below.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // try the superclass
            }
        }
        throw new RuntimeException("field not found: " + fieldName + " in " + cls);
    }

    /** Value of a static field. */
    public static Object getObjectFromField(Field field) {
        try {
            // The null receiver reads a static field; an instance field makes get throw
            // NullPointerException, which is not caught here.
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getIntFromField(Field field) {
        try {
            return field.getInt(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean getBooleanfromField(Field field) {
        try {
            return field.getBoolean(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object createInstance(Class<?> cls) {
        try {
            // Needs a no-argument constructor. Its absence, or an exception the constructor throws
            // (as InvocationTargetException), becomes the RuntimeException.
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot create " + cls, e);
        }
    }
}
