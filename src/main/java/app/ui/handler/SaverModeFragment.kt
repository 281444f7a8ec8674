/*
 * Shows a ViewPager2 whose adapter is a SingleFragmentPagerAdapter built on this fragment, with
 * state saving turned off and overscroll disabled.
 */
package app.ui.handler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.battery.ui.FragmentSaverBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.whitelist.SingleFragmentPagerAdapter
import me.melmera.batterymaster.R

class SaverModeFragment : Fragment() {
    lateinit var binding: FragmentSaverBinding
    lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root of the fragment_saver layout must itself be the ViewPager2; it serves as both
        // the binding root and viewPager.
        val rootView = layoutInflater.inflate(R.layout.fragment_saver, container, false)
            ?: throw NullPointerException("rootView")
        val pager = rootView as ViewPager2
        binding = FragmentSaverBinding(pager, pager)
        viewPager = binding.viewPager as ViewPager2

        viewPager.adapter = SingleFragmentPagerAdapter(this)
        // Neither the pager nor its parent saves the pager's state, so after recreation it starts
        // again from the adapter.
        viewPager.isSaveEnabled = false
        viewPager.isSaveFromParentEnabled = false

        //remove overscroll glow effect
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        // The first child of a ViewPager2 is its internal RecyclerView, so overscroll is set on
        // that child rather than on the pager.
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        return binding.root as ViewPager2
    }
}
