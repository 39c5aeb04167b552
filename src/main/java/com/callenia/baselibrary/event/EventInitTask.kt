/*
 * Event naming which InitTaskType is meant; it is fixed at construction.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.em.InitTaskType

class EventInitTask(val type: InitTaskType)
