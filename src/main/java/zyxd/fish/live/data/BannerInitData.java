/*
 * The first call fetches every banner list through EntrancePresenter and keeps a non-null answer
 * in a static field; later calls are answered from it until loginOut clears it, and each location
 * reads one list from the kept data.
 */
package zyxd.fish.live.data;

import com.callenia.baselibrary.bean.banner;
import com.callenia.baselibrary.bean.bannerList;
import com.callenia.baselibrary.utils.BannerLocation;
import com.callenia.baselibrary.utils.EntrancePresenter;

import java.util.List;

/** The operations banner config, loaded once per login and read per location. */
public class BannerInitData {

    public interface BannerBack {
        void onBack(List<banner> list);
    }

    private static bannerList bannerData;

    public static void getBannerInfo(BannerLocation location, BannerBack back) {
        // From memory, the callback runs before getBannerInfo returns.
        if (bannerData != null) {
            back.onBack(banners(bannerData, location));
            return;
        }
        new EntrancePresenter().requestBanners(list -> {
            // A null answer is not kept, so the next call fetches again; this one gets null.
            if (list != null) {
                bannerData = list;
            }
            back.onBack(list == null ? null : banners(list, location));
            return null;
        });
    }

    private static List<banner> banners(bannerList list, BannerLocation location) {
        switch (location) {
            case DYNAMIC: return list.getA();
            case MINE: return list.getI();
            case DAILY_REWARDS_TASK: return list.getL();
            case CHAT_PAGE_AD: return list.getB();
            case CHAT_PAGE_LEFT_BOTTOM_1: return list.getN();
            default: return list.getO();
        }
    }

    public static void loginOut() {
        bannerData = null;
    }
}
