package com.daltavia.image.progress

/** Listener registered for one image URL's download progress. */
interface OnProgressListener
