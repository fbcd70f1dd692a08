/*
 * Image component that exposes playback controls for an animated view. Each control checks that
 * the view is an AnimatedImageView and otherwise does nothing, or returns 0 or false. Start and
 * Stop fire AnimationStart and AnimationStop only when the playing state changes. resetAnimation
 * stops the view, reapplies the stored loop count and, when startOnLoaded is set, starts it again.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.annotations.DesignerProperty;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleProperty;

public final class AnimationImage extends Image
{
    /**
     * Holds the last value set so resetAnimation can apply it again to the view, 0 until set.
     */
    private int loopCount;
    /**
     * Defaults to true, so resetAnimation starts playback unless this is turned off.
     */
    private boolean startOnLoaded;

    public AnimationImage(ComponentContainer container)
    {
        super(container);
        loopCount = 0;
        startOnLoaded = true;
    }

    @Override
    @SimpleEvent
    public void AnimationCompleted()
    {
        // The finally block runs even if the inherited handler throws, and a view that reports it
        // is finished gets stopped and fires AnimationStop.
        try
        {
            super.AnimationCompleted();
        }
        finally
        {
            if(((AnimatedImageView)view).isFinished())
            {
                ((AnimatedImageView)view).stop();
                AnimationStop();
            }
        }
    }

    @SimpleEvent
    public void AnimationStart()
    {
        EventDispatcher.dispatchEvent(this, "AnimationStart", new Object[0]);
    }

    @SimpleEvent
    public void AnimationStop()
    {
        EventDispatcher.dispatchEvent(this, "AnimationStop", new Object[0]);
    }

    @SimpleFunction
    public int GetDuration()
    {
        return view instanceof AnimatedImageView ? ((AnimatedImageView)view).getDuration() : 0;
    }

    @SimpleProperty
    public boolean IsPlaying()
    {
        return view instanceof AnimatedImageView ? ((AnimatedImageView)view).isPlaying() : false;
    }

    @SimpleProperty
    public int LoopCount()
    {
        // Reads from the view rather than the stored field, so without an animated view this
        // returns 0 even after a set.
        return view instanceof AnimatedImageView ? ((AnimatedImageView)view).getLoopCount() : 0;
    }

    @DesignerProperty
    @SimpleProperty
    public void LoopCount(int loop)
    {
        loopCount = loop;
        if(view instanceof AnimatedImageView)
            ((AnimatedImageView)view).setLoopCount(loop);
    }

    @SimpleFunction
    public void Pause()
    {
        if(view instanceof AnimatedImageView)
            ((AnimatedImageView)view).pause();
    }

    @SimpleFunction
    @Deprecated
    public boolean Playing()
    {
        return IsPlaying();
    }

    @SimpleFunction
    public void SeekTo(int mSec)
    {
        if(view instanceof AnimatedImageView)
            ((AnimatedImageView)view).seekTo(mSec);
    }

    @SimpleFunction
    public void Start()
    {
        // The isPlaying check keeps a repeated Start from firing AnimationStart twice.
        if(view instanceof AnimatedImageView && !((AnimatedImageView)view).isPlaying())
        {
            ((AnimatedImageView)view).start();
            AnimationStart();
        }
    }

    @SimpleProperty
    public void StartOnLoaded(boolean start)
    {
        startOnLoaded = start;
    }

    @DesignerProperty
    @SimpleProperty
    public boolean StartOnLoaded()
    {
        return startOnLoaded;
    }

    @SimpleFunction
    public void Stop()
    {
        if(view instanceof AnimatedImageView && ((AnimatedImageView)view).isPlaying())
        {
            ((AnimatedImageView)view).stop();
            AnimationStop();
        }
    }

    @Override
    void resetAnimation()
    {
        if(view instanceof AnimatedImageView)
        {
            ((AnimatedImageView)view).stop();
            ((AnimatedImageView)view).setLoopCount(loopCount);
            // Going through Start rather than the view means AnimationStart fires here as well.
            if(startOnLoaded)
                Start();
        }
    }
}
