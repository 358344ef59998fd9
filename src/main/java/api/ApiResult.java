package api;

import response.ApiResponse;

/**
 * A reply that may carry a message for the user besides its code.
 */
public class ApiResult extends ApiResponse {
    public String msgInfo;
}
