package com.app.Heardlegame1.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class MyFragment extends Fragment {

    /**
     * The activity that hosts this fragment.
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }
}
