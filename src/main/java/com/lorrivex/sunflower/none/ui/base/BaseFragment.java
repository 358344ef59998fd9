package com.lorrivex.sunflower.none.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public static <T extends Fragment> T newInstance(Class<T> cls, Bundle args) {
        try {
            T fragment = cls.getDeclaredConstructor().newInstance();
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
