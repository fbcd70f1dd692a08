package com.google.appinventor.components.runtime;

/**
 * 回调
 *
 */
final class AnimationListenerAdapter implements AnimationListener {
    final Image image;

    AnimationListenerAdapter(Image image) {
        this.image = image;
    }

    /**
     * The loop argument is ignored; every completion raises AnimationCompleted.
     */
    public void onAnimationCompleted(int loop) {
        this.image.AnimationCompleted();
    }
}
