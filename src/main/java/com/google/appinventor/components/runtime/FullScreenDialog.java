/*
 * Full-screen dialog that hosts video for its helper. Before the back key closes it, it packs the
 * current position, the playing state and the source into a Bundle for the player. It also tells
 * the helper when the dialog starts.
 */
package com.google.appinventor.components.runtime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

class FullScreenDialog extends Dialog
{
  final FullScreenVideoHelper owner;

  FullScreenDialog(FullScreenVideoHelper helper, Context context, int themeResId)
  {
    super(context, themeResId);
    this.owner = helper;
  }

  @Override
  public void onBackPressed()
  {
    // The state is read before super.onBackPressed runs, while the video view still holds the
    // current playback values.
    Bundle state = new Bundle();
    state.putInt("PositionKey", this.owner.videoView.getCurrentPosition());
    state.putBoolean("PlayingKey", this.owner.videoView.isPlaying());
    state.putString("SourceKey", this.owner.videoBundle.getString("SourceKey"));
    this.owner.player.fullScreenKilled(state);

    super.onBackPressed();
  }

  @Override
  public void onStart()
  {
    super.onStart();
    this.owner.onDialogStart();
  }
}
