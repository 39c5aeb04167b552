package com.callenia.baselibrary.manager;

/** Where an upload page stands: nothing pending, publishing, failed or published. */
public enum UploadState {
    NONE,
    PUBLISH,
    FAIL,
    SUCCESS
}
