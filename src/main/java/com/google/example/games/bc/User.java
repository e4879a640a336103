/*
 * Player record for name, id, number, gold total, kill and casualty counts and an eligibility
 * flag, built on IstoNetworkManager so it can reach the four shared per-user indicators.
 * setEligible_in keeps the stored flag and the matching indicator in step.
 */
package com.google.example.games.bc;

public class User  extends IstoNetworkManager {

	public int userNo;
	public String playerId;
	public String name;
	public int totalGoldCoins;
	public boolean eligible_in;
	public int totalKilled;
	public int totalcasualties;
	
	public int red,green,blue;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getuserNo() {
		return userNo;
	}
	public void setuserNo(int userNo) {
		this.userNo = userNo;
	}
	public String getplayerId() {
		return playerId;
	}
	public void setplayerId(String id) {
		playerId = id;
	}
	public int getGoldCoin() {
		return totalGoldCoins;
	}
	public void setGoldCoin(int goldcoin) {
		totalGoldCoins= goldcoin;
	}
	public boolean getEligible_in(){
		return eligible_in;
	}
	/**
	 * Eligible shows indicator userno at full alpha and 1.2 scale, otherwise at alpha 0.2 and
	 * normal scale; a userno outside 0 to 3 changes no indicator but the flag is still stored. The
	 * Boolean is unboxed by the if, so null throws NullPointerException.
	 */
	public void setEligible_in(Boolean eligible, int userno){
		if (eligible){			
			switch (userno) {
            case 0:
            	user0el_in.setAlpha(1.0f);
            	user0el_in.setScale(1.2f);
                break;
            case 1:
            	user1el_in.setAlpha(1.0f);
            	user1el_in.setScale(1.2f);
                break;
            case 2:
            	user2el_in.setAlpha(1.0f);
            	user2el_in.setScale(1.2f);
                break;
            case 3:
            	user3el_in.setAlpha(1.0f);
            	user3el_in.setScale(1.2f);
                break;
            default:
                break;
			}
		}else{
			switch (userno) {
            case 0:
            	user0el_in.setAlpha(0.2f);
            	user0el_in.setScale(1.0f);
                break;
            case 1:
            	user1el_in.setAlpha(0.2f);
            	user1el_in.setScale(1.0f);
                break;
            case 2:
            	user2el_in.setAlpha(0.2f);
            	user2el_in.setScale(1.0f);
                break;
            case 3:
            	user3el_in.setAlpha(0.2f);
            	user3el_in.setScale(1.0f);
                break;
            default:
                break;
			}
		}
		eligible_in=eligible;
	}
}
