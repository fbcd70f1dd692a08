/*
 * Runnable that pauses the given Player component's underlying media player when it is run.
 */
package com.google.appinventor.components.runtime;

class PlayerPauseRunnable implements Runnable {
  final Player owner;

  PlayerPauseRunnable(Player owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.player.pause();
  }
}
