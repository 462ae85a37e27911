/*
 * Supplies the two address pages to a ViewPager2: index 0 builds a UsedFragment and index 1 an
 * UnusedFragment, and AddressActivity reuses these index constants for tab titles and the
 * remove-all button.
 */
package com.lorralix.hcz.citrontool.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorralix.hcz.citrontool.addressview.UnusedFragment
import com.lorralix.hcz.citrontool.addressview.UsedFragment

const val USED_PAGE_INDEX = 0
const val UNUSED_PAGE_INDEX = 1

class ViewpagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
    /**
     * Stores factories rather than instances, so each createFragment call yields a new fragment;
     * the map size is also the page count.
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> =
        mapOf(
            USED_PAGE_INDEX to { UsedFragment() },
            UNUSED_PAGE_INDEX to { UnusedFragment() }
        )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // A position with no creator, e.g. 2, throws instead of returning a fragment.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
