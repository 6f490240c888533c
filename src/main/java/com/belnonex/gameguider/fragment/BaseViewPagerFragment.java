/*
 * Fragment subclass that adds no fields or methods of its own.
 */
package com.belnonex.gameguider.fragment;

import android.support.v4.app.Fragment;

public class BaseViewPagerFragment extends Fragment {
}
