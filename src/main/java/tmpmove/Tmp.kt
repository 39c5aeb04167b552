package zyxd.fish.live.ui.activity
class DynamicDetailPage : android.app.Activity()
fun zyxd.fish.live.mvp.presenter.matchPresenter.getdelVideoCover(r: Any) {}
