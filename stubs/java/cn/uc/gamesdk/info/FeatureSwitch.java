// Stand-in for the UC game SDK (cn.uc.gamesdk.info): which optional SDK features the game switches on.
package cn.uc.gamesdk.info;

/** The stand-in SDK has none of these features, so it keeps no switch. */
public class FeatureSwitch {
	public FeatureSwitch(boolean payHistory, boolean logout) {
	}
}
