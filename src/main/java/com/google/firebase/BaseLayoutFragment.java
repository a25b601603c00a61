package com.google.firebase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A fragment whose view is the layout j() names; i(id) finds a view in it.
 */
public abstract class BaseLayoutFragment extends Fragment {

    public abstract int j();

    public View i(int id) {
        return requireView().findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(j(), container, false);
    }
}
