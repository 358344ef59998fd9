package com.ixbevan.star.wars.items;

import items.ListItem;

/** A row of a post list (title, author, time) or a reply floor of a thread (floor, author, body). */
public class PostItem implements ListItem {
    public long postId;
    public String title;
    public String floor;
    public String body;
    public String userName;
    public String avatar;
    public String role;
    public String time;

    @Override
    public String getTitle() {
        return title != null ? title : floor + " " + userName;
    }

    @Override
    public String getSubtitle() {
        return body != null ? body : userName + " " + time;
    }
}
