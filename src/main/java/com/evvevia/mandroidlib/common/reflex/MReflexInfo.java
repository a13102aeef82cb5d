/*
 * Result of MReflex.getClassFieldsInfo: whether the object itself has the field, and either that
 * field's value or the member object that holds it.
 */
package com.evvevia.mandroidlib.common.reflex;

/**
 * 反射查找字段的结果
 */
public class MReflexInfo {

    private final boolean hasField;
    private final Object fieldValues;

    public MReflexInfo(boolean hasField, Object fieldValues) {
        this.hasField = hasField;
        this.fieldValues = fieldValues;
    }

    /**
     * 对象本身是否有该字段
     */
    public boolean isHasField() {
        return hasField;
    }

    /**
     * 有该字段时: 字段的值;
     * 没有时: 成员中拥有该字段的对象(没有则为 null)
     */
    public Object getFieldValues() {
        return fieldValues;
    }
}
