package com.chen.apilibrary.util;

public class CommonUtils {

    /** The password rule of register and reset: 6 to 20 characters, as the login screen checks. */
    public static boolean validatePass(String password) {
        return password != null && password.length() >= 6 && password.length() <= 20;
    }
}
