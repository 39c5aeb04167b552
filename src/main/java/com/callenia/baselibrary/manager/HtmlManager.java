/*
 * Builds fixed agreement page addresses by appending an HTML file name to one shared host
 * constant; each getter returns a new string and holds no state.
 */
package com.callenia.baselibrary.manager;

/** Addresses of the agreement pages, beside the broadcaster agreement the web page names. */
public class HtmlManager {

    /**
     * Every getter concatenates onto this prefix, so its trailing slash must stay for the file
     * names to join correctly.
     */
    private static final String AGREEMENT_HOST = "http://agreement.app.example/";

    public static String getUserServiceAgreement() {
        return AGREEMENT_HOST + "user-service-agreement.html";
    }

    public static String getPrivateAgreement() {
        return AGREEMENT_HOST + "privacy-agreement.html";
    }

    public static String getUserAgreement() {
        return AGREEMENT_HOST + "user-agreement.html";
    }

    public static String getUserBreakRuleManager() {
        return AGREEMENT_HOST + "user-break-rule-management.html";
    }

    public static String getRechargeAgreement() {
        return AGREEMENT_HOST + "recharge-agreement.html";
    }

    public static String getVipAgreement() {
        return AGREEMENT_HOST + "vip-agreement.html";
    }

    public static String getContactAgreement() {
        return AGREEMENT_HOST + "contact-agreement.html";
    }
}
