package com.calrira.digital.luxury.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a hotel server answer: the access token, the room and its account, the guest.
 */
public class Data {
    @SerializedName("access_token")
    String accessToken;
    @SerializedName("room_number")
    String roomNumber;
    String username;
    String password;
    @SerializedName("customer_name")
    String customerName;
    @SerializedName("customer_surname")
    String customerSurname;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSurname() {
        return customerSurname;
    }
}
