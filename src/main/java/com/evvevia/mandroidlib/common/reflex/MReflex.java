/*
 * Reflection helpers. getClassFieldsInfo reads a named instance field from an object, or finds
 * which of its members has that field. newGenericInstance creates the class named by a type
 * argument in the owner's class hierarchy. Private fields are read by making them accessible.
 */
package com.evvevia.mandroidlib.common.reflex;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 反射工具
 */
public class MReflex {

    private MReflex() {
    }

    /**
     * 查找对象(含父类)名为 fieldName 的字段。
     * 找不到时, 在对象的成员里再找一层, 返回拥有该字段的成员对象。
     */
    public static MReflexInfo getClassFieldsInfo(Object object, String fieldName) {
        if (object == null || fieldName == null) {
            return new MReflexInfo(false, null);
        }
        // findField skips static fields; the first matching instance field found walking up toward
        // Object is used.
        Field field = findField(object.getClass(), fieldName);
        if (field != null) {
            return new MReflexInfo(true, readField(field, object));
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field member : c.getDeclaredFields()) {
                // Static and primitive members are skipped, because only a non-null object member
                // can own the field.
                if (Modifier.isStatic(member.getModifiers()) || member.getType().isPrimitive()) {
                    continue;
                }
                Object value = readField(member, object);
                // Example: asked for "name" on an object that lacks it but has a member whose
                // class declares name, the method returns that member object with hasField false.
                // Members whose class is in a java. or android. package are not searched.
                if (value != null && !isPlain(value) && findField(value.getClass(), fieldName) != null) {
                    return new MReflexInfo(false, value);
                }
            }
        }
        return new MReflexInfo(false, null);
    }

    private static boolean isPlain(Object value) {
        String name = value.getClass().getName();
        return name.startsWith("java.") || name.startsWith("android.");
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                // getDeclaredField sees only fields declared on c itself, so the loop walks up the
                // superclasses and the lowest declaration wins.
                Field field = c.getDeclaredField(fieldName);
                if (!Modifier.isStatic(field.getModifiers())) {
                    return field;
                }
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Object readField(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            // An unreadable field reads as null, the same as a null value.
            return null;
        }
    }

    /**
     * 沿继承链找到第一个是 baseClass 子类的泛型实参, 并用无参构造创建实例。
     * 没有这样的实参(例如原始类型继承)时返回 null。
     */
    @SuppressWarnings("unchecked")
    public static <P> P newGenericInstance(Object owner, Class<P> baseClass) {
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            // Raw or non-generic superclasses are skipped. Type variables such as T are neither a
            // Class nor a ParameterizedType, so they are passed over too.
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                Class<?> argClass = null;
                if (arg instanceof Class) {
                    argClass = (Class<?>) arg;
                } else if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                    argClass = (Class<?>) ((ParameterizedType) arg).getRawType();
                }
                if (argClass != null && baseClass.isAssignableFrom(argClass)
                        && !Modifier.isAbstract(argClass.getModifiers())) {
                    try {
                        // Needs an accessible no-argument constructor. Any failure is rethrown as
                        // IllegalStateException.
                        return (P) argClass.newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("can not create " + argClass.getName(), e);
                    }
                }
            }
        }
        return null;
    }
}
