package com.ixbevan.star.wars.model;

public class LinkInfo {
    public String title;
    public String url;

    public LinkInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
