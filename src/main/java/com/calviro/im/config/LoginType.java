package com.calviro.im.config;

/**
 * The account kind that a login, register, reset or change screen works with.
 */
public enum LoginType {
    PHONE, EMAIL
}
