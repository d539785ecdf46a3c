/*
 * Maps the payment SDK's three charge outcomes onto SyzjSdk: an error or a failure reports the
 * charge as incomplete, and success reports it as done; the result bundle is never read.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import com.sjwyx.app.paysdk.event.CallbackListener;

class ChargeResultCallback implements CallbackListener {
    final SyzjSdk owner;

    ChargeResultCallback(SyzjSdk syzjSdk) {
        this.owner = syzjSdk;
    }

    public void onError(Bundle bundle) {
        this.owner.notifyChargeIncomplete();
    }

    public void onFail(Bundle bundle) {
        this.owner.notifyChargeIncomplete();
    }

    public void onSucc(Bundle bundle) {
        this.owner.notifyChargeSuccess();
    }
}
