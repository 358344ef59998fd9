package com.lorrivex.sunflower.net.api;

import response.ApiResponse;

/** A payment order: the page where it is paid and its state. */
public class PayResult extends ApiResponse {
    public Order data;

    public static class Order {
        public String payUrl;
        public String state;
    }
}
