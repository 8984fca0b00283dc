package com.ralreno.fof;

/**
 * The screen figures of the device, set by gcldProject at start and read by the game's native side.
 */
public class DeviceMsg {
	private static DeviceMsg instance = null;

	private int widthPixels;
	private int heightPixels;
	private float density;
	private int densityDpi;

	public static synchronized DeviceMsg getInstance() {
		if (instance == null) {
			instance = new DeviceMsg();
		}
		return instance;
	}

	public int getWidthPixels() {
		return widthPixels;
	}

	public void setWidthPixels(int widthPixels) {
		this.widthPixels = widthPixels;
	}

	public int getHeightPixels() {
		return heightPixels;
	}

	public void setHeightPixels(int heightPixels) {
		this.heightPixels = heightPixels;
	}

	public float getDensity() {
		return density;
	}

	public void setDensity(float density) {
		this.density = density;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public void setDensityDpi(int densityDpi) {
		this.densityDpi = densityDpi;
	}
}
