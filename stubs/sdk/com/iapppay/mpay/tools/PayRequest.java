// Stand-in for the iapppay pay SDK's request builder: the parameters, then their MD5 signature with the key.
package com.iapppay.mpay.tools;

import java.security.MessageDigest;

public class PayRequest {
	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, Object value) {
		params.append(params.length() == 0 ? "" : "&").append(name).append('=').append(value);
	}

	public String genSignedUrlParamString(String key) {
		try {
			StringBuilder sign = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest((params + key).getBytes("UTF-8"))) {
				sign.append(String.format("%02x", b));
			}
			return params + "&sign=" + sign;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
