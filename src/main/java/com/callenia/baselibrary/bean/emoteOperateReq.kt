/*
 * Declares no properties, so it carries no data of its own.
 */
package com.callenia.baselibrary.bean

class emoteOperateReq
