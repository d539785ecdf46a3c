/*
 * Setup values the game passes to initCommonSdk, which hands the object unchanged to the chosen
 * channel's init; it has setters only.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkInitInfo {
	private int location;
	private boolean landScape;
	private int rate;
	private String productName;
	private int chanleId;

	public void setLocation(int location) {
		this.location = location;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setChanleId(int chanleId) {
		this.chanleId = chanleId;
	}
}
