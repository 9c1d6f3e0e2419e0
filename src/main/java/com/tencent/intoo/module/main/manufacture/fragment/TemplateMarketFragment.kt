package com.tencent.intoo.module.main.manufacture.fragment

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.tencent.base.os.network.NetworkUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.adapter.template.TemplateMarketPagerAdapter
import com.tencent.intoo.module.main.manufacture.business.TemplateRepository
import com.tencent.intoo.module.main.manufacture.presenter.ITemplateMarketContract
import com.tencent.intoo.module.main.manufacture.presenter.TemplateMarketPresenter
import com.tencent.karaoke.ui.loading.ILoadingView
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView
import talvivan.TemplateClassInfo

class TemplateMarketFragment : BaseFragment(), ITemplateMarketContract.View {

    companion object {
        /**
         * Pass -1 to open on the first tab instead of a chosen class.
         */
        fun newInstance(classId: Long): TemplateMarketFragment {
            val fragment = TemplateMarketFragment()

            val args = bundleOf(
                "class_id" to classId
            )
            fragment.arguments = args

            return fragment
        }
    }

    private var classId: Long? = null
    private var loadingIcon: ILoadingView? = null

    private var pagerAdapter: TemplateMarketPagerAdapter? = null
    private var templateClassInfoList: List<TemplateClassInfo>? = null

    private val presenter = TemplateMarketPresenter(this, TemplateRepository(null))

    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
            // do nothing
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // do nothing
        }

        override fun onPageSelected(position: Int) {
            selectPageDelayed(position)
            reportEnterCategory(position, true)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong gives 0 when the key is missing. This stays null only when there are no
        // arguments at all.
        classId = arguments?.getLong("class_id")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.template_market_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingIcon = view.findViewById(R.id.state_view_img)

        requireView().findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            activity?.finish()
        }
        // Tapping the empty page starts a retry, which shows the loading state first.
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setOnClickListener {
            loadData()
        }
    }

    /**
     * Loading starts here rather than in onCreate because the show*Page calls need the view from
     * onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the loading animation and releases the presenter.
        loadingIcon?.stop()
        presenter.destroy()
    }

    override fun onGetTemplateClassListSuccess(list: List<TemplateClassInfo>) {
        // Stored before the empty check so that reportEnterCategory reads the same list the
        // adapter shows.
        this.templateClassInfoList = list
        if (list.isEmpty()) {
            showEmptyPage(null)
        } else {
            showContentPage()

            val pagerAdapter =
                TemplateMarketPagerAdapter(childFragmentManager, list)
            this.pagerAdapter = pagerAdapter

            requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
            // A classId of -1 means no preset tab. If the id is not in the list, the pager keeps
            // the page it already shows.
            classId?.let { classIdLocal ->
                if (classIdLocal != -1L) {
                    val currentItem = list.indexOfFirst {
                        it.uClassId == classIdLocal
                    }
                    if (currentItem != -1) {
                        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = currentItem
                    }
                }
            }
            // Setting the adapter or currentItem does not call onPageSelected for the starting
            // page, so the first selection and report are triggered by hand here. Passing false
            // reports the entry as "tool_frontpage_more".
            selectPageDelayed(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
            reportEnterCategory(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem, false)
            requireView().findViewById<SmartTabLayout>(R.id.tabLayout).setCustomTabView(R.layout.template_market_tab,
                R.id.tabTitleTv
            )
            requireView().findViewById<SmartTabLayout>(R.id.tabLayout).setViewPager(requireView().findViewById(R.id.viewPager))
            // Remove before adding, because each successful reload runs this block again. Without
            // the removal the listener would be registered once per load and every swipe would
            // select and report several times.
            requireView().findViewById<ViewPager>(R.id.viewPager)
                .removeOnPageChangeListener(onPageChangeListener)
            requireView().findViewById<ViewPager>(R.id.viewPager)
                .addOnPageChangeListener(onPageChangeListener)
        }
    }

    override fun onGetTemplateClassListFail(code: Int?, message: String?) {
        showEmptyPage(message)
    }

    private fun showLoadingPage() {
        requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        requireView().findViewById<CommonLoadPageView>(R.id.loadingView).visibility = View.VISIBLE
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE

        loadingIcon?.start()
    }

    private fun showContentPage() {
        requireView().findViewById<CommonLoadPageView>(R.id.loadingView).visibility = View.GONE
        requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.VISIBLE
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE

        loadingIcon?.stop()
    }

    private fun showEmptyPage(msg: String?) {
        requireView().findViewById<CommonLoadPageView>(R.id.loadingView).visibility = View.GONE
        requireView().findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.VISIBLE

        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setMsg(AppContextHolder.getContext().getString(
            R.string.i_common_empty_msg))
        // When offline, the no-network text replaces the server message. A null message shows as
        // an empty sub line.
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setSubMsg(if (NetworkUtil.isAvailable()) msg
            ?: "" else AppContextHolder.getContext().getString(R.string.i_network_no_available))

        loadingIcon?.stop()
    }

    private fun loadData() {
        showLoadingPage()
        presenter.getTemplateClassList()
    }

    private fun selectPageDelayed(position: Int) {
        // After 500 ms the adapter held at that moment is told the position. A pager swap in
        // between sends it to the new adapter.
        ThreadUtil.postToMainDelayed({
            pagerAdapter?.onPageSelected(position)
        }, 500)
    }

    private fun reportEnterCategory(position: Int, fromUserSwitchTab: Boolean) {
        // getOrNull makes an out-of-range position, or a list that has not loaded yet, report
        // nothing.
        templateClassInfoList?.getOrNull(position)?.let {
            ReportManager.create("enter_template_category")
                .add("template_category_id", it.uClassId.toString())
                .add("template_category_name", it.strClassName)
                .add("enter_from", if (fromUserSwitchTab) "swipe_category" else "tool_frontpage_more")
                .report()
        }
    }
}
