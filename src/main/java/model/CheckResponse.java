package model;

import response.ApiResponse;

public class CheckResponse extends ApiResponse {
    public CheckInfo checkInfo;

    /** The licence server's answer for a device whose activation is gone (code 103). */
    public boolean isDeactivated() {
        return code == 103;
    }
}
