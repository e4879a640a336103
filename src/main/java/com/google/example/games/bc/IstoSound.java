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
    protected void playSound(Sound soundResourceID){
        soundResourceID.play();
        debug_isto(TAG,"Sound playback start");
    }

    @Override
    protected void stopSound(Sound soundResourceID){
        soundResourceID.stop();
        debug_isto(TAG,"Sound playback stop");
    }

    /**
     * Only logs; nothing is paused.
     */
    protected void pauseSound(){

        debug_isto(TAG,"Sound playback pause");
    }

    protected void setVolumeLevel(Sound soundResourceID, float fLevel){
        soundResourceID.setVolume(fLevel);
    }

    protected void setLoop(Sound soundResourceID, boolean bLoop){
        soundResourceID.setLooping(bLoop);
    }

    protected void setLoopCount(Sound soundResourceID, int nCount){
        soundResourceID.setLoopCount(nCount);
    }
}
