package com.ixbevan.star.wars.net.model;

import java.util.List;

import api.ApiResult;

/** A page of posts. */
public class PostListResponse extends ApiResult {
    public Page msgs;

    public static class Page {
        public List<PostMessage> msgs;

        public boolean hasMessages() {
            return msgs != null && !msgs.isEmpty();
        }
    }
}
