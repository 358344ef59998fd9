package com.lorrivex.findcatalog;

import android.os.Environment;

import java.io.File;

/** The shared storage. */
public class StorageFragment extends DirectoryFragment {
    @Override
    File root() {
        return Environment.getExternalStorageDirectory();
    }
}
