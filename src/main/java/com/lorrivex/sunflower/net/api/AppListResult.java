package com.lorrivex.sunflower.net.api;

import java.util.List;

import response.ApiResponse;

public class AppListResult extends ApiResponse {
    public List<AppData> data;
}
