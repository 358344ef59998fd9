package model;

import response.ApiResponse;

/** A one-time token that opens the account's web page already signed in. */
public class HttpResponse extends ApiResponse {
    public Data data;

    public static class Data {
        public String token;
    }
}
