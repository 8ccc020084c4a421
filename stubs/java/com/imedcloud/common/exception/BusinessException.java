package com.imedcloud.common.exception;

/**
 * Stand-in for the outside checked business exception.
 */
public class BusinessException extends Exception {
    public BusinessException(String message) {
        super(message);
    }
}
