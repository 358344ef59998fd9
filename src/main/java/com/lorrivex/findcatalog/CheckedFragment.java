package com.lorrivex.findcatalog;

import java.util.ArrayList;
import java.util.List;

/** The files chosen so far; a tap unchecks one. */
public class CheckedFragment extends FilesFragment {
    @Override
    List<FileInfo> load() {
        return new ArrayList<>(selectedFiles());
    }
}
