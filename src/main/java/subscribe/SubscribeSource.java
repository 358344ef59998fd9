package subscribe;

public class SubscribeSource {
    public String name;
    public String url;
    public String updateTime;
}
