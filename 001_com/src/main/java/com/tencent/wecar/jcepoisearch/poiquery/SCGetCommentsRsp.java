/*
 * Carries comment data for a detail page and converts it to and from the JCE tagged format.
 * writeTo and readFrom share thirteen tags, 0 to 12, assigned in field declaration order, so any
 * change to a tag number or type must be made in both methods. When reading, only the error number
 * and message under tags 0 and 1 are required, and every other tag is optional. When writing,
 * string and list fields are skipped if null. cache_vCommentList gives readFrom a CommentInfo
 * template for decoding the list under tag 11, and display and displaySimple render the same
 * thirteen fields as text.
 */
package com.tencent.wecar.jcepoisearch.poiquery;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/*查询详情页评论*/
public final class SCGetCommentsRsp extends JceStruct implements Cloneable {

	public SCGetCommentsRsp() {
	}
	
	/**
	 * Parameters follow tag order, from shErrNo at tag 0 through strUrl at tag 12. vCommentList is
	 * kept by reference, not copied.
	 */
	public SCGetCommentsRsp(short shErrNo, String strErrMsg, String strMSourceUrl, String strSourceName, String strRichCategory1, String strRichSource, String strRichSourceUrl, String strRichLogolId, String strRichLogolUrl, int nTotalCommentInfoNum, String strTotalCommentQueryParam, ArrayList<CommentInfo> vCommentList, String strUrl) {
		this.shErrNo = shErrNo;
		this.strErrMsg = strErrMsg;
		this.strMSourceUrl = strMSourceUrl;
		this.strSourceName = strSourceName;
		this.strRichCategory1 = strRichCategory1;
		this.strRichSource = strRichSource;
		this.strRichSourceUrl = strRichSourceUrl;
		this.strRichLogolId = strRichLogolId;
		this.strRichLogolUrl = strRichLogolUrl;
		this.nTotalCommentInfoNum = nTotalCommentInfoNum;
		this.strTotalCommentQueryParam = strTotalCommentQueryParam;
		this.vCommentList = vCommentList;
		this.strUrl = strUrl;
	}

	/**
	 * Returns a short module-qualified name, which differs from the full package path that
	 * fullClassName returns.
	 */
	public String className() {
		return "poiquery.SCGetCommentsRsp";
	}

	public String fullClassName() {
		return "com.tencent.wecar.jcepoisearch.poiquery.SCGetCommentsRsp";
	}

	public short getShErrNo() {
		return shErrNo;
	}

	public void setShErrNo(short shErrNo) {
		this.shErrNo = shErrNo;
	}

	public String getStrErrMsg() {
		return strErrMsg;
	}

	public void setStrErrMsg(String strErrMsg) {
		this.strErrMsg = strErrMsg;
	}

	public String getStrMSourceUrl() {
		return strMSourceUrl;
	}

	public void setStrMSourceUrl(String strMSourceUrl) {
		this.strMSourceUrl = strMSourceUrl;
	}

	public String getStrSourceName() {
		return strSourceName;
	}

	public void setStrSourceName(String strSourceName) {
		this.strSourceName = strSourceName;
	}

	public String getStrRichCategory1() {
		return strRichCategory1;
	}

	public void setStrRichCategory1(String strRichCategory1) {
		this.strRichCategory1 = strRichCategory1;
	}

	public String getStrRichSource() {
		return strRichSource;
	}

	public void setStrRichSource(String strRichSource) {
		this.strRichSource = strRichSource;
	}

	public String getStrRichSourceUrl() {
		return strRichSourceUrl;
	}

	public void setStrRichSourceUrl(String strRichSourceUrl) {
		this.strRichSourceUrl = strRichSourceUrl;
	}

	public String getStrRichLogolId() {
		return strRichLogolId;
	}

	public void setStrRichLogolId(String strRichLogolId) {
		this.strRichLogolId = strRichLogolId;
	}

	public String getStrRichLogolUrl() {
		return strRichLogolUrl;
	}

	public void setStrRichLogolUrl(String strRichLogolUrl) {
		this.strRichLogolUrl = strRichLogolUrl;
	}

	public int getNTotalCommentInfoNum() {
		return nTotalCommentInfoNum;
	}

	public void setNTotalCommentInfoNum(int nTotalCommentInfoNum) {
		this.nTotalCommentInfoNum = nTotalCommentInfoNum;
	}

	public String getStrTotalCommentQueryParam() {
		return strTotalCommentQueryParam;
	}

	public void setStrTotalCommentQueryParam(String strTotalCommentQueryParam) {
		this.strTotalCommentQueryParam = strTotalCommentQueryParam;
	}

	public ArrayList<CommentInfo> getVCommentList() {
		return vCommentList;
	}

	public void setVCommentList(ArrayList<CommentInfo> vCommentList) {
		this.vCommentList = vCommentList;
	}

	public String getStrUrl() {
		return strUrl;
	}

	public void setStrUrl(String strUrl) {
		this.strUrl = strUrl;
	}

