package com.pritania.core.main

import com.pritania.BaseFragment
import com.pritania.fragment.CarFragment

// Supplies a new fragment for the car tab.
internal object CarFragmentCreator: () -> BaseFragment {
    override fun invoke(): BaseFragment {
        // Each call builds a new CarFragment; instances are never cached.
        return CarFragment()
    }
}
