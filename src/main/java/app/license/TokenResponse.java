package app.license;

import api.ApiResult;

/** A login: the tokens and when the access token expires (epoch seconds). */
public class TokenResponse extends ApiResult {
    public String accessToken;
    public String refreshToken;
    public long expires;
}
