/*
 * Holds an account description made of four strings (accountType, appId, openId and accessToken)
 * and moves it through the JCE tagged format under tags 0 to 3. SmartHeader embeds it at tag 6 and
 * decodes it through a static SmartAccount template. Every field is optional on the wire: writeTo
 * skips null strings and readFrom requires no tag. display and displaySimple print all four
 * fields, accessToken included, exactly as stored.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SmartAccount extends JceStruct implements Cloneable {

	public String accountType;
	public String appId;
	public String openId;
	public String accessToken;

	public SmartAccount() {
		this.accountType = "";
		this.appId = "";
		this.openId = "";
		this.accessToken = "";
	}

	/**
	 * Stores the arguments without checks. Unlike the no-argument constructor, this one can leave
	 * fields null, which removes their tags from writeTo output.
	 */
	public SmartAccount(String accountType, String appId, String openId,
			String accessToken) {
		this.accountType = accountType;
		this.appId = appId;
		this.openId = openId;
		this.accessToken = accessToken;
	}

	public String className() {
		return "SmartService.SmartAccount";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartService.SmartAccount";
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getAccountType() {
		return this.accountType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return this.appId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return this.openId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	/**
	 * Each field is guarded separately. For example, an account built with null for accountType,
	 * appId and accessToken and a non-null openId writes a single tag, 2.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != accountType) {
			_os.write(accountType, 0);
		}
		if (null != appId) {
			_os.write(appId, 1);
		}
		if (null != openId) {
			_os.write(openId, 2);
		}
		if (null != accessToken) {
			_os.write(accessToken, 3);
		}
	}

	public void display(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.display(this.accountType, "accountType");
		_ds.display(this.appId, "appId");
		_ds.display(this.openId, "openId");
		_ds.display(this.accessToken, "accessToken");
	}

	public void displaySimple(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.displaySimple(this.accountType, true);
		_ds.displaySimple(this.appId, true);
		_ds.displaySimple(this.openId, true);
		_ds.displaySimple(this.accessToken, false);
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SmartAccount _t = (SmartAccount) _o;
		return JceUtil.equals(this.accountType, _t.accountType)
				&& JceUtil.equals(this.appId, _t.appId)
				&& JceUtil.equals(this.openId, _t.openId)
				&& JceUtil.equals(this.accessToken, _t.accessToken);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * None of the reads is required, and readString takes no default, so each string is reassigned
	 * from whatever the stream yields for its tag.
	 */
	public void readFrom(JceInputStream _is) {
		this.accountType = _is.readString(0, false);
		this.appId = _is.readString(1, false);
		this.openId = _is.readString(2, false);
		this.accessToken = _is.readString(3, false);
	}
}
