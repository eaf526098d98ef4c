/*
 * Validates form values by named rule types and collects the failures into an OssErrors result.
 * Callers pass either an entity whose comma-separated property paths are read through getters, or
 * binding names plus the raw values to check. Both routes end in validateTypeOfOne2One or
 * validateWithIndex, which build an OssCoreErrors and call addOssError once for each member and
 * rule. getMethod turns each rule type into a predicate name such as isNotNull, which is invoked
 * by reflection on a Validator instance; a false result or a failed lookup becomes a message code
 * resolved through MessageUtils. A passing EMAIL or SINGLE_EMAIL check on an entity also writes
 * the lowercased value back through the property's setter.
 */
package com.prirator.core.validate;

import com.prirator.core.Assert;
import com.prirator.core.utils.GenericsUtils;
import com.prirator.core.utils.MessageUtils;
import com.prirator.core.utils.StringUtils;

import java.lang.reflect.Method;

/**
 * <p>
 * 类似代码风格类检查 格式检查器.
 * </p>
 *
 */
public class OssValidator extends Validator {

    /**
     * addOssError records every rejection under ERROR_CODE_INVALID.
     */
    public static final String ERROR_CODE_REQUIRED = "required";
    public static final String ERROR_CODE_DUPLICATED = "duplicated";
    public static final String ERROR_CODE_INVALID = "invalid";

    /**
     * In binding form the members are the values themselves, and each type in the comma-separated
     * validateType is applied to every value.
     */
    public static OssErrors validate(String bindingIdx, String[] members, String validateType) {
        Assert.notEmpty(bindingIdx, "bindingIdx cannot empty!");
        return validate(bindingIdx, members, validateType, false);

    }

    /**
     * In the entity overloads members is a comma-separated list of property paths read through
     * getters, e.g. "address.city" calls getAddress().getCity(). A String entity is a binding
     * name: a binding shortcut given one value, such as validateNotNull("name", value), lands here.
     */
    public static OssErrors validate(Object entity, String members, String validateType) {
        if (entity instanceof String) {
            return validate((String) entity, new String[] { members }, validateType);
        }
        return validate(entity, members, validateType, false);

    }

    /**
     * In binding form with an index string, index holds one semicolon-separated group per value,
     * and each group picks 1-based positions in validateType.
     */
    public static OssErrors validate(String bindingIdx, String[] members, String index, String validateType) {
        Assert.notEmpty(members, "members cannot null");
        return validateWithIndex(bindingIdx, null, members, index, validateType);

    }

    /**
     * In entity form, members is split on commas, so the index string needs one group for each
     * property path.
     */
    public static OssErrors validate(Object entity, String members, String index, String validateType) {
        Assert.notEmpty(members, "members cannot null");
        return validateWithIndex(null, entity, members.split(","), index, validateType);

    }

    /**
     * With one-to-one pairing, the i-th value is checked only against the i-th type in
     * validateType, so both lists must have the same length.
     */
    public static OssErrors validateOne2One(String bindingIdx, String[] members, String validateType) {
        return validate(bindingIdx, members, validateType, true);

    }

    /**
     * isOne2One chooses between pairing values with types by position and applying every type to
     * every value.
     */
    public static OssErrors validate(String bindingIdx, String[] members, String validateType,
                                      boolean isOne2One) {
        Assert.notEmpty(bindingIdx, "bindingIdx cannot null");
        Assert.notEmpty(members, "members cannot null");
        return validateTypeOfOne2One(bindingIdx, null, members, validateType, isOne2One);

    }

    public static OssErrors validateOne2One(Object entity, String members, String validateType) {
        return validate(entity, members, validateType, true);

    }

    /**
     * Property paths and the pairing flag go straight to validateTypeOfOne2One with no binding
     * names.
     */
    public static OssErrors validate(Object entity, String members, String validateType, boolean isOne2One) {
        Assert.notEmpty(members, "members cannot null");
        return validateTypeOfOne2One(null, entity, members.split(","), validateType, isOne2One);

    }

    /**
     * @Function:检查对象是否非空
     */
    public static OssErrors validateNotNull(Object entity, String members) {

        // Each entity shortcut passes a single validateType constant, so one rule is applied to
        // every listed property path.
        return validate(entity, members, NOT_NULL);
    }

    /**
     * @Function:检查对象是否不是空字符串
     */
    public static OssErrors validateNotEmpty(Object entity, String members) {

        return validate(entity, members, NOT_EMPTY);

    }

    /**
     * @Function:检查对象是否Email
     */
    public static OssErrors validateIsEmail(Object entity, String members) {

        return validate(entity, members, EMAIL);

    }

