package zyxd.fish.live.page;

/** The login page's background animation state, shared by LoginPageManager's calls. */
public class LoginPageData {
    public static boolean isPlayBgAnimation;
    public static boolean playAnimationIng;
    public static long randomNumber;
    public static Runnable randomTask;
}
