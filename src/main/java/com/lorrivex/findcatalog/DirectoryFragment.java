package com.lorrivex.findcatalog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browses the folders under a root. Tapping a folder opens it and tapping a file checks it; in the
 * folder picker (extra isDir) only folders are listed, a tap checks one and a long press opens it.
 */
abstract class DirectoryFragment extends FilesFragment {
    private File dir;

    abstract File root();

    @Override
    List<FileInfo> load() {
        if (dir == null) {
            dir = root();
        }
        List<FileInfo> files = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.isDirectory() || !isDirPicker()) {
                    FileInfo info = new FileInfo();
                    info.path = child.getPath();
                    info.name = child.isDirectory() ? child.getName() + "/" : child.getName();
                    files.add(info);
                }
            }
        }
        return files;
    }

    @Override
    void refresh() {
        super.refresh();
        listView.setOnItemLongClickListener(isDirPicker() ? (parent, view, position, id) -> open(new File(shown.get(position).path)) : null);
    }

    @Override
    void onPick(FileInfo file) {
        File picked = new File(file.path);
        if (picked.isDirectory() && !isDirPicker()) {
            open(picked);
        } else {
            super.onPick(file);
        }
    }

    private boolean open(File folder) {
        dir = folder;
        refresh();
        return true;
    }

    /** Goes up one folder; false at the root, where back leaves the picker. */
    public boolean handleBackPressed() {
        if (dir == null || dir.equals(root())) {
            return false;
        }
        return open(dir.getParentFile());
    }
}
