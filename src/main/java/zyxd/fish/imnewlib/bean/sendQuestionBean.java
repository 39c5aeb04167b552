package zyxd.fish.imnewlib.bean;

/** Answer of the question/red-packet requests: whether the chat gift icon shows, and its image. */
public class sendQuestionBean {
    private giftBean a;

    public giftBean getA() {
        return a;
    }

    public static class giftBean {
        private boolean a;
        private giftBean2 b;

        public boolean getA() {
            return a;
        }

        public giftBean2 getB() {
            return b;
        }
    }

    public static class giftBean2 {
        private String b;

        public String getB() {
            return b;
        }
    }
}
