package model;

/** One backup of the rules on the server. */
public class BackupFile {
    public String lastModifyTime;
}