    /**
     * @Function:检查对象是否网址
     */
    public static OssErrors validateIsUrl(Object entity, String members) {
        return validate(entity, members, WEBSITE);
    }

    /**
     * @Function:检查对象是否数字
     */
    public static OssErrors validateIsNumber(Object entity, String members) {
        return validate(entity, members, NUMRIC);
    }

    /**
     * @Function:检查对象是否Integer
     */
    public static OssErrors validateIsInteger(Object entity, String members) {
        return validate(entity, members, INTEGER);
    }

    /**
     * @Function:检查对象是否浮点数
     */
    public static OssErrors validateIsDecimalNumber(Object entity, String members) {
        return validate(entity, members, FLOAT);
    }

    /**
     * @Function:检查对象是否非负数
     */
    public static OssErrors validateIsNotMinusNumber(Object entity, String members) {
       return validate(entity,members,NOT_MINUS_NUMRIC);
    }

    /**
     * @Function:检查对象是否非负浮点数
     */
    public static OssErrors validateIsNotMinusFloat(Object entity, String members) {
        return validate(entity, members, NOT_MINUS_FLOAT);
    }

    /**
     * @Function:检查对象是否非负Integer
     */
    public static OssErrors validateIsNotMinusInteger(Object entity, String members) {
        return validate(entity, members, NOT_MINUS_INTEGER);
    }

    // ///////////////以下是字段校验/////////////////////

    /**
     * @Function:检查对象是否非空
     */
    public static OssErrors validateNotNull(String bindingIdx, String... members) {
        // These shortcuts pass varargs values under one binding name, or under a comma list of
        // names that matches the values in count.
        return validate(bindingIdx, members, NOT_NULL);
    }

    /**
     * @Function:检查对象是否不是空字符串
     */
    public static OssErrors validateNotEmpty(String bindingIdx, String... members) {

        return validate(bindingIdx, members, NOT_EMPTY);

    }

    /**
     * @Function:检查对象是否Email
     */
    public static OssErrors validateIsEmail(String bindingIdx, String... members) {

        return validate(bindingIdx, members, EMAIL);

    }

    /**
     * @Function:检查对象是否网址
     */
    public static OssErrors validateIsUrl(String bindingIdx, String... members) {
        return validate(bindingIdx, members, WEBSITE);
    }

    /**
     * @Function:检查对象是否数字
     */
    public static OssErrors validateIsNumber(String bindingIdx, String... members) {
        return validate(bindingIdx, members, NUMRIC);
    }

    /**
     * @Function:检查对象是否Integer
     */
    public static OssErrors validateIsInteger(String bindingIdx, String... members) {
        return validate(bindingIdx, members, INTEGER);
    }

    /**
     * @Function:检查对象是否浮点数
     */
    public static OssErrors validateIsDecimalNumber(String bindingIdx, String... members) {
        return validate(bindingIdx, members, FLOAT);
    }

    /**
     * @Function:检查对象是否非负数
     */
    public static OssErrors validateIsNotMinusNumber(String bindingIdx, String... members) {
        return validate(bindingIdx, members, NOT_MINUS_NUMRIC);
    }

    /**
     * @Function:检查对象是否非负Integer
     */
    public static OssErrors validateIsNotMinusInteger(String bindingIdx, String... members) {
        return validate(bindingIdx, members, NOT_MINUS_INTEGER);
    }

    /**
     * @Function:检查对象是否非负浮点数
     */
    public static OssErrors validateIsNotMinusFloat(String bindingIdx, String... members) {

        return validate(bindingIdx, members, NOT_MINUS_FLOAT);
    }

    /**
     * 把验证类型拼成方法名，如 NOT_NULL 加前缀 is 得到 isNotNull
     *
     * @param validateType 验证类型
     * @param prefix 方法名前缀
     * @return 方法名
     */
    protected static String getMethod(String validateType, String prefix) {
        String getMethod = "";

        // Each underscore part keeps its first letter in upper case and lowercases the rest, so
        // NOT_MINUS_INTEGER becomes NotMinusInteger and then isNotMinusInteger; an empty part, as
        // in a doubled underscore, makes substring throw.
        String[] elements = validateType.split("_");

        for (String method : elements) {

            getMethod = getMethod + method.substring(0, 1).toUpperCase()
                    + method.substring(1, method.length()).toLowerCase();

        }
        if (StringUtils.isNotEmpty(getMethod)) {
            getMethod = prefix + getMethod;
        }
        return getMethod;

    }

