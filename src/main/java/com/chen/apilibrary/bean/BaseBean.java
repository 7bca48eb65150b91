package com.chen.apilibrary.bean;

import java.io.Serializable;

/**
 * Common base of the beans that travel as JSON; it adds no property of its own.
 */
public class BaseBean implements Serializable {
}
