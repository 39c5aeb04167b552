package zyxd.fish.live.utils;

/**
 * Progress and outcome of a file upload to the user's file server.
 */
public interface UploadListener {

    void uploadSuccess(String fileName, int fileType);

    void uploadFail(String errMsg);

    default void uploadProgress(long uploadSize, long totalSize) {
    }
}
