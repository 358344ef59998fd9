package com.ixbevan.star.wars.model;

public class LinkInfo {
    public String title;
}
