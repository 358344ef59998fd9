package com.ixbevan.star.wars.items;

import items.ListItem;

/** The head of a thread: its subject, author, reads and text. */
public class ArticleHeaderItem implements ListItem {
    public String subject;
    public long readNum;
    public String userName;
    public String avatar;
    public String role;
    public String time;
    public String body;

    @Override
    public String getTitle() {
        return subject;
    }

    @Override
    public String getSubtitle() {
        return userName + " " + time + " (" + readNum + ")\n" + body;
    }
}
