/*
 * Fetches the user profile off the main thread and finishes the login on it. The background step
 * requests user info with the access token held in QihooSdk.tokenResult and parses the JSON reply.
 * The result step closes the owner's progress dialog and stores the profile in QihooSdk.userInfo.
 * It then either ends the login with -1, or reports the login and completes it.
 */
package cn.draritro.commonsdk.platform;

import android.content.Context;
import android.os.AsyncTask;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.entry.QihooUserInfo;
import cn.draritro.commonsdk.util.LoginReporter;
import cn.draritro.commonsdk.util.ToastUtil;

class QihooUserInfoTask extends AsyncTask<Void, Void, QihooUserInfo> {
	final QihooSdk owner;
	private Context context;
	private String accessToken;

	public QihooUserInfoTask(QihooSdk qihooSdk, Context context,
			String accessToken) {
		super();
		this.owner = qihooSdk;
		this.context = context;
		this.accessToken = accessToken;
	}

	protected QihooUserInfo doInBackground(Void... params) {
		SdkApiClient apiClient = SdkApiClient.get(context);
		return QihooUserInfo.parseJson(apiClient
				.requestUserInfo(QihooSdk.tokenResult.getAccessToken()));
	}

	protected void onPostExecute(QihooUserInfo result) {
		super.onPostExecute(result);

		// The dialog may never have been created or shown, hence the null and isShowing checks.
		if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}

		QihooSdk.userInfo = result;
		// A null profile ends the login with code -1 before anything is reported.
		if (QihooSdk.userInfo == null) {
			owner.notifyLoginResult(-1);
			return;
		}
		if (QihooSdk.tokenResult != null) {
			LoginReporter
					.report(owner.activity, QihooSdk.userInfo.getId(), QihooSdk.userInfo
							.getName(), "360", owner.callback);
			owner.completeLogin();
			owner.startLogin(owner.activity);
		} else {
			ToastUtil.show(context, QihooSdk.tokenResult.getMessage());
			owner.notifyLoginResult(-1);
		}
	}
}
