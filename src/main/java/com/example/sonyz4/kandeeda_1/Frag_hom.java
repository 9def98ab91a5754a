package com.example.sonyz4.kandeeda_1;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment shown in MainActivity's content area at launch, on back and when the home2 drawer item
 * is picked.
 */
public class Frag_hom extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_hom, container, false);
    }
}
