package me.app.skip.model;

/** One WuKong rule of a subscription: the target ad (key adKey) and what is done to it. */
public class NodeAction extends BaseModel {
    public String ad;
    public String adKey;
    public int actionType;
    public String author;
    public String remark;
    public String updateTime;
}
