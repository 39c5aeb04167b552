/*
 * Event carrying an optional FamilyTabInfo, given at construction.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.FamilyTabInfo

class EventHomeFamily(val data: FamilyTabInfo?)
