/*
 * Marker type for the call page's view; it declares no members.
 */
package zyxd.fish.live.pageview

interface CallPageView
