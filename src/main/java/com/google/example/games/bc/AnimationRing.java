/*
 * An animated board piece that carries its own placement and progress state: the stack and box it
 * sits in, the home stack and box it can return to, a current position, two move counters, last
 * drawn coordinates, a slot id, a twin flag, owner and coin numbers, and six CPU priority records
 * with six score counts. Apart from the constructor, which fills the priority array, each member
 * reads or writes one field, and setTwin also logs. Stacks and boxes stay null until a caller
 * assigns them.
 */
package com.google.example.games.bc;

import android.util.Log;

import java.util.Stack;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimationRing extends AnimatedSprite{
	/**
	 * Raw Stack, so any element type can be added to it; it stays null until setmStack is called.
	 */
	private Stack mStack;
	private Stack lastStack;
	private Stack homeStack;
	private istobox mBox;
	private istobox homemBox;
	private boolean outside;
	public int curPos;
	private int countMoved;
	private float lastxPos;
	private float lastyPos;
	private int lastInBoxID;
	private boolean twin;
	private int InnerCountMoved;
	int Userno;
	int Coinno;
	/**
	 * Both arrays have a fixed length of six; the constructor creates every priority entry, so
	 * indexes 0 to 5 are never null, while score counts start at zero.
	 */
	public cpuModePriority mcpuModePriority[]=new cpuModePriority[6];
	public int mSocreCount[]=new int[6];
	
	public AnimationRing(int pmonster_index,float pX, float pY,
			ITiledTextureRegion pTextureRegion,VertexBufferObjectManager vbo) {
		super(pX, pY, pTextureRegion, vbo);
		for (int priority_inx=0;priority_inx<6;priority_inx++){
			mcpuModePriority[priority_inx]= new cpuModePriority();
		}
	}
	
		

	public Stack getmStack() {
		return mStack;
	}

	public void setmStack(Stack mStack) {
		this.mStack = mStack;
	}

	public Stack getLastmStack() {
		return lastStack;
	}

	public void setLastmStack(Stack mStack) {
		this.lastStack = mStack;
	}
	
	public istobox getmBox() {
		return mBox;
	}

	public void setmBox(istobox mBox) {
		this.mBox = mBox;
	}
	
	public Stack gethomemStack() {
		return homeStack;
	}

	public void sethomemStack(Stack mStack) {
		this.homeStack = mStack;
	}
	
	public istobox gethomemBox() {
		return homemBox;
	}

	public void sethomemBox(istobox mBox) {
		this.homemBox = mBox;
	}
	
	public void setCoinOutside(boolean pOutside){
		this.outside=pOutside;
	}
	//Returns true if Coin is outside else returns false
	public boolean getCoinOutside(){
		return this.outside;
	}
	
	public void setCurPos(int pCurpos){
		this.curPos=pCurpos;
	}
	public int getCurPos(){
		return this.curPos;
	}
	public void setCountMoved(int pCountMoved){
		this.countMoved=pCountMoved;
	}
	public int getCountMoved(){
		return this.countMoved;
	}
	public void setTwin(boolean pTwin){
		// Logs the coin number before the flag is stored, so the line shows whatever Coinno held
		// at that moment.
		Log.i("IstoTwin","setTwin coinno= "+Coinno+" twin :"+pTwin);
		this.twin=pTwin;
	}
	public boolean getTwin(){
		return this.twin;
	}
	public void setInnerCountMoved(int pInnerCountMoved){
		this.InnerCountMoved=pInnerCountMoved;
	}
	public int getInnerCountMoved(){
		return this.InnerCountMoved;
	}
	public void setlastxPos(float x_pos){
		this.lastxPos=x_pos;
	}
	public float getlastxPos(){
		return this.lastxPos;
	}

	public void setlastyPos(float y_pos){		
		this.lastyPos=y_pos;
	}
	public float getlastyPos(){
		return this.lastyPos;
	}

	public void setlastInBoxID(int inBoxID){		
		this.lastInBoxID=inBoxID;
	}
	public int getlastInBoxID(){
		return this.lastInBoxID;
	}
	
	public void setUserno(int pUserno){
		this.Userno=pUserno;
	}
	public int getUserno(){
		return this.Userno;
	}
	public void setCoinno(int pCoinno){
		this.Coinno=pCoinno;
	}
	public int getCoinno(){
		return this.Coinno;
	}
}
