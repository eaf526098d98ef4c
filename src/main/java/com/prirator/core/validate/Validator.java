/*
 * Static predicates that test a single value against a format. Each is named isXxx, so a rule
 * constant such as NOT_MINUS_FLOAT maps to isNotMinusFloat when OssValidator builds method names.
 * Most predicates go through check, which lets null and empty strings pass, accepts only Strings
 * and Numbers, and matches the whole text against a precompiled pattern. The null and emptiness
 * tests and isContainChinese instead reject missing values.
 */
package com.prirator.core.validate;

import com.prirator.core.utils.StringUtils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Description: 表达式筛选器</p>
 */
public class Validator {

    /**
     * OssValidator turns each constant's value, not its field name, into a predicate name, so
     * NUMRIC holds NUMBER and selects isNumber.
     */
    public static final String NUMRIC = "NUMBER";
    public static final String INTEGER = "INTEGER";
    public static final String FLOAT = "FLOAT";

    public static final String NOT_MINUS_NUMRIC = "NOT_MINUS_NUMBER";
    public static final String NOT_MINUS_INTEGER = "NOT_MINUS_INTEGER";
    public static final String NOT_MINUS_FLOAT = "NOT_MINUS_FLOAT";

    public static final String EMAIL = "EMAIL";
    public static final String SINGLE_EMAIL = "SINGLE_EMAIL";

    public static final String WEBSITE = "WEBSITE";

    public static final String CONTAIN_CHINESE = "CONTAIN_CHINESE";
    public static final String CHINESE_POSTCODE = "CHINESE_POSTCODE";
    public static final String NOT_NULL = "NOT_NULL";
    public static final String NOT_EMPTY = "NOT_EMPTY";

    public static final String TELEPHONE = "TELEPHONE";
    public static final String FAX = "FAX";
    public static final String MOBILE_PNONE = "MOBILE_PNONE";

    public static final String LARGETHAN = "LARGETHAN";
    public static final String NOT_LARGETHAN = "NOT_LARGETHAN";
    public static final String EQUALS = "EQUALS";
    

    // Compiled pattern cache
    public static final Pattern _NUMERIC = Pattern.compile("(\\-)?[0-9]+(\\.[0-9]+)?");
    /**
     * _INTEGER takes an optional leading minus followed by digits, so "-42" passes and "4.2"
     * fails; the NOT_MINUS patterns below have no minus sign, so "-1" fails them.
     */
    public static final Pattern _INTEGER = Pattern.compile("(\\-)?[0-9]+");
    public static final Pattern _NOT_MINUS_NUMERIC = Pattern.compile("[0-9]+(\\.[0-9]+)?");
    public static final Pattern _NOT_MINUS_INTEGER = Pattern.compile("[0-9]+");
    /**
     * Matching is case-insensitive and, through check, must cover the whole address; isEmail
     * applies this pattern to each comma-separated part.
     */
    public static final Pattern _EMAIL = Pattern.compile("^\\w[\\w.-]*@-?\\w+((\\.-?|-)\\w+)*\\.\\w+", Pattern.CASE_INSENSITIVE);
    public static final Pattern _WEBSITE = Pattern.compile("(((https|http|rtsp|mms)://)|(ftp://[0-9a-z_!~*'().&=+$%-]+(:([0-9a-zA-Z]\\.?)+)?@))?((([0-9]{1,3}\\.){3}[0-9]{1,3})|(([0-9a-z_!~*'()-]+\\.)+([0-9a-z][0-9a-z-]{0,61})?[0-9a-z]\\.[a-z]{2,6}))(:[0-9]{1,4})?((/?)|((/[0-9a-zA-Z_!~*'().;?:@&=+$,%#-]+)+/?))", Pattern.CASE_INSENSITIVE);
    public static final Pattern _CHINESE = Pattern.compile("[\u4e00-\u9fa5]+");
    public static final Pattern _CHINESEPOSTCODE = Pattern.compile("[0-9]{6}");
    /**
     * The three telephone patterns nest: a bare number with an optional dash-separated suffix,
     * that form behind one dash-separated prefix, and that form behind a further prefix.
     */
    public static final Pattern _WHOLE_TEL = Pattern.compile("[0]?[0-9]?[1-9][0-9]-(([0]?[1-9][0-9]{0,2}-[1-9][0-9]{6,8})|([0]{1,4}-[1][0-9]{10}))(-[0-9]{1,9})?");
    public static final Pattern _NO_NATIONALNO_TEL = Pattern.compile("(([0]?[1-9][0-9]{0,2}-[1-9][0-9]{6,8})|([0]{1,4}-[1][0-9]{10}))(-[0-9]{1,9})?");
    public static final Pattern _NEITHER_COUNTRYNO_TEL = Pattern.compile("(([1-9][0-9]{6,8})|([1][0-9]{10}))(-[0-9]{1,9})?");

