package callback;

public class ErrorInfo {
    public String message;

    public ErrorInfo(String message) {
        this.message = message;
    }
}
