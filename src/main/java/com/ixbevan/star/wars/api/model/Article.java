package com.ixbevan.star.wars.api.model;

import java.util.List;

/** A thread: its subject and author, and the page of floors asked for out of total. */
public class Article {
    public String subject;
    public long readNum;
    public long createdTime;
    public long total;
    public Post.User user;
    public List<Post> posts;

    public boolean hasPosts() {
        return posts != null && !posts.isEmpty();
    }
}
