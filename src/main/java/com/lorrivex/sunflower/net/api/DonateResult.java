package com.lorrivex.sunflower.net.api;

import java.util.List;

import response.ApiResponse;

public class DonateResult extends ApiResponse {
    public List<DonateData> data;
}
