package me.app.skip.model;

/** A subscription's manifest: where its rule archive is and the archive's MD5. */
public class UpdateInfo extends BaseModel {
    public FullUpdate fullUpdate;

    public static class FullUpdate extends BaseModel {
        public String zipUrl;
        public String zipMd5;
    }
}
