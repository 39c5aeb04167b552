package zyxd.fish.live.mvp.presenter

import com.callenia.baselibrary.base.IView
import zyxd.fish.live.base.BasePresenter

/** The login page's presenter: it holds the page as its view while the page lives. */
class HomePresenter : BasePresenter<IView>()
