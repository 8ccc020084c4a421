package com.imedcloud.common.protocol;

import lombok.Data;

/**
 * Stand-in for the outside response envelope: code 0 with data on success, code 1 with a message on failure.
 */
@Data
public class Result<T> {
    private int code;
    private String message;
    private Object data;

    public static <T> Result<T> success() {
        return success(null);
    }

    public static <T> Result<T> success(Object data) {
        Result<T> result = new Result<>();
        result.setMessage("success");
        result.setData(data);
        return result;
    }

    public static <T> Result<T> failure(String message) {
        Result<T> result = new Result<>();
        result.setCode(1);
        result.setMessage(message);
        return result;
    }
}
