package zyxd.fish.imnewlib.manager;

/** Dress-up (avatar frame, bubble) display of chat rows; the loader creates one and calls nothing on it yet. */
public class IMDressShowHelper {
}
