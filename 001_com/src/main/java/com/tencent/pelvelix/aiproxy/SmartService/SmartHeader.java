/*
 * Carries the common request header (business name, guid, bot app key, bot access token, qua, lbs
 * and an optional nested SmartAccount) encoded under JCE tags 0 to 6. The first four fields form
 * the mandatory part: writeTo writes them without a null check and readFrom reads them as
 * required. qua, lbs and account are optional on both sides. The nested account is encoded by its
 * own writeTo and decoded through a static SmartAccount template. display and displaySimple print
 * every field, the nested account included.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class SmartHeader extends JceStruct implements Cloneable {

	public String businessName;
	public String guid;
	public String botAppKey;
	public String botAccessToken;
	public String qua;
	public String lbs;
	/**
	 * Null by default, unlike the string fields, so a header from the no-argument constructor
	 * writes no tag 6.
	 */
	public SmartAccount account;

	public SmartHeader() {
		this.businessName = "";
		this.guid = "";
		this.botAppKey = "";
		this.botAccessToken = "";
		this.qua = "";
		this.lbs = "";
		this.account = null;
	}

	/**
	 * Stores all seven values as given. The first four are written without a null check, so they
	 * need non-null values before writeTo is called.
	 */
	public SmartHeader(String businessName, String guid, String botAppKey,
			String botAccessToken, String qua, String lbs, SmartAccount account) {
		this.businessName = businessName;
		this.guid = guid;
		this.botAppKey = botAppKey;
		this.botAccessToken = botAccessToken;
		this.qua = qua;
		this.lbs = lbs;
		this.account = account;
	}

	public String className() {
		return "SmartService.SmartHeader";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartService.SmartHeader";
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getBusinessName() {
		return this.businessName;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getGuid() {
		return this.guid;
	}

	public void setBotAppKey(String botAppKey) {
		this.botAppKey = botAppKey;
	}

	public String getBotAppKey() {
		return this.botAppKey;
	}

	public void setBotAccessToken(String botAccessToken) {
		this.botAccessToken = botAccessToken;
	}

	public String getBotAccessToken() {
		return this.botAccessToken;
	}

	public void setQua(String qua) {
		this.qua = qua;
	}

	public String getQua() {
		return this.qua;
	}

	public void setLbs(String lbs) {
		this.lbs = lbs;
	}

	public String getLbs() {
		return this.lbs;
	}

	public void setAccount(SmartAccount account) {
		this.account = account;
	}

	public SmartAccount getAccount() {
		return this.account;
	}

	/**
	 * Tags 0 to 3 have no null guard, matching the required reads in readFrom. Tags 4 to 6 are
	 * written only when set, so a default header, whose account is null, outputs tags 0 through 5.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(businessName, 0);
		_os.write(guid, 1);
		_os.write(botAppKey, 2);
		_os.write(botAccessToken, 3);
		if (null != qua) {
			_os.write(qua, 4);
		}
		if (null != lbs) {
			_os.write(lbs, 5);
		}
		if (null != account) {
			_os.write(account, 6);
		}
	}

	/**
	 * Template handed to the stream when reading tag 6. It is created once at class load and
	 * shared by every SmartHeader instance.
	 */
	static SmartAccount cacheAccount;
	static {
		cacheAccount = new SmartAccount();
	}

	public void display(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.display(this.businessName, "businessName");
		_ds.display(this.guid, "guid");
		_ds.display(this.botAppKey, "botAppKey");
		_ds.display(this.botAccessToken, "botAccessToken");
		_ds.display(this.qua, "qua");
		_ds.display(this.lbs, "lbs");
		_ds.display(this.account, "account");
	}

	public void displaySimple(StringBuilder _out, int _l) {
		JceDisplayer _ds = new JceDisplayer(_out, _l);
		_ds.displaySimple(this.businessName, true);
		_ds.displaySimple(this.guid, true);
		_ds.displaySimple(this.botAppKey, true);
		_ds.displaySimple(this.botAccessToken, true);
		_ds.displaySimple(this.qua, true);
		_ds.displaySimple(this.lbs, true);
		_ds.displaySimple(this.account, false);
	}

	public boolean equals(Object _o) {
		if (_o == null) {
			return false;
		}
		SmartHeader _t = (SmartHeader) _o;
		return JceUtil.equals(this.businessName, _t.businessName)
				&& JceUtil.equals(this.guid, _t.guid)
				&& JceUtil.equals(this.botAppKey, _t.botAppKey)
				&& JceUtil.equals(this.botAccessToken, _t.botAccessToken)
				&& JceUtil.equals(this.qua, _t.qua)
				&& JceUtil.equals(this.lbs, _t.lbs)
				&& JceUtil.equals(this.account, _t.account);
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
	 * Tags 0 to 3 are required, so a stream lacking any of them fails to decode. For tag 6 the
	 * cast narrows the value the stream returns for the template to SmartAccount.
	 */
	public void readFrom(JceInputStream _is) {
		this.businessName = _is.readString(0, true);
		this.guid = _is.readString(1, true);
		this.botAppKey = _is.readString(2, true);
		this.botAccessToken = _is.readString(3, true);
		this.qua = _is.readString(4, false);
		this.lbs = _is.readString(5, false);
		this.account = (SmartAccount) _is.read(cacheAccount, 6, false);
	}
}
