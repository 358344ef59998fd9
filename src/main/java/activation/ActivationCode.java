package activation;

public class ActivationCode {
    public String activeCode;
    public String createdTime;
    public String deviceId;
    public String deviceInfo;
}
