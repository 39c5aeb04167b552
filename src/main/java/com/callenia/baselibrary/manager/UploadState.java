package com.callenia.baselibrary.manager;

/** Where an upload page stands: nothing pending, or published. */
public enum UploadState {
    NONE,
    PUBLISH
}
