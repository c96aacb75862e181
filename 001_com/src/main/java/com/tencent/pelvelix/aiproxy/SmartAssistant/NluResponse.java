/*
 * Models a natural-language-understanding reply as a JCE struct: a list of NluResult entries, two
 * integer type codes, four strings and a list of question-answer recommendation items. writeTo and
 * readFrom map these fields to tags 0 through 7, and the tag numbers must stay identical in both
 * methods for a round trip to work. readFrom relies on the static template lists to learn the
 * element types of the two lists. The display methods render the same fields in the same order,
 * named or unnamed.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class NluResponse extends JceStruct implements Cloneable {
    /**
     * Class-wide templates shared by every instance; readFrom only passes them as type hints and
     * never stores decoded data in them.
     */
    static ArrayList<NluResult> cache_results;
    static ArrayList<DobbyQAPairRecommendItem> cache_qa_recommends;
    static int cache_query_type;
    static int cache_skill_trigger_type;
    public String debug_log;
    public String invocation_name;
    public String log;
    public ArrayList<DobbyQAPairRecommendItem> qa_recommends;
    public int query_type;
    public String real_query;
    /**
     * Unlike the strings, results starts as null, so writeTo leaves tag 0 out for a freshly built
     * instance.
     */
    public ArrayList<NluResult> results = null;
    public int skill_trigger_type;

    // Sample elements tell the input stream which element types the lists hold.
    static {
        NluResult result = new NluResult();
        cache_results = new ArrayList<>();
        cache_results.add(result);
        cache_query_type = 0;
        cache_skill_trigger_type = 0;
        cache_qa_recommends = new ArrayList<>();
        DobbyQAPairRecommendItem item = new DobbyQAPairRecommendItem();
        cache_qa_recommends.add(item);
    }

    /**
     * The strings start empty rather than null, so writeTo always emits tags 3 to 6 for a default
     * instance, while qa_recommends stays null and tag 7 is skipped.
     */
    public NluResponse() {
        this.query_type = EnumQueryType.QUERY_INTENT.value();
        this.skill_trigger_type = 0;
        this.invocation_name = "";
        this.real_query = "";
        this.log = "";
        this.debug_log = "";
        this.qa_recommends = null;
    }

    /**
     * The defaults are assigned first and then overwritten by the arguments, so a null string or
     * list passed here makes writeTo skip its tag; both lists are stored as given, not copied.
     */
    public NluResponse(ArrayList<NluResult> results, int query_type, int skill_trigger_type, String invocation_name, String real_query, String log, String debug_log, ArrayList<DobbyQAPairRecommendItem> qa_recommends) {
        this.query_type = EnumQueryType.QUERY_INTENT.value();
        this.skill_trigger_type = 0;
        this.invocation_name = "";
        this.real_query = "";
        this.log = "";
        this.debug_log = "";
        this.qa_recommends = null;
        this.results = results;
        this.query_type = query_type;
        this.skill_trigger_type = skill_trigger_type;
        this.invocation_name = invocation_name;
        this.real_query = real_query;
        this.log = log;
        this.debug_log = debug_log;
        this.qa_recommends = qa_recommends;
    }

    public String className() {
        return "SmartAssistant.NluResponse";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NluResponse";
    }

    public void setResults(ArrayList<NluResult> results) {
        this.results = results;
    }

    public ArrayList<NluResult> getResults() {
        return this.results;
    }

    public void setQuery_type(int query_type) {
        this.query_type = query_type;
    }

    public int getQuery_type() {
        return this.query_type;
    }

    public void setSkill_trigger_type(int skill_trigger_type) {
        this.skill_trigger_type = skill_trigger_type;
    }

    public int getSkill_trigger_type() {
        return this.skill_trigger_type;
    }

    public void setInvocation_name(String invocation_name) {
        this.invocation_name = invocation_name;
    }

    public String getInvocation_name() {
        return this.invocation_name;
    }

    public void setReal_query(String real_query) {
        this.real_query = real_query;
    }

    public String getReal_query() {
        return this.real_query;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLog() {
        return this.log;
    }

    public void setDebug_log(String debug_log) {
        this.debug_log = debug_log;
    }

    public String getDebug_log() {
        return this.debug_log;
    }

    public void setQa_recommends(ArrayList<DobbyQAPairRecommendItem> qa_recommends) {
        this.qa_recommends = qa_recommends;
    }

    public ArrayList<DobbyQAPairRecommendItem> getQa_recommends() {
        return this.qa_recommends;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Reference fields are written only when non-null, while the two ints at tags 1 and 2 are
        // always written.
        if (this.results != null) {
            _os.write(this.results, 0);
        }
        _os.write(this.query_type, 1);
        _os.write(this.skill_trigger_type, 2);
        if (this.invocation_name != null) {
            _os.write(this.invocation_name, 3);
        }
        if (this.real_query != null) {
            _os.write(this.real_query, 4);
        }
        if (this.log != null) {
            _os.write(this.log, 5);
        }
        if (this.debug_log != null) {
            _os.write(this.debug_log, 6);
        }
        if (this.qa_recommends != null) {
            _os.write(this.qa_recommends, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every field is read as optional, so a stream missing a tag does not fail the whole
        // decode.
        this.results = (ArrayList) _is.read(cache_results, 0, false);
        // The current field value is passed as the fallback, so if tag 1 is absent query_type
        // keeps what the constructor set, for example QUERY_INTENT's value.
        this.query_type = _is.read(this.query_type, 1, false);
        this.skill_trigger_type = _is.read(this.skill_trigger_type, 2, false);
        this.invocation_name = _is.readString(3, false);
        this.real_query = _is.readString(4, false);
        this.log = _is.readString(5, false);
        this.debug_log = _is.readString(6, false);
        // The cast is unchecked; the element type comes from the DobbyQAPairRecommendItem in
        // cache_qa_recommends.
        this.qa_recommends = (ArrayList) _is.read(cache_qa_recommends, 7, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Produces a labelled dump, one named entry per field, with _level controlling the
        // indentation depth of nested structs.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.results, "results");
        _ds.display(this.query_type, "query_type");
        _ds.display(this.skill_trigger_type, "skill_trigger_type");
        _ds.display(this.invocation_name, "invocation_name");
        _ds.display(this.real_query, "real_query");
        _ds.display(this.log, "log");
        _ds.display(this.debug_log, "debug_log");
        _ds.display(this.qa_recommends, "qa_recommends");
    }

    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        // Same field order as display, but unlabelled; the true flag asks for a separator after
        // each value and the final false leaves none after qa_recommends.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.results, true);
        _ds.displaySimple(this.query_type, true);
        _ds.displaySimple(this.skill_trigger_type, true);
        _ds.displaySimple(this.invocation_name, true);
        _ds.displaySimple(this.real_query, true);
        _ds.displaySimple(this.log, true);
        _ds.displaySimple(this.debug_log, true);
        _ds.displaySimple(this.qa_recommends, false);
    }

    @Override
    public boolean equals(Object o) {
        // A null argument is unequal; otherwise all eight fields must match through
        // JceUtil.equals, including the two lists.
        if (o == null) {
            return false;
        }
        // The cast assumes the argument is an NluResponse.
        NluResponse other = (NluResponse) o;
        if (JceUtil.equals(this.results, other.results) && JceUtil.equals(this.query_type, other.query_type) && JceUtil.equals(this.skill_trigger_type, other.skill_trigger_type) && JceUtil.equals(this.invocation_name, other.invocation_name) && JceUtil.equals(this.real_query, other.real_query) && JceUtil.equals(this.log, other.log) && JceUtil.equals(this.debug_log, other.debug_log) && JceUtil.equals(this.qa_recommends, other.qa_recommends)) {
            return true;
        }
        return false;
    }

    // No key fields are defined for this struct, so hashing only reports that and yields 0.
    @Override
    public int hashCode() {
        try {
            // The exception is thrown only so its stack trace can be printed before returning 0.
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        try {
            // Delegates to the superclass clone; if CloneNotSupportedException is raised, the
            // caller gets null rather than an exception.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