    /**
     * 利用java反射获取验证方法结果
     *
     * @param entity
     * @param methodName
     * @param obj
     * @return
     */
    protected static Object getValidateByMethodName(Object entity, String methodName, Object obj) {

        boolean isHasMethod = false;
        Object result = false;

        // Only methods declared by the entity's own class are searched, and every declared
        // overload with a matching name is invoked with obj; the last result is returned.
        Method[] methods = entity.getClass().getDeclaredMethods();
        try {
            for (Method method : methods) {

                if (method.getName().equals(methodName)) {
                    isHasMethod = true;
                    result = method.invoke(entity, obj);
                }

            }
        } catch (Exception e) {
            // Any failure while invoking, such as an argument of the wrong type, is rethrown as
            // IllegalArgumentException, which getValidateMessage turns into a message code.
            throw new IllegalArgumentException("发生错误：" + e.getMessage() + "The Method(" + methodName
                    + ") is not exist or incorrect result!");

        }
        // A name that matches no declared method fails here, after the loop, also as
        // IllegalArgumentException.
        if (!isHasMethod) {
            throw new IllegalArgumentException("The Method(" + methodName + ") is not exist!");
        }
        return result;
    }

    /**
     * @param entity 表单Entity对象
     * @param field Entity中字段
     * @return
     */
    protected static Object getEntityFieldValue(Object entity, String field) {

        if (StringUtils.isEmpty(field)) {
            throw new IllegalArgumentException("field: " + field + " of Entity " + entity.getClass().getName()
                    + " cannot empty!");
        }

        try {

            String[] fields = field.split("\\.");
            Object obj = entity;
            String method = "";
            // Segments before the last walk into nested objects through public no-argument
            // getters; a null intermediate value or a missing getter ends in the catch below.
            for (int i = 0; fields != null && i < fields.length - 1; i++) {
                method = "get".concat(fields[i].substring(0, 1).toUpperCase().concat(fields[i].substring(1)));
                obj = obj.getClass().getMethod(method).invoke(obj);
            }
            if (fields != null && fields.length > 0) {
                field = fields[fields.length - 1];
            }
            field = "get".concat(field.substring(0, 1).toUpperCase().concat(field.substring(1))); // 拼成属性的get方法名
            return obj.getClass().getMethod(field).invoke(obj);

        } catch (Exception e) {

            // Every lookup or invocation failure becomes an IllegalArgumentException with no
            // message or cause; getValidateMessage calls this method outside its try, so the
            // exception reaches the caller of validate.
            throw new IllegalArgumentException();
        }
    }

    private static OssErrors validateTypeOfOne2One(String bindingIdx, Object entity, String[] preMembers,
                                                   String validateType, boolean isOne2One) {

        Assert.notEmpty(validateType, "validateType cannot be empty");
        boolean isBindingAll2One = false;
        String[] bindingFields = null;
        if (entity == null) {
            // Without an entity the members are the values to check, and bindingIdx names where
            // errors are recorded: either one name for all values or one name per value.
            isBindingAll2One = validateIsBindingAll2One(bindingIdx, preMembers);
            bindingFields = bindingIdx.split(",");

        }
        OssErrors ossErrors = null;
        if (entity != null) {
            // In entity mode the error container is labelled with the entity's class name; in
            // binding mode both arguments are null.
            ossErrors = new OssCoreErrors(entity.getClass().getName(), entity);
        } else {
            ossErrors = new OssCoreErrors(null, null);
        }
        if (isOne2One) {
            // With pairing, validateType is split into types by position, so members {a,b} with
            // "NOT_NULL,EMAIL" check a for NOT_NULL and b for EMAIL; a count mismatch throws
            // before any check, and a blank entry throws before later pairs run.
            String[] preValidateType = validateType.split(",");
            if (preMembers.length != preValidateType.length) {
                throw new IllegalArgumentException("The validate arguments " + "must match the validate types");
            }
            for (int i = 0; i < preMembers.length; i++) {
                if (StringUtils.isEmpty(preMembers[i]) || StringUtils.isEmpty(preValidateType[i])) {
                    throw new IllegalArgumentException("The validate arguments " + "must match the validate types");
                }
                if (entity != null) {
                    addOssError(null, ossErrors, entity, preMembers[i], preValidateType[i]);
                } else {
                    if (isBindingAll2One) {
                        addOssError(bindingIdx, ossErrors, null, preMembers[i], preValidateType[i]);
                    } else {
                        addOssError(bindingFields[i], ossErrors, null, preMembers[i], preValidateType[i]);
                    }

                }

            }

        } else {

            for (int i = 0; i < preMembers.length; i++) {

                // Without pairing every member meets every non-blank type, so two members and
                // "NOT_NULL,EMAIL" give four checks; blank types from stray commas are skipped.
                for (String validate : validateType.split(",")) {
                    if (StringUtils.isNotEmpty(validate)) {

                        if (entity != null) {
                            addOssError(null, ossErrors, entity, preMembers[i], validate);
                        } else {
                            if (isBindingAll2One) {
                                addOssError(bindingIdx, ossErrors, null, preMembers[i], validate);
                            } else {
                                // bindingFields[i] is in range because validateIsBindingAll2One
                                // made the name count equal the member count.
                                addOssError(bindingFields[i], ossErrors, null, preMembers[i], validate);
                            }

                        }
                    }

                }

            }
        }
        return ossErrors;
    }

