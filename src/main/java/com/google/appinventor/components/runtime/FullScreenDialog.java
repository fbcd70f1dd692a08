package com.google.appinventor.components.runtime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

class FullScreenDialog extends Dialog
{
  final FullScreenVideoHelper owner;

  FullScreenDialog(FullScreenVideoHelper paramHelper, Context paramContext, int paramInt)
  {
    super(paramContext, paramInt);
    this.owner = paramHelper;
  }

  @Override
  public void onBackPressed()
  {
    // Position, playing state and source are read before super.onBackPressed closes the dialog,
    // while the video view still holds them.
    Bundle localBundle = new Bundle();
    localBundle.putInt("PositionKey", this.owner.videoView.getCurrentPosition());
    localBundle.putBoolean("PlayingKey", this.owner.videoView.isPlaying());
    localBundle.putString("SourceKey", this.owner.videoBundle.getString("SourceKey"));
    this.owner.player.fullScreenKilled(localBundle);

    super.onBackPressed();
  }

  @Override
  public void onStart()
  {
    // The dialog is started first, then the helper is notified.
    super.onStart();
    this.owner.onDialogStart();
  }
}
