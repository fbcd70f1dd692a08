package com.google.appinventor.components.runtime;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    final Sound.SoundLoader owner;

    SoundLoadListener(Sound.SoundLoader owner) {
        this.owner = owner;
    }

    /**
     * Sets loadComplete on the loader's Sound for every completion, whatever the status.
     */
    @Override
    public void onLoadComplete(SoundPool pool, int id, int status) {
        owner.sound.loadComplete = true;
    }
}
