/*
 * Carries a SemanticRequest plus switches and identifiers as a JCE struct with tags 0 to 9. After
 * the nested request come four booleans, a domain name and a project id string, two int codes and
 * a final boolean. Tag 0 is the only field required on read. The rest are optional and fall back
 * to the current field value, which on a default instance means the constructor's defaults.
 * writeTo, readFrom, display and displaySimple all walk the fields in this same tag order, and a
 * static SemanticRequest serves as the decode template for tag 0.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BVTRequest extends JceStruct implements Cloneable {

	public BVTRequest() {
		this.semantic_request = null;
		// use_pattern, use_model, is_in_domain and is_in_app all default to true. A peer that
		// omits tags 1 to 4 therefore gets all four as true when they are read into a default
		// instance.
		this.use_pattern = true;
		this.use_model = true;
		this.is_in_domain = true;
		this.is_in_app = true;
		this.domain_name = "";
		this.project_id = "";
		this.is_block_service = 0;
		this.nlu_mode = 0;

		// is_from_bvt_test is the only boolean that defaults to false.
		this.is_from_bvt_test = false;
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException cnse) {
		}
		return o;
	}

	public BVTRequest(SemanticRequest semantic_request, boolean use_pattern,
			boolean use_model, boolean is_in_domain, boolean is_in_app,
			String domain_name, String project_id, int is_block_service,
			int nlu_mode, boolean is_from_bvt_test) {
		// Values are stored as given, with no checks. A null string here is later left out of the
		// stream by writeTo.
		this.semantic_request = semantic_request;
		this.use_pattern = use_pattern;
		this.use_model = use_model;
		this.is_in_domain = is_in_domain;
		this.is_in_app = is_in_app;
		this.domain_name = domain_name;
		this.project_id = project_id;
		this.is_block_service = is_block_service;
		this.nlu_mode = nlu_mode;
		this.is_from_bvt_test = is_from_bvt_test;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;

		BVTRequest zt = (BVTRequest) o;

		return JceUtil.equals(this.semantic_request, zt.semantic_request)
				&& JceUtil.equals(this.use_pattern, zt.use_pattern)
				&& JceUtil.equals(this.use_model, zt.use_model)
				&& JceUtil.equals(this.is_in_domain, zt.is_in_domain)
				&& JceUtil.equals(this.is_in_app, zt.is_in_app)
				&& JceUtil.equals(this.domain_name, zt.domain_name)
				&& JceUtil.equals(this.project_id, zt.project_id)
				&& JceUtil.equals(this.is_block_service, zt.is_block_service)
				&& JceUtil.equals(this.nlu_mode, zt.nlu_mode)
				&& JceUtil.equals(this.is_from_bvt_test, zt.is_from_bvt_test);
	}

	public int hashCode() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public String className() {
		return "SmartAssistant.BVTRequest";
	}

	public String fullClassName() {
		return "com.tencent.pelvelix.aiproxy.SmartAssistant.BVTRequest";
	}

	public void writeTo(JceOutputStream _os) {
		// writeTo expects semantic_request to be set, since tag 0 is written with no null check,
		// unlike the two strings below.
		_os.write(this.semantic_request, 0);
		_os.write(this.use_pattern, 1);
		_os.write(this.use_model, 2);
		_os.write(this.is_in_domain, 3);
		_os.write(this.is_in_app, 4);
		// Each string is written only when non-null, so a null drops tag 5 or 6 from the message
		// entirely.
		if (null != this.domain_name) {
			_os.write(this.domain_name, 5);
		}
		if (null != this.project_id) {
			_os.write(this.project_id, 6);
		}
		// The int codes and the last boolean are always emitted with their defaults. For example,
		// nlu_mode 0 still produces a tag 8 entry.
		_os.write(this.is_block_service, 7);
		_os.write(this.nlu_mode, 8);
		_os.write(this.is_from_bvt_test, 9);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(this.semantic_request, "semantic_request");
		_ds.display(this.use_pattern, "use_pattern");
		_ds.display(this.use_model, "use_model");
		_ds.display(this.is_in_domain, "is_in_domain");
		_ds.display(this.is_in_app, "is_in_app");
		_ds.display(this.domain_name, "domain_name");
		_ds.display(this.project_id, "project_id");
		_ds.display(this.is_block_service, "is_block_service");
		_ds.display(this.nlu_mode, "nlu_mode");
		_ds.display(this.is_from_bvt_test, "is_from_bvt_test");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(this.semantic_request, true);
		_ds.displaySimple(this.use_pattern, true);
		_ds.displaySimple(this.use_model, true);
		_ds.displaySimple(this.is_in_domain, true);
		_ds.displaySimple(this.is_in_app, true);
		_ds.displaySimple(this.domain_name, true);
		_ds.displaySimple(this.project_id, true);
		_ds.displaySimple(this.is_block_service, true);
		_ds.displaySimple(this.nlu_mode, true);
		// Only the final field passes false, so no separator is printed after it.
		_ds.displaySimple(this.is_from_bvt_test, false);
	}

	public SemanticRequest getSemantic_request() {
		return this.semantic_request;
	}

	public void setSemantic_request(SemanticRequest semantic_request) {
		this.semantic_request = semantic_request;
	}

	public boolean getUse_pattern() {
		return this.use_pattern;
	}

	public void setUse_pattern(boolean use_pattern) {
		this.use_pattern = use_pattern;
	}

	public boolean getUse_model() {
		return this.use_model;
	}

	public void setUse_model(boolean use_model) {
		this.use_model = use_model;
	}

	public boolean getIs_in_domain() {
		return this.is_in_domain;
	}

	public void setIs_in_domain(boolean is_in_domain) {
		this.is_in_domain = is_in_domain;
	}

	public boolean getIs_in_app() {
		return this.is_in_app;
	}

	public void setIs_in_app(boolean is_in_app) {
		this.is_in_app = is_in_app;
	}

	public String getDomain_name() {
		return this.domain_name;
	}

	public void setDomain_name(String domain_name) {
		this.domain_name = domain_name;
	}

	public String getProject_id() {
		return this.project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public int getIs_block_service() {
		return this.is_block_service;
	}

	public void setIs_block_service(int is_block_service) {
		this.is_block_service = is_block_service;
	}

	public int getNlu_mode() {
		return this.nlu_mode;
	}

	public void setNlu_mode(int nlu_mode) {
		this.nlu_mode = nlu_mode;
	}

	public boolean getIs_from_bvt_test() {
		return this.is_from_bvt_test;
	}

	public void setIs_from_bvt_test(boolean is_from_bvt_test) {
		this.is_from_bvt_test = is_from_bvt_test;
	}

	public void readFrom(JceInputStream _is) {
		// Passing true makes tag 0 mandatory. If the stream lacks it, the JCE reader signals an
		// error instead of keeping the current field.
		this.semantic_request = ((SemanticRequest) _is.read(
				cache_semantic_request, 0, true));

		this.use_pattern = _is.read(this.use_pattern, 1, false);

		this.use_model = _is.read(this.use_model, 2, false);

		this.is_in_domain = _is.read(this.is_in_domain, 3, false);

		this.is_in_app = _is.read(this.is_in_app, 4, false);

		// No current value is passed to readString, so a missing tag 5 or 6 does not fall back to
		// the constructor's empty string.
		this.domain_name = _is.readString(5, false);

		this.project_id = _is.readString(6, false);

		this.is_block_service = _is.read(this.is_block_service, 7, false);

		this.nlu_mode = _is.read(this.nlu_mode, 8, false);

		// Worked case: a stream carrying only tag 0, read into a default instance, gives four true
		// booleans, is_block_service 0, nlu_mode 0 and is_from_bvt_test false.
		this.is_from_bvt_test = _is.read(this.is_from_bvt_test, 9, false);
	}

	public SemanticRequest semantic_request;
	public boolean use_pattern;
	public boolean use_model;
	public boolean is_in_domain;
	public boolean is_in_app;
	public String domain_name;
	public String project_id;
	public int is_block_service;
	public int nlu_mode;
	public boolean is_from_bvt_test;
	static SemanticRequest cache_semantic_request;

	static {
		// Built once when the class loads and shared by every read. It only tells the reader what
		// struct type to decode at tag 0.
		cache_semantic_request = new SemanticRequest();
	}
}
