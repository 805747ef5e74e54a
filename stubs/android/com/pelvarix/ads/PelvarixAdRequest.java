// Stand-in for the Pelvarix ad SDK (not served): the targeting a request carries, and the request error codes.
package com.pelvarix.ads;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PelvarixAdRequest {
    public enum PelvarixErrorCode { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR, INVALID_REQUEST }

    private Date birthday;
    private int gender;
    private final Map<String, String> extras = new HashMap<>();

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void addExtra(String key, String value) {
        extras.put(key, value);
    }
}
