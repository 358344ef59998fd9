package me.app.skip.model;

import java.io.Serializable;

public class TaskInfo implements Serializable {
    public String act;
    public String remark;
    public String author;
    public String updateTime;
    public long exec;
}
