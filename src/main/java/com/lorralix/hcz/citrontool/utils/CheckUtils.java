package com.lorralix.hcz.citrontool.utils;

import java.util.regex.Pattern;

/**
 * Input rules for the mesh network name and password.
 */
public class CheckUtils {
    /**
     * 1 to 16 printable ASCII characters, no spaces: e.g. "home_1" passes, "my home" and "" fail.
     */
    private static final Pattern NAME_PWD = Pattern.compile("[\\x21-\\x7E]{1,16}");

    /**
     * null fails like the empty string; matches() needs the whole value to fit, so 17 characters
     * fail.
     */
    public static boolean checkNamePwd(String value) {
        return value != null && NAME_PWD.matcher(value).matches();
    }
}
