package com.lorrivex.findcatalog;

import android.os.Environment;

import java.io.File;

/** The system partition. */
public class SystemDirectoryFragment extends DirectoryFragment {
    @Override
    File root() {
        return Environment.getRootDirectory();
    }
}
