package zyxd.fish.imnewlib.chatpage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Per tip-message type: the keywords to colour and their colours, paired by index. */
public class IMNMsgSpecialTextColor {
    public static final Map<Integer, List<String>> msgKeyWordList = new HashMap<>();
    public static final Map<Integer, List<Integer>> msgColorList = new HashMap<>();
}
