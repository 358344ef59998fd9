package com.lorrivex.findcatalog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** A page of the pickers: a list of files, each checked while it is among the picker's chosen files. */
abstract class FilesFragment extends Fragment {
    protected ListView listView;
    protected final List<FileInfo> shown = new ArrayList<>();

    /** The files the page lists now. */
    abstract List<FileInfo> load();

    ArrayList<FileInfo> selectedFiles() {
        Activity activity = getActivity();
        return activity instanceof FileManagerActivity ? ((FileManagerActivity) activity).selectedFiles
                : ((DirectoryManagerActivity) activity).selectedFiles;
    }

    boolean isDirPicker() {
        return getActivity().getIntent().getBooleanExtra("isDir", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener((parent, view, position, id) -> onPick(shown.get(position)));
        refresh();
        return listView;
    }

    void refresh() {
        shown.clear();
        shown.addAll(load());
        List<String> names = new ArrayList<>();
        for (FileInfo file : shown) {
            names.add(file.name);
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < shown.size(); i++) {
            listView.setItemChecked(i, find(shown.get(i)) != null);
        }
    }

    private FileInfo find(FileInfo file) {
        for (FileInfo chosen : selectedFiles()) {
            if (chosen.path.equals(file.path)) {
                return chosen;
            }
        }
        return null;
    }

    /** Checks the file, or unchecks it when it is checked. */
    void onPick(FileInfo file) {
        FileInfo chosen = find(file);
        if (chosen != null) {
            selectedFiles().remove(chosen);
        } else {
            file.selected = true;
            selectedFiles().add(file);
        }
        refresh();
    }
}
