/*
 * Fragment that inflates fragment_recommend without attaching it to container, since the fragment
 * manager adds the returned view itself.
 */
package com.mitevia.tiantian.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitevia.tiantian.R;

public class RecommendFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }
}
