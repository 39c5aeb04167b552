/*
 * A title bar with a back area, a title, a menu icon, menu text and a bottom divider, configured
 * first from XML attributes and then through public setters. Construction reads the styled
 * attributes into private fields. initView then pushes each field through the same setters callers
 * use later, so XML and runtime configuration share one path. In those setters, a color or
 * resource id of 0 means "use the theme default" or "keep the current image". Click listeners are
 * attached separately to the back container, the menu icon and the menu text.
 */
package com.daltavia.pins_common.widget.titlebar

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.daltavia.pins_common.R
import com.daltavia.pins_common.databinding.CommonPageCommonTitlebarBinding

class CommonTitleBarView constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    private val mViewBinding: CommonPageCommonTitlebarBinding by lazy {
        CommonPageCommonTitlebarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    /**
     * These are the defaults when an attribute is missing. The init block is declared after these
     * fields so it runs once they are set. Moving it above them would let these initializers
     * overwrite what initAttrs read.
     */
    private var mBackName = ""
    private var mTitleName = ""
    private var mMenuName = ""
    private var mBackIconRes: Int = 0
    private var mTitleTextColor: Int = 0
    private var mMenuIconRes: Int = 0
    private var mMenuTextColor: Int = 0
    private var mMenuIconVisible: Boolean = false
    private var mBottomLineVisible: Boolean = false
    private var mBottomLineColor: Int = 0

    /**
     * This is the two-argument form Android's XML inflater calls; it passes 0 as defStyle.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initAttrs(attrs, defStyle)
        initView(context)
    }

    private fun initAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        // With no attributes, every field keeps its default. mBackIconRes and mMenuIconRes stay 0,
        // so the layout's own images are left in place instead of the theme icons.
        if (attrs == null) {
            return
        }
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CommonTitleBarView
        )
        mTitleName = typedArray.getString(R.styleable.CommonTitleBarView_titleName) ?: mTitleName
        mTitleTextColor =
            typedArray.getColor(R.styleable.CommonTitleBarView_titleColor, mTitleTextColor)
        // When attributes exist but backIcon is absent, the theme back icon is used. On the
        // null-attrs path the id stays 0 instead.
        mBackIconRes = typedArray.getResourceId(
            R.styleable.CommonTitleBarView_backIcon,
            R.mipmap.theme_back_black_ic
        )
        mBackName = typedArray.getString(R.styleable.CommonTitleBarView_backText) ?: mBackName
        mMenuIconVisible =
            typedArray.getBoolean(R.styleable.CommonTitleBarView_menuIconVisible, mMenuIconVisible)
        mMenuIconRes = typedArray.getResourceId(
            R.styleable.CommonTitleBarView_menuIcon,
            R.mipmap.theme_more_black_ic
        )
        mMenuName = typedArray.getString(R.styleable.CommonTitleBarView_menuTitle) ?: mMenuName
        mMenuTextColor =
            typedArray.getColor(R.styleable.CommonTitleBarView_menuTitleColor, mMenuTextColor)
        mBottomLineVisible =
            typedArray.getBoolean(R.styleable.CommonTitleBarView_lineVisible, mBottomLineVisible)
        mBottomLineColor =
            typedArray.getColor(R.styleable.CommonTitleBarView_lineColor, mBottomLineColor)
        // Recycled only after every value has been copied into fields, so nothing reads the array
        // afterwards.
        typedArray.recycle()
    }

    /**
     * The first setter's access to mViewBinding is what inflates the layout into this view.
     */
    private fun initView(context: Context) {
        setTitle(mTitleName)
        setTitleColor(mTitleTextColor)
        setBackText(mBackName)
        setBackIcon(mBackIconRes)
        setMenuIcon(mMenuIconRes)
        setHelpIconVisible(mMenuIconVisible)
        // This runs after setHelpIconVisible. Menu text visibility follows the text itself, so an
        // empty mMenuName hides tvMenu whatever the icon setting.
        setMenuText(mMenuName)
        setMenuTextColor(mMenuTextColor)
        setBottomLineVisible(mBottomLineVisible)
        setBottomLineColor(mBottomLineColor)
    }

    fun setTitle(title: String?) {
        mViewBinding.tvTitle.text = title
    }

    /**
     * A value of 0 falls back to the theme title color, so 0x00000000 cannot be applied through
     * here. Any other ARGB int, such as 0xFFFF0000, is applied as given.
     */
    fun setTitleColor(menuTextColor: Int) {
        if (menuTextColor != 0) {
            mViewBinding.tvTitle.setTextColor(menuTextColor)
        } else {
            mViewBinding.tvTitle.setTextColor(resources.getColor(R.color.theme_text_main_title_color))
        }
    }

    /**
     * Id 0 is ignored, leaving whatever image ivBack already shows.
     */
    fun setBackIcon(resId: Int) {
        if (resId != 0) {
            mViewBinding.ivBack.setImageResource(resId)
        }
    }

    fun setBackIconVisibility(visibility: Int) {
        // Any int other than the three View visibility constants is ignored.
        if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
            mViewBinding.ivBack.visibility = visibility
        }
    }

    fun setBackText(backText: String?) {
        mViewBinding.tvBackText.text = backText
    }

    fun setMenuIcon(menuIconRes: Int) {
        if (menuIconRes != 0) {
            mViewBinding.ivMenu.setImageResource(menuIconRes)
        }
    }

    /**
     * Toggles ivMenu between VISIBLE and GONE, so a hidden icon takes no space.
     */
    fun setHelpIconVisible(show: Boolean) {
        mViewBinding.ivMenu.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Null or empty text hides tvMenu. A later setMenuTextVisible(true) can still show it empty.
     */
    fun setMenuText(menuTitle: String?) {
        mViewBinding.tvMenu.text = menuTitle
        setMenuTextVisible(!TextUtils.isEmpty(menuTitle))
    }

    fun setMenuTextColor(menuTextColor: Int) {
        if (menuTextColor != 0) {
            mViewBinding.tvMenu.setTextColor(menuTextColor)
        } else {
            mViewBinding.tvMenu.setTextColor(resources.getColor(R.color.theme_text_hint_text_color))
        }
    }

    fun setMenuTextVisible(show: Boolean) {
        mViewBinding.tvMenu.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setBottomLineVisible(show: Boolean) {
        mViewBinding.viewLine.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 0 falls back to the theme divider color, the same rule as in setTitleColor and
     * setMenuTextColor.
     */
    fun setBottomLineColor(bottomLineColor: Int) {
        if (bottomLineColor != 0) {
            mViewBinding.viewLine.setBackgroundColor(bottomLineColor)
        } else {
            mViewBinding.viewLine.setBackgroundColor(resources.getColor(R.color.theme_divider_color))
        }
    }

    /**
     * The listener is attached to the back container, not to ivBack. Passing null removes any
     * listener.
     */
    fun setOnBackClickListener(listener: OnClickListener?) {
        mViewBinding.llBackContainer.setOnClickListener(listener)
    }

    fun setOnMenuIconClickListener(listener: OnClickListener) {
        mViewBinding.ivMenu.setOnClickListener(listener)
    }

    fun setOnMenuTitleClickListener(listener: OnClickListener) {
        mViewBinding.tvMenu.setOnClickListener(listener)
    }

}
