/*
 * Holds four static Properties tables (validation, exception, field and info messages) that init
 * fills from Resources injected through the setters, and answers static lookups from them. init
 * must run on an instance whose four resources are all set before any lookup with a non-empty key.
 * Because the tables are static, a later init on any instance replaces them for every caller. The
 * plain getters return the stored text as it is, while the varargs getters pass it through
 * getResult to fill %k placeholders.
 */
package com.prirator.core.utils;

import com.prirator.core.Assert;

import java.io.IOException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.Resource;

/**
 * MESSAGE管理，将所有配置文件存储到该类中，其余类只需要从类中获取所需的信息的KEY，再从
 * 该类获取值即可
 *
 */
public class MessageUtils {

    /**
     * Shared by every caller through the static getters; null until init has run.
     */
    private static Properties validatePro = null;
    private static Properties excepPro = null;
    private static Properties fieldPro = null;
    private static Properties infoPro = null;

    /**
     * Per-instance sources, read only by init; changing one through a setter affects lookups only
     * after init runs again.
     */
    private Resource           validateResource  = null;
    private Resource           exceptionResource = null;
    private Resource           fieldResource     = null;
    private Resource           infoResource      = null;

    // 初始化时假如此Log
    protected static Log       log               = LogFactory.getLog(MessageUtils.class);

    /**
     * Each resource is asserted before any file is read, so a missing one fails with no table
     * replaced. An IOException part way through leaves the earlier tables replaced and the later
     * ones untouched. synchronized locks only this instance, so it orders repeated init calls on
     * the same object.
     */
    public synchronized void init() throws IOException {
        Assert.notNull(validateResource);
        Assert.notNull(exceptionResource);
        Assert.notNull(fieldResource);
        Assert.notNull(infoResource);
        validatePro = new Properties();
        validatePro = PropertyUtils.readFromResource(validateResource);
        excepPro = new Properties();
        excepPro = PropertyUtils.readFromResource(exceptionResource);
        fieldPro = new Properties();
        fieldPro = PropertyUtils.readFromResource(fieldResource);
        infoPro = new Properties();
        infoPro = PropertyUtils.readFromResource(infoResource);
    }

    /**
     * 获取验证信息
     *
     * @param key
     * @return
     */
    public static String getValidatorValue(String key) {
        return getPropertyValue(validatePro, key);
    }

    /**
     * 制定异常信息
     *
     * @param key
     * @return
     */
    public static String getExceptionValue(String key) {
        return getPropertyValue(excepPro, key);
    }

    /**
     * 获取字段信息
     *
     * @param key
     * @return
     */
    public static String getFieldValue(String key) {
        return getPropertyValue(fieldPro, key);
    }

    /**
     * 获取指定信息
     *
     * @param key
     * @return
     */
    public static String getInfoValue(String key) {
        return getPropertyValue(infoPro, key);
    }

    /**
     * 获取验证信息
     *
     * @param key
     * @return
     */
    public static String getValidatorValue(String key, String... values) {
        // Unlike the one-argument form, this one substitutes values into the %k placeholders of
        // the looked-up text.
        String propertiesTxt = getPropertyValue(validatePro, key);
        return getResult(propertiesTxt, values);
    }

    /**
     * 制定异常信息
     *
     * @param key
     * @return
     */
    public static String getExceptionValue(String key, String... values) {
        String propertiesTxt = getPropertyValue(excepPro, key);
        return getResult(propertiesTxt, values);
    }

    /**
     * 获取字段信息
     *
     * @param key
     * @return
     */
    public static String getFieldValue(String key, String... values) {
        String propertiesTxt = getPropertyValue(fieldPro, key);
        return getResult(propertiesTxt, values);
    }

    /**
     * 获取指定信息
     *
     * @param key
     * @return
     */
    public static String getInfoValue(String key, String... values) {
        String propertiesTxt = getPropertyValue(infoPro, key);
        return getResult(propertiesTxt, values);
    }

    /**
     * Never returns null: an empty key gives "" without any lookup, and a missing key logs a
     * warning and also gives "", so callers cannot tell a missing key from an empty value.
     */
    protected static String getPropertyValue(Properties properties, String key) {
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        String value = properties.getProperty(key);
        if (null == value) {
            log.warn("the key :" + key + " has no value;please check the properties file first!");
            return "";
        }
        return value;
    }

    // 用 values 依次替换文本中未转义的 %k 占位符
    private static String getResult(String propertiesTxt, String... values) {
        // Empty text, including a missing key, gives "" whatever values were passed.
        if (StringUtils.isEmpty(propertiesTxt)) {
            return "";
        }
        String result = "", subTxt;
        int idx = propertiesTxt.indexOf("%k"), valueIdx = 0;
        // 先查找是否包含有特殊字符,只有在找到的时候才进行后续处理
        while (idx > -1 && idx < propertiesTxt.length()) {
            // Each pass cuts the text just after its first %k, so subTxt holds exactly one %k, at
            // its end; the escape test below can match only a backslash directly before that %k.
            subTxt = propertiesTxt.substring(0, idx + 2);
            propertiesTxt = propertiesTxt.substring(idx + 2);
            // An escaped \%k is kept as written, backslash included, and uses up no value.
            if (subTxt.indexOf("\\%k") == -1) {
                // Only an unescaped %k takes a value, and too few values throw. Extra values are
                // ignored.
                if (valueIdx > values.length - 1) {
                    throw new IllegalArgumentException("the special vars cannot less than vars in the resource specialed!");
                }
                // Trace for "Field %k must be under %k" with values age and 10: the first pass
                // gives "Field age", the second " must be under 10", and the empty remainder ends
                // the loop, giving "Field age must be under 10".
                subTxt = subTxt.substring(0, subTxt.length() - 2) + values[valueIdx];
                valueIdx++;
            }
            result += subTxt;
            idx = propertiesTxt.indexOf("%k");
        }
        // Text after the last %k, or the whole text when none was found, is appended unchanged.
        result += propertiesTxt;
        return result;
    }

    /**
     * @return the validateResource
     */
    public Resource getValidateResource() {
        return validateResource;
    }

    /**
     * @param validateResource
     *            the validateResource to set
     */
    public void setValidateResource(Resource validateResource) {
        this.validateResource = validateResource;
    }

    /**
     * @return the exceptionResource
     */
    public Resource getExceptionResource() {
        return exceptionResource;
    }

    /**
     * @param exceptionResource
     *            the exceptionResource to set
     */
    public void setExceptionResource(Resource exceptionResource) {
        this.exceptionResource = exceptionResource;
    }

    /**
     * @return the fieldResource
     */
    public Resource getFieldResource() {
        return fieldResource;
    }

    /**
     * @param fieldResource
     *            the fieldResource to set
     */
    public void setFieldResource(Resource fieldResource) {
        this.fieldResource = fieldResource;
    }

    /**
     * @return the infoResource
     */
    public Resource getInfoResource() {
        return infoResource;
    }

    /**
     * @param infoResource
     *            the infoResource to set
     */
    public void setInfoResource(Resource infoResource) {
        this.infoResource = infoResource;
    }

}
