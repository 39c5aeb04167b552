package zyxd.fish.live.event

/** A tick of the home page timer. */
class TimeEvent
