/*
 * A camera arrangement whose camera, recording, speaker, microphone, gesture and frame-callback
 * members keep no state and do no work. Every setter discards its argument, and every getter
 * returns a fixed value: false, 0, an empty string or null. It extends AbsoluteArrangement and
 * implements the form lifecycle listeners, but its onResume, onPause and onDestroy bodies are
 * empty as well, so calls in any order leave the object unchanged.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.YailList;

public class CameraArrangement extends AbsoluteArrangement implements OnResumeListener,
        OnPauseListener, OnDestroyListener, OnClearListener {

    public CameraArrangement(ComponentContainer container) {
        super(container);
    }

    /**
     * Overrides the arrangement's click setting, so the value passed in is dropped.
     */
    @Override
    public void Clickable(boolean clickable) {
        // 不支持
    }

    public void UseFront(boolean front) {

    }

    /**
     * Reports false whatever UseFront(boolean) was given, since no value is stored. The paired
     * getters below behave the same way, returning false, 0 or an empty string.
     */
    public boolean UseFront() {
        return false;
    }

    public void UseDeviceOrientation(boolean enable) {

    }

    public boolean UseDeviceOrientation() {
        return false;
    }

    public void StartCamera() {

    }

    public void StopCamera() {

    }

    public boolean Previewing() {
        return false;
    }

    public void PictureMode(boolean picture) {

    }

    public boolean PictureMode() {
        return false;
    }

    public void FlashMode(int flashMode) {

    }

    public int FlashMode() {
        return 0;
    }

    public void WhiteBalance(int whiteBalance) {

    }

    public int WhiteBalance() {
        return 0;
    }

    public void GridStyle(int style) {

    }

    public int GridStyle() {
        return 0;
    }

    public void GridColor(int color) {

    }

    public int GridColor() {
        return 0;
    }

    public void PictureStoreDirectory(String directory) {

    }

    public String PictureStoreDirectory() {
        return "";
    }

    public void VideoStoreDirectory(String directory) {

    }

    public String VideoStoreDirectory() {
        return "";
    }

    public void TakePicture() {

    }

    public void TakePictureSnapshot() {

    }

    public void TakePicture2(int expectedWidth, int expectedHeight) {

    }

    public void StartRecordVideoSnapshot() {

    }

    public void UpdateSpeaker(String text) {

    }

    public void StartSpeaker() {

    }

    public void StopSpeaker() {

    }

    public void StartMicrophone() {

    }

    public void StopMicrophone() {

    }

    public void StopRecordVideo() {

    }

    public boolean RecordingVideo() {
        return false;
    }

    public boolean RecordingAudio() {
        return false;
    }

    public void StartRecordVideo() {

    }

    public void RecordingStart() {

    }

    public void StartRecordVideo2(int quality) {

    }

    public int ZoomValue() {
        return 0;
    }

    public void ZoomValue(int zoomValue) {

    }

    public int ContinuousMeteringDelay() {
        return 0;
    }

    public void ContinuousMeteringDelay(int delay) {

    }

    public int ExposureCorrection() {
        return 0;
    }

    public void ExposureCorrection(int exposureCorrection) {

    }

    public int FrameDataFormat() {
        return 0;
    }

    public void FrameDataFormat(int format) {

    }

    public int AudioDataFormat() {
        return 0;
    }

    public void AudioDataFormat(int format) {

    }

    /**
     * Width and Height are overridden too: the getters return 0 and the setters ignore the size,
     * so reading either one gives 0 regardless of earlier sets.
     */
    @Override
    public int Width() {
        return 0;
    }

    @Override
    public void Width(int width) {

    }

    @Override
    public int Height() {
        return 0;
    }

    @Override
    public void Height(int height) {

    }

    public void EnableGestureZoom(boolean enable) {

    }

    public boolean EnableGestureZoom() {
        return false;
    }

    public void EnableGestureShoot(boolean enable) {

    }

    public boolean EnableGestureShoot() {
        return false;
    }

    public void EnableGestureFocus(boolean enable) {

    }

    public boolean EnableGestureFocus() {
        return false;
    }

    public void EnableAudioRecording(boolean enable) {

    }

    public boolean EnableAudioRecording() {
        return false;
    }

    public void EnableOnPreviewingEvent(boolean enable) {

    }

    public boolean EnableOnPreviewingEvent() {
        return false;
    }

    public void EnableOnAudioRecordingEvent(boolean enable) {

    }

    public boolean EnableOnAudioRecordingEvent() {
        return false;
    }

    /**
     * Returns null rather than an empty YailList, so a caller that iterates the result must check
     * for null first.
     */
    public YailList SupportedPreviewFpsRangeList() {
        return null;
    }

    /**
     * These event-style methods, CameraStoped through AfterPicture, dispatch nothing, so blocks
     * attached to them are not run from here.
     */
    public void CameraStoped() {

    }

    public void CameraStarted() {

    }

    public void OnError(String errorType, int msg, String description) {

    }

    public void AfterRecording(String snapshot) {

    }

    public void AfterPicture(String url) {

    }

    /**
     * Returns false for any frame handle; OnAudioRecording below does the same for audio handles.
     */
    public boolean OnPreviewing(Object frameHandle) {
        return false;
    }

    public boolean OnAudioRecording(Object audioHandle) {
        return false;
    }

    // The camera is not opened, so the form's lifecycle leaves it nothing to do.
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
