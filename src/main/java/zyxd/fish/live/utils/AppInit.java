/*
 * Loads the app's startup configuration from the server and serves it to the rest of the app. init
 * first restores the bottom tabs from the last cached result when the user is logged in. It then
 * either requests the config directly or runs a pre-check that picks the base URL and server-check
 * mode before requesting it. A successful config result is stored as JSON in CacheData3, and every
 * getter below parses that JSON again on each call, falling back to a default when nothing is
 * cached. The static flags isInit and isChangeNet are shared between the entry points and the
 * async callbacks.
 */
package zyxd.fish.live.utils;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.AppInitResult;
import com.callenia.baselibrary.bean.HomeTabInfo;
import com.callenia.baselibrary.bean.UrlRespond;
import com.callenia.baselibrary.event.EventChangeNet;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheData3;
import com.callenia.baselibrary.utils.ConfigValue;
import com.callenia.baselibrary.utils.Constants;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.MMKVCommonKey;
import com.callenia.baselibrary.utils.MMKVCommonUtils;
import com.callenia.baselibrary.utils.SpKey;
import com.callenia.baselibrary.utils.SpUtils2;
import com.callenia.baselibrary.utils.ToastUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zyxd.fish.live.data.CacheData;
import zyxd.fish.live.data.HomePageData;
import zyxd.fish.live.manager.NetHelper;
import zyxd.fish.live.register.RegisterPageData;
import zyxd.fish.live.request.RequestBack;
import zyxd.fish.live.request.RequestManager;

public class AppInit {

