/*
 * Builds the channel support object, handing itself to it as the response target, then reads the
 * platform channel id from the common SDK manager. Responses pass on to the shared helper, except
 * message 160, which is answered with a CRLF-separated extras string built from the helper's
 * device data and that channel id.
 */
package com.bradania.support;

import android.content.Context;
import android.util.Log;

import cn.draritro.commonsdk.CommonSdkManger;

import com.valroza.support.demosdk.ValroZaSupportDemoSDK;
import com.valroza.thirdparty.join.ThirdpartyHandler;
import com.valroza.thirdparty.join.ThirdpartyHelper;
import com.valroza.thirdparty.join.ThirdpartyResponse;
import com.valroza.thirdparty.join.ThirdpartySupporter;

public class ThirdpartyResponseSupporter implements ThirdpartyResponse{
	
	int platform_ChanleId;
	public ThirdpartyResponseSupporter(Context context,ThirdpartyHandler sThirdpartyHandler,ThirdpartyHelper sThirdpartyHelper,String[] activationCode){
		ValroZaSupportDemoSDK pSDK = new ValroZaSupportDemoSDK();

		// A null activation code is replaced by an empty array, so the SDK object never receives
		// null from here.
		pSDK.create(context, this, sThirdpartyHandler, sThirdpartyHelper, activationCode == null ? new String[0] : activationCode);
		
		platform_ChanleId = CommonSdkManger.getInstance().getPlatformChanleId(context);
    }

    public void handlePlatformResponse(int messageId, String pText, int state) {
    	switch (messageId) {
    	// The incoming text and state of 160 are dropped, and a freshly built 160 reply with state
    	// 0 is sent instead.
    	case 160:
    		requestPlatformExtras();
    		break;
    	default:
    		if (ThirdpartySupporter.getThirdpartyHelper() != null) {
    			ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(messageId, pText, state);
    		}
    	}
    }

	public void requestPlatformExtras() {
		// These defaults apply when no helper is set. The three-entry array keeps versions[1] and
		// versions[2] valid, so getVersion must also return at least three entries.
		String IMEI = "", versions[] ={"","",""},PhoneWH = "";
		if (ThirdpartySupporter.getThirdpartyHelper() != null) {
			IMEI = ThirdpartySupporter.getThirdpartyHelper().getIMEI();
			versions = ThirdpartySupporter.getThirdpartyHelper().getVersion();	
			PhoneWH = ThirdpartySupporter.getThirdpartyHelper().getDisplayMetrics();
		}

		String extras= "kkkuc\r\n";

		extras += ("kkkuc_"+platform_ChanleId+"\r\n");// KKK渠道号:
		extras += "Android\r\n"; 						// 操作系统:
		extras += IMEI+"\r\n";    						// IMEI:
		extras += versions[2]+"\r\n";
		extras += PhoneWH+"\r\n"; 						// 分辨率:
		extras += versions[1]+"\r\n";
		extras += "AndroidMacNil\r\n";

		// Every space becomes "&nbsp;", so "a b" is sent as "a&nbsp;b".
		extras = extras.replaceAll(" ", "&nbsp;");

		Log.i("extras : ", extras);
		// The helper is checked again because it may be absent, and then the string is only
		// logged.
		if (ThirdpartySupporter.getThirdpartyHelper() != null) {
			ThirdpartySupporter.getThirdpartyHelper().thirdpartyPlatformResponse(160,extras,0);
		}
	} 

}
