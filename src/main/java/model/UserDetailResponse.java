package model;

import api.ApiResult;

/** The account's profile as the server gives it; a msgInfo means there is none to take. */
public class UserDetailResponse extends ApiResult {
    public String name;
    public String avatar;
    public int score;
}