    private static String TAG2="AppInit_";
    /**
     * isInit must be cleared before calling init, because init returns at once while it is true.
     * Setting isChangeNet makes whichever callback finishes next show a success or failure toast.
     */
    public static void resetInit(){
        isChangeNet=true;
        isInit=false;
        init();
    }
    public static void init(){

        // isInit is set only inside the callbacks, so two calls made before the first response
        // both get past this check and both send requests.
        if (isInit){
            return ;
        }
        boolean isLogin = SpUtils2.INSTANCE.getBoolean(SpKey.KEY_LOGIN_STATE, false);
        // Applies the tab layout from the previous run's cached result, so the menu can show the
        // server layout before any response arrives.
        if(isLogin){
            com.callenia.baselibrary.bean.AppInitResult result=getInitInfo();
            if(result!=null){
                initHomeTab(result);
            }
        }
        ConfigValue.setResultData(null);
        // When the channel pre-check is off, checkIos is skipped and the config request goes out
        // against the current base URL.
        if (!ConfigValue.isOVChannelPreCheck()) {
            startInitConfig();
            return;
        }
        checkIos();
    }
    /**
     * The pre-check request decides the base URL and the server-check flag, and only then requests
     * the config, so the config call uses the new base.
     */
    private static void checkIos(){
        RequestManager.checkIos(new RequestBack() {
            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                // isInit becomes true even on failure, and this path schedules no retry. The
                // config is requested only when no switched domain is stored under
                // KEY_CHANGE_NET_COMPLETE_DOMAIN; otherwise the previously chosen base stays in
                // use.
                isInit=true;
                if (TextUtils.isEmpty(SpUtils2.INSTANCE.getString(SpKey.KEY_CHANGE_NET_COMPLETE_DOMAIN,""))){
                    startInitConfig();
                }
                if (isChangeNet){
                    isChangeNet=false;
                    ToastUtil.showToast("网络切换失败，换另一个试试");
                }
            }
            @Override
            public void onSuccess(Object response, String msg, int code, int requestCode) {
                super.onSuccess(response, msg, code, requestCode);
                // isInit is set before the response is checked, so a null or non-UrlRespond
                // response ends initialization without ever requesting the config.
                isInit=true;
                if (isChangeNet){
                    isChangeNet=false;
                    ToastUtil.showToast("网络切换成功");
                    EventBus.getDefault().post(new EventChangeNet(true));
                }
                LogUtil.logLogic(TAG2,"初始化aaaaaa:"+response);
                if(response==null){
                    return;
                }
                if(!(response instanceof UrlRespond)){
                    return;
                }
                UrlRespond result= (UrlRespond) response;
                AppUtil.testChangeNet(result);
                // Any nonzero getA turns server-check mode on, and only 0 turns it off.
                int checkIos=result.getA();
                if(checkIos==0){
                    CacheData.INSTANCE.setCheckServer(false);
                }else{
                    CacheData.INSTANCE.setCheckServer(true);
                }
                String url=result.getB();
                String tempStr;
                // An empty URL falls back to one of two fixed bases chosen by checkIos. A given
                // URL is only normalised to end in a slash, e.g. "host/api" becomes "host/api/",
                // so paths can be appended directly.
                if (TextUtils.isEmpty(url)||url==null){
                    if (checkIos==0){
                        tempStr="https://api.app.example/";
                    }else{
                        tempStr="http://review.app.example/";
                    }
                }else{
                    tempStr=url;
                    if (!url.endsWith("/")){
                        tempStr=url+"/";
                    }
                }
                // The base is reset in NetHelper and cached before startInitConfig runs, so the
                // config request goes to this base.
                NetHelper.INSTANCE.reset(tempStr,5);
                AppUtils.cacheBaseUrl(tempStr);
                AppUtils.cacheCheckIos(checkIos);
                startInitConfig();

            }
        });
    }
    /**
     * Requests the app config; on success the result is applied and cached, and on failure init is
     * retried every 5 seconds.
     */
    private static void startInitConfig(){
            RequestManager.appInit(new RequestBack() {
                @Override
                public void onFail(String msg, int code, int requestCode) {
                    if (isChangeNet){
                        isChangeNet=false;
                        ToastUtil.showToast("网络切换失败，换另一个试试");
                    }
                    ZyBaseAgent.HANDLER.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            init();
                        }
                    },5000);
                }

                @Override
                public void onSuccess(Object response, String msg, int code, int requestCode) {
                    super.onSuccess(response, msg, code, requestCode);
                    if (isChangeNet){
                        isChangeNet=false;
                        ToastUtil.showToast("网络切换成功");
                        EventBus.getDefault().post(new EventChangeNet(true));
                    }
                    // Tabs are applied first and the JSON is cached afterwards, so every later
                    // getter and the next logged-in init read this result.
                    isInit=true;
                    AppInitResult appResult= (AppInitResult) response;
                    initHomeTab(appResult);
                    String jsonInfo = new Gson().toJson(appResult);
                    CacheData3.INSTANCE.setAppInitData( jsonInfo);
                    if(ConfigValue.isOpenLog){
                        LogUtil.logLogic(TAG2,TAG2+"初始化aaaaaab:"+response);
                    }
                    Constants.wxInSwitch = appResult.getK1();
                    CacheData3.INSTANCE.setDiamondUrl(appResult.getW());
                    // The location key is written only when non-empty, so an earlier stored key
                    // survives a result that lacks one.
                    if (!TextUtils.isEmpty(appResult.getA1()))
                        SpUtils2.INSTANCE.putString(SpKey.KEY_GAO_DE,appResult.getA1());
                    // getO is mapped onto the global as 1 for true and 0 for false.
                    if (appResult.getO()){
                        ConfigValue.isCheckServerTimeState=1;
                    }else{
                        ConfigValue.isCheckServerTimeState=0;
                    }
                }
            });
    }
    /**
     * isInit is true once a pre-check or config callback has completed. isChangeNet stays true
     * only from resetInit until the first callback that reports the outcome.
     */
    public static boolean isInit,isChangeNet;

    /**
     * Copies the server's tab names, icons, colours and background into HomePageData. A null or
     * empty tab list leaves the current menu untouched.
     */
    private static void initHomeTab(com.callenia.baselibrary.bean.AppInitResult result){
        if(result.getE1()==null||result.getE1().size()==0){
             return;
        }
        result.getV();
        List<HomeTabInfo> dataList=result.getE1();
        List<String> nameList= HomePageData.getBottomMenuNameList();
        // A four-entry list gets an empty placeholder at index 2, e.g. [A,B,C,D] becomes
        // [A,B,empty,C,D], so the middle slot stays blank. This edits the result's own list in
        // place.
        if(dataList.size()==4){//中间填充一个空位
            dataList.add(2,new HomeTabInfo("","","","","",""));
        }
        // Tabs are applied only when the count equals the local name list; otherwise nothing
        // changes. Both icon lists are cleared and rebuilt in tab order. Colours and background
        // are set on every pass, so the last entry's values are the ones kept.
        if(dataList.size()==nameList.size()){
            HomePageData.getBottomIconListCheck().clear();
            HomePageData.getBottomIconListUncheck().clear();
            for(int i=0;i<nameList.size();i++){
                HomeTabInfo info=dataList.get(i);
                nameList.set(i,info.getC());
                HomePageData.setBottomMenuNameColorCheck(info.getD());
                HomePageData.setBottomMenuNameColorUnCheck(info.getE());
                HomePageData.getBottomIconListCheck().add(info.getA());
                HomePageData.getBottomIconListUncheck().add(info.getB());
                HomePageData.setBottomTabBgUrl(info.getF());
            }
        }

    }

    /**
     * Parses the cached JSON into a new object on every call. It returns null when nothing is
     * cached or when parsing throws.
     */
    public static com.callenia.baselibrary.bean.AppInitResult getInitInfo(){

        String data= CacheData3.INSTANCE.getAppInitData();
        if(TextUtils.isEmpty(data)){
            return null;
        }
        com.callenia.baselibrary.bean.AppInitResult appHomeResult=null;
        try{
            appHomeResult=new Gson().fromJson(data, com.callenia.baselibrary.bean.AppInitResult.class);
        }catch (Exception e){
            e.printStackTrace();
        }

        return appHomeResult;
    }

    /**
     * Returns false when no result is cached.
     */
    public static boolean isNeedInviteCode(){
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
           return  resultData.getA();
        }
        return false;
    }
    /**
     * The field comes from the registration gender in RegisterPageData, with 0 selecting getG and
     * any other value getB. A fixed fallback is used whenever that field is empty.
     */
    public static String birthdayEarly(){
        String birthday="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            if(RegisterPageData.gender==0){
                birthday=resultData.getG();
            }else{
                birthday=resultData.getB();
            }

        }
        if(TextUtils.isEmpty(birthday)){
            birthday="1948/03/05";
        }
        return birthday;
    }
    /**
     * Same selection as birthdayEarly, with 0 picking getH and any other value getC, and a later
     * fixed fallback.
     */
    public static String birthdayLate(){
        String birthday="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            if(RegisterPageData.gender==0){
                birthday=resultData.getH();
            }else{
                birthday=resultData.getC();
            }

        }
        if(TextUtils.isEmpty(birthday)){
            birthday="2005/03/05";
        }
        return birthday;
    }
    /**
     * Unlike the two bounds above, this uses the cached user sex from CacheData, and its fixed
     * fallback also depends on that sex.
     */
    public static String birthdayDefault(){
        String birthday="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            if(CacheData.INSTANCE.getMSex()==0){
                birthday=resultData.getL();
            }else{
                birthday=resultData.getF();
            }

        }
        if(TextUtils.isEmpty(birthday)){
            if(CacheData.INSTANCE.getMSex()==0){
                birthday="1995/01/01";
            }else{
                birthday="1990/01/01";
            }

        }
        return birthday;
    }
    /**
     * The cached value is a page name, not a full address; it is appended to a fixed H5 host, with
     * a fixed page used when it is empty.
     */
    public static String userAgreement(){
        String page="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            page=resultData.getJ();
        }
        if(TextUtils.isEmpty(page)){
            page="app-user-service.html";
        }
        return "https://h5.app.example/"+page;
    }
    public static String privateAgreement(){
        String page="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            page=resultData.getI();
        }
        if(TextUtils.isEmpty(page)){
            page="app-proctol.html";
        }
        return "https://h5.app.example/"+page;
    }
    /**
     * Returns an empty string when nothing is cached; otherwise it returns the cached field as is.
     */
    public static String defaultIconBoy(){
        String icon="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            icon=resultData.getE();
        }
        return icon;
    }
    public static String defaultIconGirl(){
        String icon="";
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            icon=resultData.getK();
        }
        return icon;
    }

    public static String getDefaultIcon() {
        String defaultIcon = "";
        // Only gender 1 picks the girl icon; every other value, including unknown, picks the boy
        // icon.
        if (AppUtils.getMyGender() == 1) {//如果是女生
            defaultIcon = AppInit.defaultIconGirl();
        } else {
            defaultIcon = AppInit.defaultIconBoy();
        }
        return defaultIcon;
    }

    /**
     * Returns 0 when no result is cached.
     */
    public static int checkCodeLength(){//验证码长度
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            return  resultData.getM();
        }
        return 0;
    }

    public static boolean isCheckServer() {
        // The channel is a fixed literal, so this result depends only on whether that literal
        // contains one of the two vendor substrings. If it does not, this returns false without
        // reading the cache.
        if (!"app_baidu_04".toLowerCase().contains("huawei")&&!"app_baidu_04".toLowerCase().contains("oppo"))
            return false;
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getO();
        }
        return false;
    }

    public static int getDelayTime() {
        // Only one vendor substring is checked here; with no match or no cache the delay is 0.
        if (!"app_baidu_04".toLowerCase().contains("huawei"))
            return 0;
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getP();
        }
        return 0;
    }
    public static boolean isOpenLive(){
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            return  resultData.getQ();
        }
        return false;
    }
    public static boolean huaWeiByReYunTrack(){
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){//1 a标 0 b
            // Returns true only when getR equals 1; any other value, or no cache, gives false.
            if(resultData.getR()==1){
                return  true;
            }
        }
        return false;
    }

    /**
     * With no cached result this defaults to true, unlike the other flags here, which default to
     * false.
     */
    public static boolean isOpenEnergy(){//是否开启了金币功能
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            return  resultData.getS();
        }
        return true;
    }
    public static boolean isOpenDating() {
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getT();
        }
        return false;
    }
    public static boolean isOpenFamilyPlaza() {//是否家族广场
        // Reads the home top-index cache from CacheDataManager, not the init result.
        com.callenia.baselibrary.bean.HomeTabObjectList resultData = com.callenia.baselibrary.utils.CacheDataManager.getHomeTopIndex();
        if (resultData != null) {
            return resultData.getF();
        }
        return false;
    }

    public static boolean isOpenTab(){
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            return  resultData.getV();
        }
        return false;
    }
    /**
     * Comes from an MMKV flag, not from the init result.
     */
    public static boolean isLoginReview() {
        return MMKVCommonUtils.INSTANCE.getBoolean(MMKVCommonKey.LOGIN_IS_REVIEW_MODE, false);
    }
    public static boolean isRegisterData() {
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getX();
        }
        return false;
    }
    /**
     * Returns 0 when no result is cached; the same holds for getCleanMsgInterval.
     */
    public static long getExecuteCleanMsgInterval(){
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getY();
        }
        return 0;
    }
    public static long getCleanMsgInterval(){
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getZ();
        }
        return 0;
    }
    public static boolean isOpenTxLogin(){
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            return  resultData.getD1();
        }
        return false;
    }
    /**
     * Returns an empty string, never null, when the key is missing or empty.
     */
    public static String getLocationKey(){
        com.callenia.baselibrary.bean.AppInitResult resultData=getInitInfo();
        if(resultData!=null){
            if( !TextUtils.isEmpty(resultData.getA1())){
                return resultData.getA1() ;
            }
        }
        return "";
    }
    public static boolean isShowAvatarDialogMan() {
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getG1();
        }
        return false;
    }

    public static boolean isShowAvatarDialogWoman() {
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getH1();
        }
        return false;
    }

    public static String getNetProtocol() {
        com.callenia.baselibrary.bean.AppInitResult resultData = getInitInfo();
        if (resultData != null) {
            return resultData.getJ1();
        }
        return "";
    }

    public static String getFullScreenGroupId() {
        // Picks one of two fixed group ids depending on isCheckServer.
        if(AppInit.isCheckServer()){
            return "full_service_test";
        }
        return "full_service";
    }

}