	/**
	 * All thirteen fields take part, including vCommentList, which is compared as a whole through
	 * JceUtil.equals. The first mismatch ends the check.
	 */
	public boolean equals(Object o) {
		if (o == null)
			return false;
		SCGetCommentsRsp t = (SCGetCommentsRsp) o;
		return (JceUtil.equals(shErrNo, t.shErrNo)) && (JceUtil.equals(strErrMsg, t.strErrMsg)) && (JceUtil.equals(strMSourceUrl, t.strMSourceUrl)) && (JceUtil.equals(strSourceName, t.strSourceName)) && (JceUtil.equals(strRichCategory1, t.strRichCategory1)) && (JceUtil.equals(strRichSource, t.strRichSource)) && (JceUtil.equals(strRichSourceUrl, t.strRichSourceUrl)) && (JceUtil.equals(strRichLogolId, t.strRichLogolId)) && (JceUtil.equals(strRichLogolUrl, t.strRichLogolUrl)) && (JceUtil.equals(nTotalCommentInfoNum, t.nTotalCommentInfoNum)) && (JceUtil.equals(strTotalCommentQueryParam, t.strTotalCommentQueryParam)) && (JceUtil.equals(vCommentList, t.vCommentList)) && (JceUtil.equals(strUrl, t.strUrl));
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone and this instance share the same
	 * vCommentList.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	/**
	 * shErrNo, strErrMsg and nTotalCommentInfoNum are written on every call. Each other field is
	 * written only if it is non-null.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(shErrNo, 0);
		_os.write(strErrMsg, 1);
		if (null != strMSourceUrl) {
			_os.write(strMSourceUrl, 2);
		}
		if (null != strSourceName) {
			_os.write(strSourceName, 3);
		}
		if (null != strRichCategory1) {
			_os.write(strRichCategory1, 4);
		}
		if (null != strRichSource) {
			_os.write(strRichSource, 5);
		}
		if (null != strRichSourceUrl) {
			_os.write(strRichSourceUrl, 6);
		}
		if (null != strRichLogolId) {
			_os.write(strRichLogolId, 7);
		}
		if (null != strRichLogolUrl) {
			_os.write(strRichLogolUrl, 8);
		}
		// nTotalCommentInfoNum is written at tag 9, between the optional strings. This keeps the
		// writes in ascending tag order, the same order readFrom asks for them.
		_os.write(nTotalCommentInfoNum, 9);
		if (null != strTotalCommentQueryParam) {
			_os.write(strTotalCommentQueryParam, 10);
		}
		// A null vCommentList, the default, leaves tag 11 out of the output entirely.
		if (null != vCommentList) {
			_os.write(vCommentList, 11);
		}
		if (null != strUrl) {
			_os.write(strUrl, 12);
		}
	}

	/**
	 * Tags 0 and 1 are read as required, matching writeTo, which writes both without a null check.
	 * Tags 2 to 12 are optional.
	 */
	public void readFrom(JceInputStream _is) {
		this.shErrNo = _is.read(shErrNo, 0, true);
		this.strErrMsg = _is.readString(1, true);
		this.strMSourceUrl = _is.readString(2, false);
		this.strSourceName = _is.readString(3, false);
		this.strRichCategory1 = _is.readString(4, false);
		this.strRichSource = _is.readString(5, false);
		this.strRichSourceUrl = _is.readString(6, false);
		this.strRichLogolId = _is.readString(7, false);
		this.strRichLogolUrl = _is.readString(8, false);
		// The current count is passed in as the default. If tag 9 is absent, nTotalCommentInfoNum
		// keeps its value, which is 0 on a fresh instance.
		this.nTotalCommentInfoNum = _is.read(nTotalCommentInfoNum, 9, false);
		this.strTotalCommentQueryParam = _is.readString(10, false);
		// The static cache list serves only as a template telling the reader to decode CommentInfo
		// elements for tag 11.
		this.vCommentList = _is.read(cache_vCommentList, 11, false);
		this.strUrl = _is.readString(12, false);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(shErrNo, "shErrNo");
		_ds.display(strErrMsg, "strErrMsg");
		_ds.display(strMSourceUrl, "strMSourceUrl");
		_ds.display(strSourceName, "strSourceName");
		_ds.display(strRichCategory1, "strRichCategory1");
		_ds.display(strRichSource, "strRichSource");
		_ds.display(strRichSourceUrl, "strRichSourceUrl");
		_ds.display(strRichLogolId, "strRichLogolId");
		_ds.display(strRichLogolUrl, "strRichLogolUrl");
		_ds.display(nTotalCommentInfoNum, "nTotalCommentInfoNum");
		_ds.display(strTotalCommentQueryParam, "strTotalCommentQueryParam");
		_ds.display(vCommentList, "vCommentList");
		_ds.display(strUrl, "strUrl");
	}

	/**
	 * Writes the values without field names. The second argument is true for every field except
	 * strUrl, the last one.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(shErrNo, true);
		_ds.displaySimple(strErrMsg, true);
		_ds.displaySimple(strMSourceUrl, true);
		_ds.displaySimple(strSourceName, true);
		_ds.displaySimple(strRichCategory1, true);
		_ds.displaySimple(strRichSource, true);
		_ds.displaySimple(strRichSourceUrl, true);
		_ds.displaySimple(strRichLogolId, true);
		_ds.displaySimple(strRichLogolUrl, true);
		_ds.displaySimple(nTotalCommentInfoNum, true);
		_ds.displaySimple(strTotalCommentQueryParam, true);
		_ds.displaySimple(vCommentList, true);
		_ds.displaySimple(strUrl, false);
	}

	/**
	 * Strings start empty and vCommentList starts null. A fresh instance therefore writes every
	 * string tag as an empty string but omits tag 11.
	 */
	public short shErrNo = 0;
	public String strErrMsg = "";
	public String strMSourceUrl = "";
	public String strSourceName = "";
	public String strRichCategory1 = "";
	public String strRichSource = "";
	public String strRichSourceUrl = "";
	public String strRichLogolId = "";
	public String strRichLogolUrl = "";
	public int nTotalCommentInfoNum = 0;
	public String strTotalCommentQueryParam = "";
	public ArrayList<CommentInfo> vCommentList = null;
	public String strUrl = "";

	/**
	 * Built once when the class loads. Its single CommentInfo exists only as the element template
	 * for readFrom.
	 */
	static ArrayList<CommentInfo> cache_vCommentList = new ArrayList<CommentInfo>();
	static {
		cache_vCommentList.add(new CommentInfo());
	}
}
