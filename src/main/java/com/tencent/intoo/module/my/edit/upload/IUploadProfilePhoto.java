/*
 * Each upload stage has its own method alongside start and cancel. Progress goes through
 * updateProcess, and listeners attach and detach by reference.
 */
package com.tencent.intoo.module.my.edit.upload;

/** The steps of a profile picture upload, as UploadPhotoTask runs them. */
public interface IUploadProfilePhoto {
    void start();

    void preUpload();

    void doUpload();

    void postUpload();

    void cancel();

    void updateProcess(int process);

    UploadState getTaskState();

    void setUploadListener(UploadListener listener);

    void removeUploadListener(UploadListener listener);
}
