package model;

/** The device that an activation code is tied to: "email@md5 of the code". */
public class DbTask {
    public String fingerPrint;

    public DbTask(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }
}
