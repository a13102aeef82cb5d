/*
 * Password check: true only for a non-null string of 6 to 16 characters, none of them whitespace.
 */
package com.evvevia.mandroidlib.utils;

import java.util.regex.Pattern;

/**
 * 项目通用规则
 */
public class GProjectUtil {

    /** 登录密码: 6-16 位, 不含空白字符 */
    private static final Pattern PWD = Pattern.compile("^\\S{6,16}$");

    private GProjectUtil() {
    }

    public static boolean isValidPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
