package zyxd.fish.live.manager

/** Helper of the answering page; its callers only build it. */
class AnswerPageHelper
