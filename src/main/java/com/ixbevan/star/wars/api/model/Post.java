package com.ixbevan.star.wars.api.model;

/** A floor of a thread: the post's text (the first floor) or a reply. */
public class Post {
    public String body;
    public long createdTime;
    public User user;

    public static class User {
        public String userName;
        public String avatar;
        public String role;
    }
}
