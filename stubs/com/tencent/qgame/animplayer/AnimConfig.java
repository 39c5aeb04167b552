// Stand-in for VAP (com.tencent.qgame.animplayer.AnimConfig): configuration of a playing animation.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