    private static OssErrors validateWithIndex(String bindingIdx, Object entity, String[] preMembers, String index,
                                               String validateType) {

        Assert.notEmpty(validateType, "validateType cannot empty!");
        boolean isBindingAll2One = false;
        String[] bindingFields = null;

        if (entity == null) {
            isBindingAll2One = validateIsBindingAll2One(bindingIdx, preMembers);
            bindingFields = bindingIdx.split(",");

        }

        OssErrors ossErrors = null;
        if (entity != null) {
            ossErrors = new OssCoreErrors(entity.getClass().getName(), entity);
        } else {
            ossErrors = new OssCoreErrors(null, null);
        }
        String[] preValidateType = validateType.split(",");
        // index holds one semicolon-separated group per member; for example, types
        // "NOT_NULL,EMAIL,NUMBER" with index "1,2;-1:2" check the first member for NOT_NULL and
        // EMAIL and the second for NOT_NULL and NUMBER.
        String[] preIndex = index.split(";");
        if (preMembers.length != preIndex.length) {
            throw new IllegalArgumentException("The validate arguments " + "must match the validate types");
        }
        for (int i = 0; i < preMembers.length; i++) {
            if (StringUtils.isEmpty(preIndex[i])) {
                throw new IllegalArgumentException("The index and validate types cannot null!");
            }
            // This pass only verifies that each numeric position names a non-blank type; a
            // position past the end of the type list throws ArrayIndexOutOfBoundsException.
            for (String idx : StringUtils.trim(preIndex[i]).split(",")) {
                // "0" and "-1:" groups name all types, or the types to skip, and are not positions.
                if ("0".equals(idx) || idx.startsWith("-1:")) {
                    break;
                }
                if (StringUtils.isEmpty(preValidateType[Integer.parseInt(idx) - 1])) {
                    throw new IllegalArgumentException("The index and validate types cannot null!");
                }

            }

            if (StringUtils.trim(preIndex[i]).length() >= 3 && StringUtils.trim(preIndex[i]).substring(0, 3).equals("-1:")) {

                if (preIndex[i].split(":").length < 2) {

                    throw new IllegalArgumentException("Please special the validate index for except!");
                }

                String exceptIndexs = preIndex[i].split(":")[1];
                for (int j = 0; j < preValidateType.length; j++) {

                    // Commas are added around both lists so that position 1 does not match inside
                    // 12: ",12," does not contain ",1,".
                    if (("," + exceptIndexs + ",").indexOf("," + (j + 1) + ",") == -1) {
                        if (entity == null) {
                            if (isBindingAll2One) {
                                addOssError(bindingIdx, ossErrors, entity, preMembers[i], preValidateType[j]);
                            } else {
                                addOssError(bindingFields[i], ossErrors, entity, preMembers[i], preValidateType[j]);
                            }

                        } else {
                            addOssError(null, ossErrors, entity, preMembers[i], preValidateType[j]);
                        }

                    }
                }

            } else if (preIndex[i].split(",")[0].equals("0")) {

                if (entity != null) {
                    // A group whose first entry is 0, such as "0" or "0,3", reuses the non-indexed
                    // path, so every non-blank type in validateType is applied to this member.
                    ossErrors.getFieldErrors().addAll(validate(entity, preMembers[i], validateType, false).getFieldErrors());
                } else {
                    if (isBindingAll2One) {
                        ossErrors.getFieldErrors().addAll(
                                validate(bindingIdx, new String[] { preMembers[i] }, validateType).getFieldErrors());

                    } else {
                        ossErrors.getFieldErrors().addAll(
                                validate(bindingFields[i], new String[] { preMembers[i] }, validateType).getFieldErrors());
                    }
                }

            } else {

                for (String preIdx : preIndex[i].split(",")) {
                    try {
                        // Positions are 1-based, so "2" selects the second entry of validateType.
                        int idx = Integer.parseInt(StringUtils.trim(preIdx)) - 1;
                        if (entity == null) {
                            if (isBindingAll2One) {
                                addOssError(bindingIdx, ossErrors, null, preMembers[i], preValidateType[idx]);
                            } else {
                                addOssError(bindingFields[i], ossErrors, null, preMembers[i], preValidateType[idx]);
                            }
                        } else {
                            addOssError(null, ossErrors, entity, preMembers[i], preValidateType[idx]);

                        }
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("The index must be the Integer! " + e.getMessage());
                    }
                }
            }
        }

        return ossErrors;

    }

