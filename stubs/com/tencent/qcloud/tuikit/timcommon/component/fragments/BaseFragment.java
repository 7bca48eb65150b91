package com.tencent.qcloud.tuikit.timcommon.component.fragments;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the UI kit's base fragment (TIMCommon's BaseFragment), which no registry serves.
 */
public class BaseFragment extends Fragment {
}
