package zyxd.fish.imnewlib.adapter;

/**
 * Actions behind the chat page's bottom more tabs.
 */
public interface BottomMoreImpl {
    void loveHouse();//情感锦囊

    void trueHeartWords();//真心话

    void topicTheme();//话题主题

    void guard();//守护

    void showQuickHelloDialog();//显示快速打招呼弹窗
}
