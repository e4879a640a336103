/*
 * Thin wrappers over AndEngine Sound calls for play, stop, volume and looping, with play, stop and
 * pause logged under one tag. Each wrapper that takes a Sound dereferences it directly, so a null
 * sound throws NullPointerException.
 */
package com.google.example.games.bc;

import org.andengine.audio.sound.Sound;

public class IstoSound extends IstoNetworkManager {
    String TAG ="IstoSoundClass";
    public Sound playerTurnSound;
    public Sound InvalidMoveSound;
    public Sound StartupSound;
    public Sound killSound;
    public Sound winnerSound;
    public Sound goldCoinSound;
    public Sound twinSound;
    public Sound autoTurnSound;
    public Sound playerTimeOut;
    public Sound cowrySound;

    IstoSound(){
        debug_isto(TAG,"Creating soundResource");
    }

    @Override
    protected void playSound(Sound sound){
        sound.play();
        debug_isto(TAG,"Sound playback start");
    }

    @Override
    protected void stopSound(Sound sound){
        sound.stop();
        debug_isto(TAG,"Sound playback stop");
    }

    /**
     * Takes no sound and makes no audio call; it only writes the log line.
     */
    protected void pauseSound(){

        debug_isto(TAG,"Sound playback pause");
    }

    protected void setVolumeLevel(Sound sound, float fLevel){
        sound.setVolume(fLevel);
    }

    protected void setLoop(Sound sound, boolean bLoop){
        sound.setLooping(bLoop);
    }

    protected void setLoopCount(Sound sound, int nCount){
        sound.setLoopCount(nCount);
    }
}
