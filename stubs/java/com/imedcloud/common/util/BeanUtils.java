package com.imedcloud.common.util;

/**
 * Stand-in for the outside bean copy helper; hands on to Spring's BeanUtils.
 */
public class BeanUtils {
    public static void copyProperties(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }
}
