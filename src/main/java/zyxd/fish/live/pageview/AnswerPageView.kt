/*
 * Marker type for the answer page's view; it declares no members.
 */
package zyxd.fish.live.pageview

interface AnswerPageView
