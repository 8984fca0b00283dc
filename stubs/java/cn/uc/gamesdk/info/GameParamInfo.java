// Stand-in for the UC game SDK (cn.uc.gamesdk.info): the game's ids handed to initSDK.
package cn.uc.gamesdk.info;

/** The stand-in SDK answers without the game's ids, so it keeps none. */
public class GameParamInfo {
	public void setCpId(int cpId) {
	}

	public void setGameId(int gameId) {
	}

	public void setServerId(int serverId) {
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
	}
}
