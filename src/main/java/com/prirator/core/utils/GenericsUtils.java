/*
 * Turns a dotted member path such as "contact.email" into the field text of the last field's
 * @Display key by walking each field's declared type.
 */
package com.prirator.core.utils;

import com.prirator.core.annotation.Display;

import java.lang.reflect.Field;

/**
 * 实体字段的辅助工具
 *
 */
public class GenericsUtils {

    /**
     * The field text of the @Display on the field that the dotted path names, looked up through
     * MessageUtils.getFieldValue. "" for a null entity, a path with no such field, or a field
     * with no @Display.
     */
    public static String getFiledInfo(Object entity, String member) {
        if (entity == null) {
            return "";
        }
        Class<?> type = entity.getClass();
        Field field = null;
        // Each name is looked up on the type reached so far, so "email" is searched in the
        // declared type of contact, not in its runtime value.
        for (String name : member.split("\\.")) {
            field = getDeclaredField(type, name);
            if (field == null) {
                return "";
            }
            type = field.getType();
        }
        Display display = field.getAnnotation(Display.class);
        return display == null ? "" : MessageUtils.getFieldValue(display.value());
    }

    // 在类及其父类中查找声明的字段
    private static Field getDeclaredField(Class<?> type, String name) {
        // Walks up the superclass chain so inherited fields are found too.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // 继续查找父类
            }
        }
        return null;
    }

}
