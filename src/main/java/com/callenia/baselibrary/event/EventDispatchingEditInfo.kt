/*
 * Event carrying an optional CompleteRepo together with a required PersonaRespond.
 */
package com.callenia.baselibrary.event

import com.callenia.baselibrary.bean.CompleteRepo
import com.callenia.baselibrary.bean.PersonaRespond

class EventDispatchingEditInfo(val editInfo: CompleteRepo?, val personaInfo: PersonaRespond)
