package com.chat.pickzon.app.new_ui.views.fragment

import androidx.fragment.app.Fragment

/**
 * Home tab 2: the disabled middle slot of AppHomeScreenActivty's pager (its tab is the centre
 * button; onPageSelected ignores position 2). It shows nothing.
 */
class ThirdTabFragment : Fragment()
