package com.ixbevan.star.wars.net.model;

import com.ixbevan.star.wars.api.model.Post;

/** A post in a list: its subject, author and last change (seconds). */
public class PostMessage {
    public long postId;
    public String subject;
    public long updateTime;
    public Post.User user;
}
