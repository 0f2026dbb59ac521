package com.calrira.digital.luxury.retrofit;

/**
 * The hotel server's answer: a status and the data.
 */
public class ApiResponse {
    Status status;
    Data data;

    public Status getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
