package response;

/**
 * A reply of the server. Code 100 means success; the app's own results keep 100 while all goes well.
 */
public class ApiResponse {
    public int code;

    public boolean isSuccess() {
        return code == 100;
    }
}
