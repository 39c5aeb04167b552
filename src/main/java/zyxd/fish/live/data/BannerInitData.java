package zyxd.fish.live.data;

import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.utils.BannerLocation;
import com.callenia.baselibrary.utils.EntranceIconHelper;
import com.callenia.baselibrary.utils.EntrancePresenter;

import java.util.List;

import kotlin.Unit;

/**
 * Keeps the operations banner config loaded once per login and hands a location's banners to the
 * caller; loginOut drops it so the next user loads their own.
 */
public class BannerInitData {

    public interface Back {
        void onBack(List<banner> list);
    }

    private static bannerList cache;

    public static void getBannerInfo(BannerLocation location, Back back) {
        EntranceIconHelper helper = new EntranceIconHelper(new EntrancePresenter());
        if (cache != null) {
            back.onBack(helper.banners(cache, location));
            return;
        }
        new EntrancePresenter().requestBanners(list -> {
            cache = list;
            back.onBack(list == null ? null : helper.banners(list, location));
            return Unit.INSTANCE;
        });
    }

    public static void loginOut() {
        cache = null;
    }
}
