package com.demo.datingapp.presentation.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.demo.datingapp.common.SessionManager
import com.demo.datingapp.databinding.ActivityAllTransactionHistoryBinding
import com.demo.datingapp.presentation.fragment.AdminBonusTransactionFragment
import com.demo.datingapp.presentation.fragment.BankTransactionFragment
import com.demo.datingapp.presentation.fragment.GiftTransactionFragment
import com.demo.datingapp.presentation.fragment.IncomingCallTransactionFragment
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

/**
 * Transaction history, opened from MyWalletActivity: the member's credit above four tabs, each a
 * paged list loaded by its own fragment (gifts received, incoming-call earnings, coin purchases,
 * admin bonuses). The fragments are Hilt fragments, so this host is an entry point too.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class AllTransactionHistoryActivity : Hilt_AllTransactionHistoryActivity() {

    var binding: ActivityAllTransactionHistoryBinding? = null
    lateinit var session: SessionManager
    private var viewPagerAdapter: ViewPagerAdapter? = null

    /**
     * One title per page of ViewPagerAdapter, in the same order.
     */
    private val tabTitles = arrayOf("Gifts", "Incoming Calls", "Bank", "Admin Bonus")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        init()
    }

    private fun init() {
        session = SessionManager(this)

        binding!!.btnBack.setOnClickListener {
            finish()
        }
        binding!!.btnBackOnScrollDisplay.setOnClickListener {
            finish()
        }

        // The credit cached with the profile; MyWalletActivity refreshes it before opening this.
        binding!!.lblMyCreditCount.text = session.userDataModel.credit.toString()

        // The compact toolbar takes over once the large header has scrolled out of sight.
        binding!!.toolbarOnScrollDisplay.visibility = View.GONE
        binding!!.layoutNestedScrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                binding!!.toolbarOnScrollDisplay.visibility =
                    if (scrollY >= binding!!.toolbar.height) View.VISIBLE else View.GONE
            }
        )

        initViewPager()
    }

    private fun initViewPager() {
        viewPagerAdapter = ViewPagerAdapter(this)
        binding!!.viewPager.adapter = viewPagerAdapter
        // attach() needs the adapter already set on the pager.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            // Must equal the number of tab titles.
            return 4
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> GiftTransactionFragment()
                1 -> IncomingCallTransactionFragment()
                2 -> BankTransactionFragment()
                else -> AdminBonusTransactionFragment()
            }
        }
    }
}
