package com.lorrivex.findcatalog;

import java.util.ArrayList;
import java.util.List;

/** The files a search found (the file picker's allFiles). */
public class SearchResultFragment extends FilesFragment {
    @Override
    List<FileInfo> load() {
        return getActivity() instanceof FileManagerActivity ? ((FileManagerActivity) getActivity()).allFiles : new ArrayList<>();
    }
}
