package zyxd.fish.live.event

/** A call was refused twice; the call log shows its notice. */
class calltolog
