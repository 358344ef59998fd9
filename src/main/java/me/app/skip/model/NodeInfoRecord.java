package me.app.skip.model;

public class NodeInfoRecord implements java.io.Serializable {
    public String pkg;
    public String act;
    public String view;
    public String vid;
    public String text;
    public String remark;
    public boolean isEnable;
}
