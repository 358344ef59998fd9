package com.lorrivex.sunflower.network.model;

import api.ApiResult;

/** The server's answer to a shared rule. */
public class RuleResponse extends ApiResult {
}
