package model;

import java.util.List;

import api.ApiResult;

/** The user's backups on the server, newest first. */
public class BackupBundle extends ApiResult {
    public List<BackupFile> backups;
}
