package com.ixbevan.star.wars.api.model;

import api.ApiResult;

public class PostsResponse extends ApiResult {
    public Data data;

    public static class Data {
        public Article article;
    }
}