    public static boolean isNumber(Object obj) {
        return check(obj, _NUMERIC, true);

    }

    public static boolean isInteger(Object obj) {
        return check(obj, _INTEGER, true);
    }

    public static boolean isFloat(Object obj) {
        // Uses the same pattern as isNumber, so integers such as "3" also pass.
        return check(obj, _NUMERIC, true);
    }

    public static boolean isNotMinusNumber(Object obj) {
        return check(obj, _NOT_MINUS_NUMERIC, true);
    }

    public static boolean isNotMinusInteger(Object obj) {
        return check(obj, _NOT_MINUS_INTEGER, true);
    }

    public static boolean isNotMinusFloat(Object obj) {
        return check(obj, _NOT_MINUS_NUMERIC, true);
    }

    public static boolean isEmail(Object obj) {
        if (obj == null) {
            return true;
        }else{
            String email = String.valueOf(obj);
            if (email.endsWith(",")||email.endsWith("，")) {
                return false;
            }else{
                String[] emails=Pattern.compile("[,]").split(email);
                for(int i=0;i<emails.length;i++){
                    if(StringUtils.isNotEmpty(emails[i])){
                        if(!check(emails[i], _EMAIL, true)){
                            return false;
                        }
                    }
                }
                return true;
            }
                
        }
    }

    public static boolean isSingleEmail(Object obj) {
        String email = String.valueOf(obj);
        if (Pattern.compile("[,]").split(email).length > 1) {
            return false;
        } else {
            if (!isEmail(obj)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWebsite(Object obj) {
        return check(obj, _WEBSITE, true);
    }

    public static boolean isChinesePostcode(Object obj) {
        return check(obj, _CHINESEPOSTCODE, true);
    }

    public static boolean isContainChinese(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }
        Matcher matcher = _CHINESE.matcher(str);
        // find looks for a run of Chinese characters anywhere, so a single such character among
        // Latin letters passes, unlike check, which needs the whole string to match.
        return matcher.find();
    }

    public static boolean isNotNull(Object obj) {
        if (obj == null) {
            return false;
        } else if (obj instanceof String) {
            // Only an empty string fails; a string of spaces and any non-String object pass.
            if (((String) obj).length() <= 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj.getClass().isArray()) {
            return Array.getLength(obj) > 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).size() > 0;
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).size() > 0;
        }
        // Numbers always pass because null was handled above; objects of other types cannot be
        // measured and pass too.
        if (obj instanceof Number) {
            return obj != null;
        }
        if (obj instanceof String) {
            return ((String) obj).length() > 0;
        }
        return true; // can not evaluate

    }

    public static boolean isTelephone(Object obj) {

        // The forms are tried from shortest to fullest and the first match wins; null and empty
        // strings pass at the first check.
        boolean result = check(obj, _NEITHER_COUNTRYNO_TEL, true);
        if (result) {
            return result;
        }

        result = check(obj, _NO_NATIONALNO_TEL, true);
        if (result) {
            return result;
        }

        result = check(obj, _WHOLE_TEL, true);
        return result;
    }

    public static boolean isFax(Object obj) {
        return check(obj, _WHOLE_TEL, true);
    }

    private static boolean check(Object obj, Pattern p, boolean isAllowEmpty) {
        if (obj == null) {
            return isAllowEmpty;
        } else if (!(obj instanceof Number) && !(obj instanceof String)) {
            return false;
        }

        String str = String.valueOf(obj);
        if (StringUtils.isEmpty(str)) {
            return isAllowEmpty;
        }

        Matcher matcher = p.matcher(str);
        // matches requires the whole string to match, so "12a" fails _INTEGER.
        return matcher.matches();
    }

}
