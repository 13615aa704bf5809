package com.priberix.applei.fragmnet;

import androidx.fragment.app.Fragment;

/**
 * One page of ElecticalFilter's view pager.
 */
public class Power extends Fragment {
}
