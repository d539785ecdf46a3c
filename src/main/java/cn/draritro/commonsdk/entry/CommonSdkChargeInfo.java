/*
 * Carries one recharge from the game through ChargeOrderTask to a channel. The game fills in the
 * product, role and server fields, createOrder sets uid, and ChargeOrderTask sets orderId before
 * charge runs.
 */
package cn.draritro.commonsdk.entry;

/**
 * One recharge: amount is in fen, orderId is the platform server's.
 */
public class CommonSdkChargeInfo {
	/**
	 * Given in fen, so 6 yuan is 600. requestOrder sends it as text, and the 360 and syzj pays
	 * take it as an int.
	 */
	private int amount;
	private String serverId;
	private String roleId;
	private String roleName;
	private int rate;
	private String productName;
	private String serverName;
	/**
	 * Sent to the server as callback_info, together with callbackURL as callback_url.
	 */
	private String callBackInfo;
	private String productId;
	private String callbackURL;
	private String lastMoney;
	private String roleLevel;
	private String sociaty;
	private String vipLevel;
	/**
	 * Set by createOrder from the signed-in user, replacing any value the game gave.
	 */
	private String uid;
	/**
	 * Null until ChargeOrderTask stores the id from createOrder; charge reads it, so it must be
	 * set first.
	 */
	private String orderId;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public void setCallBackInfo(String callBackInfo) {
		this.callBackInfo = callBackInfo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public void setLastMoney(String lastMoney) {
		this.lastMoney = lastMoney;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setSociaty(String sociaty) {
		this.sociaty = sociaty;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
