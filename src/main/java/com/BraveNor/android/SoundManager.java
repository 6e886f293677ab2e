/*
 * Wraps one SoundPool that mixes up to 16 streams on the music channel: load turns a raw resource
 * ID into a pool sound ID, play starts that sound with the stored left and right volumes, and stop
 * pauses every active stream.
 */
package com.BraveNor.android;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundManager {

	//=============================================================
	//VARIAVEIS
	//=============================================================
	public int   estado;
	public float rate,rightVol,leftVol;
	public Context context;
	public SoundPool sndPool;
	
	//=============================================================
	//CONSTRUTOR
	//=============================================================
	public SoundManager(Context c){
		rate     = 1.0f;
		rightVol = 1.0f;
		leftVol  = 1.0f;
		estado   = 5;
		sndPool  = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		context  = c;
	}

	//=============================================================
	//MÉTODOS
	//=============================================================
	public int load(int ID){
		// Returns the pool's sound ID, not the resource ID; pass this value to play.
		return sndPool.load(context, ID, 1);
	}
	
	public void play(int id){
		// Priority 1, loop 0 so the sound plays once, at normal speed.
		sndPool.play(id, leftVol, rightVol, 1, 0, 1.0f);
	}
	
	public void stop(){
		// autoPause pauses all streams in the pool at once.
		sndPool.autoPause();
	}
}
