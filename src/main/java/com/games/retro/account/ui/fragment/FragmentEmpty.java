/*
 * Fragment that only inflates the empty_frame layout, with no logic.
 */
package com.games.retro.account.ui.fragment;

import androidx.fragment.app.Fragment;

import com.games.retro.account.R;

public class FragmentEmpty extends Fragment {

    public FragmentEmpty() {
        super(R.layout.empty_frame);
    }
}
