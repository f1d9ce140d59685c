// Stand-in for the maker's common app library (closed): the VIP page. It binds the subclass's
// layout, lists the goods of the billing stand-in (tap to choose one), and pays through the
// billing stand-in, which answers unpaid. r: the view model, p: close, u: the sign-in result
// observer, v/w: Alipay renewal (unpaid as well).
package com.ahzy.common.module.mine.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.PlatformManager
import app.ad.config.UserUrls
import app.base.page.BaseViewModel2
import com.ahzy.common.module.web.WebPageFragment
import com.ahzy.common.module.wechatlogin.AhzyLoginActivity
import com.bririvik.ztht.databinding.ItemGoodBinding
import com.qmuiteam.qmui.widget.QMUITopBar

abstract class AhzyVipFragment<VB : ViewDataBinding> : Fragment() {

    protected lateinit var mViewBinding: VB
    var topBar: QMUITopBar? = null
    val u = MutableLiveData<AhzyLoginActivity.LoginResultLauncherLifecycleObserver>()

    abstract fun getLayoutId(): Int
    abstract fun getPriceRecyclerView(): RecyclerView
    abstract fun getReCheckVipView(): TextView
    abstract fun getProtocolView(): TextView
    abstract fun getViewModel(): BaseViewModel2
    abstract fun getVariableId(): Int
    open fun isShowTopBar(): Boolean = true

    fun r(): BaseViewModel2 = getViewModel()

    fun p() {
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        u.value = AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
            .also { lifecycle.addObserver(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        mViewBinding.setVariable(getVariableId(), getViewModel())
        if (!isShowTopBar()) return mViewBinding.root
        topBar = QMUITopBar(requireContext()).apply { addLeftBackImageButton().setOnClickListener { p() } }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(topBar)
            addView(mViewBinding.root)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = getViewModel() as AhzyVipViewModel
        val list = getPriceRecyclerView()
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = GoodsAdapter(viewModel)
        viewModel.resultCallback = { list.adapter?.notifyDataSetChanged() }
        viewModel.loadGoods()
        getReCheckVipView().setOnClickListener {
            val vip = PlatformManager.loadUser(requireContext())?.mStatus == true
            Toast.makeText(requireContext(), if (vip) "已开通会员" else "未开通会员", Toast.LENGTH_SHORT).show()
        }
        getProtocolView().setOnClickListener {
            WebPageFragment.openWebPage(this, UserUrls.getUserUrl(context), "会员服务协议")
        }
    }

    private class GoodsAdapter(private val viewModel: AhzyVipViewModel) : RecyclerView.Adapter<GoodsAdapter.Holder>() {
        class Holder(val binding: ItemGoodBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = viewModel.goods?.size ?: 0

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val good = viewModel.goods!![position]
            holder.binding.setViewModel(good)
            holder.binding.executePendingBindings()
            holder.binding.root.setOnClickListener { viewModel.selectGood(good) }
        }
    }

    companion object {
        fun w(page: AhzyVipFragment<*>) = m_2(page).a(false)

        fun v(page: AhzyVipFragment<*>) = m_2(page).a(false)
    }
}
