package com.lorrivex.sunflower.assistant.model;

import java.util.List;

import response.ApiResponse;

/** The server's list of recommended apps. */
public class RecommendResponse extends ApiResponse {
    public List<RecommendItem> data;
}
