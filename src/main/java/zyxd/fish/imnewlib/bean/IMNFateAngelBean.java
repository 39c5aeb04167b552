/*
 * Holds the body of a wish red-packet message: a type code, a start and an expiry time, icons,
 * several text variants, and three lists of link ranges for the general, sender and receiver tips.
 * The outer class only wraps one BodyBean. Every field is private with a getter and no setter, so
 * the shown code never writes them and each value is whatever the instance was built with. Unset
 * ints and longs read 0, and unset strings and lists read null.
 */
package zyxd.fish.imnewlib.bean;

import java.util.List;

/** Wish red-packet ("FateAngel") message and the custom tips that share its body. */
public class IMNFateAngelBean {
    /**
     * Stays null unless it was set when the instance was built, so callers must check getBody()
     * before reading the body.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private int type;
        /**
         * expireTime and startTime are returned as stored; nothing here checks that the start
         * comes before the expiry or fixes their unit.
         */
        private long expireTime;
        private long startTime;
        private String icon;
        private String ttlIcon;
        private String tips;
        private String textContent;
        private String text;
        private String desc;
        private String senderTips;
        private String receiverTips;
        /**
         * Any of the three lists may be null or empty, so callers must check them before looping.
         */
        private List<TipsHrefListBean> tipsHrefList;
        private List<TipsHrefListBean> senderTipsHrefList;
        private List<TipsHrefListBean> receiverTipsHrefList;

        public int getType() {
            return type;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getIcon() {
            return icon;
        }

        public String getTtlIcon() {
            return ttlIcon;
        }

        public String getTips() {
            return tips;
        }

        public String getTextContent() {
            return textContent;
        }

        public String getText() {
            return text;
        }

        public String getDesc() {
            return desc;
        }

        public String getSenderTips() {
            return senderTips;
        }

        public String getReceiverTips() {
            return receiverTips;
        }

        public List<TipsHrefListBean> getTipsHrefList() {
            return tipsHrefList;
        }

        public List<TipsHrefListBean> getSenderTipsHrefList() {
            return senderTipsHrefList;
        }

        public List<TipsHrefListBean> getReceiverTipsHrefList() {
            return receiverTipsHrefList;
        }

        /** A link inside the tip text: characters start..end open page (with url for web pages). */
        public static class TipsHrefListBean {
            private int start;
            private int end;
            private int page;
            private String url;

            public int getStart() {
                return start;
            }

            public int getEnd() {
                return end;
            }

            public int getPage() {
                return page;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