    private static void addOssError(String bindingField, OssErrors ossErrors, Object entity, String member, String validate) {

        // In binding mode the trimmed binding name is the error field; in entity mode the property
        // path replaces it.
        String field = StringUtils.trim(bindingField);

        if (entity != null) {
            field = member;
        }
        // An empty code means the check passed, and nothing is recorded.
        String messageCode = getValidateMessage(entity, member, validate);
        if (StringUtils.isNotEmpty(messageCode)) {

            // The message is the member info from GenericsUtils.getFiledInfo followed by the text
            // MessageUtils gives for the code.
            String message = GenericsUtils.getFiledInfo(entity, member) + getMessage(messageCode);
            ossErrors.rejectValue(field, OssValidator.ERROR_CODE_INVALID, message);
        }

    }

    private static String getMessage(String error) {
        return MessageUtils.getValidatorValue(error);
    }

    private static String getValidateMessage(Object entity, String member, String validate) {

        // In binding mode the member string itself is the value under test; in entity mode it is a
        // path that resolves to the property value.
        Object value = member;
        if (entity != null) {
            value = OssValidator.getEntityFieldValue(entity, member);
        }
        try {
            // NOT_NULL, for example, calls Validator.isNotNull(value); a false result gives the
            // prefix joined directly to the type, DEFAULT_ERROR_ISNOT_NULL.
            if (!(Boolean) getValidateByMethodName(new Validator(), getMethod(validate, "is"), value)) {
                return "DEFAULT_ERROR_IS" + validate;
            }
        } catch (IllegalArgumentException e) {
            // A missing predicate, or one that rejects the argument type, ends here with the
            // DEFAULT_ERROR_MORE_THAN_ code instead.
            return "DEFAULT_ERROR_MORE_THAN_" + validate;
        }
        // The lowercasing write-back happens only after the email check has passed, and it changes
        // the entity object the caller passed in.
        if (entity != null && (EMAIL.equals(validate) || SINGLE_EMAIL.equals(validate))) {// EMAIL保存时自动转小写
            OssValidator.setValue(entity, member, String.valueOf(value).toLowerCase());
        }
        return "";
    }

    private static boolean validateIsBindingAll2One(String bindingIdx, String[] members) {
        String[] bindingFields = null;
        boolean isBindingAll2One = false;
        if (StringUtils.isEmpty(bindingIdx)) {
            throw new IllegalArgumentException("The bindingIdx cannot be empty! ");
        }

        bindingFields = bindingIdx.split(",");
        if (bindingFields.length == 1) { // 绑定的字段为多对一
            isBindingAll2One = true;
        } else {
            // Several names must match the values one to one; for example, "a,b" with three values
            // throws.
            if (bindingFields.length != members.length) {
                throw new IllegalArgumentException("The bindingIdx must match the members! ");
            }
        }
        return isBindingAll2One;
    }

    /**
     * Walks the dotted path the same way getEntityFieldValue does, then invokes the first matching
     * setX on the final object; if there is no such setter the call does nothing, and any
     * reflection failure is wrapped in IllegalArgumentException.
     */
    protected static void setValue(Object form, String field, Object value) {

        String method = "";
        try {

            String[] fields = field.split("\\.");
            Object obj = form;
            for (int i = 0; fields != null && i < fields.length - 1; i++) {
                method = "get".concat(fields[i].substring(0, 1).toUpperCase().concat(fields[i].substring(1)));
                obj = obj.getClass().getMethod(method).invoke(obj);
            }
            if (fields != null && fields.length > 0) {
                field = fields[fields.length - 1];
            }
            method = "set".concat(field.substring(0, 1).toUpperCase().concat(field.substring(1)));
            // Only setters declared on the object's own class are found here; inherited ones are
            // not listed by getDeclaredMethods.
            Method[] methods = obj.getClass().getDeclaredMethods();
            for (Method objMethod : methods) {
                if (objMethod.getName().equals(method)) {
                    objMethod.invoke(obj, value);
                    return;
                }

            }

        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

}
