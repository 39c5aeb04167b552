/*
 * Shows a share screen built from two fragments in two containers: MineShareParentFragment and
 * ShareSearchResultFragment. A search box sends its text to ShareOperationViewModel when the
 * search button is clicked, and clears the search state when emptied. The activity observes three
 * LiveData streams from that view model and only toggles view visibility, switching between the
 * parent fragment and the result fragment. mSource and mShareSourceType are read once, when the
 * fragments are created.
 */
package com.daltavia.pins_mine.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.callenia.baselibrary.extras.gone
import com.callenia.baselibrary.extras.visible
import com.callenia.baselibrary.utils.AppUtils
import com.daltavia.frame.utils.StatusBarUtils
import com.daltavia.pins_common.base.BaseActivity
import com.daltavia.pins_mine.R
import com.daltavia.pins_mine.databinding.MineShareActivityBinding
import com.daltavia.pins_mine.fragment.MineShareParentFragment
import com.daltavia.pins_mine.fragment.ShareSearchResultFragment
import com.daltavia.pins_mine.viewmodel.ShareOperationViewModel

class MineShareActivity : BaseActivity() {

    /**
     * Set in onCreateContentView; it is lateinit, so any view setup that reads it before that call
     * throws.
     */
    private lateinit var mBinding: MineShareActivityBinding

    @JvmField
    var mUserId = 0 //用户id

    /**
     * Passed to MineShareParentFragment; stays empty unless assigned before the fragments are
     * added.
     */
    @JvmField
    var mSource: String = ""

    /**
     * Passed to both fragment factories; defaults to an empty string.
     */
    @JvmField
    var mShareSourceType: String = ""

    /**
     * Created lazily via viewModels() and scoped to this activity.
     */
    private val mViewModel: ShareOperationViewModel by viewModels()

    override fun onCreateContentView(): Any {
        mBinding = MineShareActivityBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        registerViewClick()
        // Fragments are added only on a fresh start, because after recreation the FragmentManager
        // restores them and adding them again would duplicate them.
        if (savedInstanceState == null) {
            initView()
        }
        // Observers are registered on every creation since they are bound to this instance's
        // lifecycle.
        observeLiveDataChange()
    }

    //初始化titlebar
    private fun initTitleBar() {
        mBinding.titleBar.apply {
            StatusBarUtils.setTitleBarTranslucent(this)
        }
    }

    private fun initView() {
        // Both fragments are added in one transaction and stay attached; later switches only
        // change container visibility.
        supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            MineShareParentFragment.newInstance(mSource, mShareSourceType)
        ).add(
            R.id.fragment_container2,
            ShareSearchResultFragment.newInstance(
                0,
                true,
                isNeedChild = true,
                "首页亲密Tab",
                shareSourceType = mShareSourceType
            )
        ).commit()
    }

    private fun registerViewClick() {
        mBinding.titleBar.setOnBackClickListener {//顶部返回
            finish()
        }
        //分享搜索
        initClickSearch()
        //分享输入框监听
        addSearchInputListener()
        //清空输入
        initClickClear()
    }

    //清空输入
    private fun initClickClear() {
        mBinding.shareSearchClear.setOnClickListener {
            mBinding.shareInput.setText("")//清空输入
        }
    }

    //分享输入--监听
    private fun addSearchInputListener() {
        mBinding.shareInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Typing never triggers a search; only an empty field resets the search state.
            override fun afterTextChanged(s: Editable?) {
                val content: String = AppUtils.getEditText(mBinding.shareInput)
                if (TextUtils.isEmpty(content)) {
                    mViewModel.resetSearchInput()
                }
            }

        })
    }

    //分享搜索
    private fun initClickSearch() {
        mBinding.shareSearch.setOnClickListener {//分享搜索
            val content: String = AppUtils.getEditText(mBinding.shareInput)
            // The text is sent as is, even when empty.
            mViewModel.search(content)
        }
    }

    //监听livedata变化
    private fun observeLiveDataChange() {
        mViewModel.mSearchResult.observe(this) {
            //分享搜索
            mBinding.searchResultTitle.visible()
        }
        // A result list hides the parent container, shows the result container and closes the
        // keyboard.
        mViewModel.dataListResult.observe(this) {
            mBinding.searchResultTitle.visible()
            mBinding.fragmentContainer.gone()
            mBinding.fragmentContainer2.visible()
            closeSoftKeyBoard()
        }
        // Resetting the input reverses the result layout and brings the parent fragment back.
        mViewModel.searchInputResult.observe(this) {
            mBinding.searchResultTitle.gone()
            mBinding.fragmentContainer.visible()
            mBinding.fragmentContainer2.gone()
        }
    }

    private fun closeSoftKeyBoard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If no view has focus, the keyboard is left as it is.
        currentFocus?.let {
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
