package com.daltavia.pins_rtc.interfaces

/** An initialised audio engine. */
interface IEngine
