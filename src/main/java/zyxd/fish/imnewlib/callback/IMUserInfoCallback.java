package zyxd.fish.imnewlib.callback;

/** Chat page listener handed to IMMsgDataHelper with the history callback. */
public interface IMUserInfoCallback {
}
