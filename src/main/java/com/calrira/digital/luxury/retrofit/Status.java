package com.calrira.digital.luxury.retrofit;

/**
 * Outcome of a hotel server call: a code (200 when it went well) and its description.
 */
public class Status {
    Integer code;
    String description;

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
