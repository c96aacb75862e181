/*
 * Holds a query with its domain, intent, slot values, skill id, user profile and request id as a
 * JCE struct, serialized under tags 0 to 6. writeTo omits any field that is null, and readFrom
 * treats every tag as optional. readFrom uses cache_slots_value and cache_user_profile as type
 * templates for the string list and the nested profile. The display methods print the same seven
 * fields in tag order, and equals compares all of them.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DynamicTreeRequest
        extends JceStruct implements Cloneable {
    /**
     * Once the static block runs, this prototype list holds one empty string, which tells the
     * input stream that tag 3 decodes as a list of strings.
     */
    static ArrayList<String> cache_slots_value;

    static UserProfile cache_user_profile;

    /**
     * Same defaults as the field initializers: empty strings for the text fields, and null for the
     * slot list and the profile.
     */
    public DynamicTreeRequest() {
        this.query = "";
        this.domain = "";
        this.intent = "";
        this.slots_value = null;
        this.skill_id = "";
        this.user_profile = null;
        this.request_id = "";
    }

    public String className() {
        return "SmartAssistant.DynamicTreeRequest";
    }

    /**
     * Getters and setters here pass references through unchanged; a list given to setSlots_value
     * stays shared with the caller.
     */
    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getDomain() {
        return this.domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIntent() {
        return this.intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public ArrayList<String> getSlots_value() {
        return this.slots_value;
    }

    public void setSlots_value(ArrayList<String> slots_value) {
        this.slots_value = slots_value;
    }

    public String getSkill_id() {
        return this.skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public UserProfile getUser_profile() {
        return this.user_profile;
    }

    public void setUser_profile(UserProfile user_profile) {
        this.user_profile = user_profile;
    }

    public String getRequest_id() {
        return this.request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Every field is null-guarded, including user_profile, so each of the seven tags may be
        // missing from the output.
        if (this.query != null) {
            _os.write(this.query, 0);
        }

        if (this.domain != null) {
            _os.write(this.domain, 1);
        }

        if (this.intent != null) {
            _os.write(this.intent, 2);
        }

        if (this.slots_value != null) {
            _os.write(this.slots_value, 3);
        }

        if (this.skill_id != null) {
            _os.write(this.skill_id, 4);
        }

        if (this.user_profile != null) {
            _os.write(this.user_profile, 5);
        }

        if (this.request_id != null) {
            _os.write(this.request_id, 6);
        }
    }

    static {
        // Both prototypes are created during static initialization, which finishes before any
        // instance exists, so they are ready by the first readFrom call.
        cache_slots_value = new ArrayList();
        cache_slots_value.add("");
        cache_user_profile = new UserProfile();
    }

    public DynamicTreeRequest(String query, String domain, String intent, ArrayList<String> slots_value, String skill_id, UserProfile user_profile, String request_id) {
        this.query = query;
        this.domain = domain;
        this.intent = intent;
        this.slots_value = slots_value;
        this.skill_id = skill_id;
        this.user_profile = user_profile;
        this.request_id = request_id;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Every read passes false for the required flag, so a stream missing any of the seven tags
        // still decodes without throwing.
        this.query = _is.readString(0, false);
        this.domain = _is.readString(1, false);
        this.intent = _is.readString(2, false);
        // The element type of the returned list comes from the single "" in cache_slots_value.
        this.slots_value = (ArrayList) _is.read(cache_slots_value, 3, false);
        this.skill_id = _is.readString(4, false);
        // The nested profile is decoded with cache_user_profile as its type template.
        this.user_profile = (UserProfile) _is.read(cache_user_profile, 5, false);
        this.request_id = _is.readString(6, false);
    }

    @Override
    public void displaySimple(StringBuilder _out, int _level) {
        // The second argument is true for every field except request_id, so separators go only
        // between fields.
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.displaySimple(this.query, true);
        _ds.displaySimple(this.domain, true);
        _ds.displaySimple(this.intent, true);
        _ds.displaySimple(this.slots_value, true);
        _ds.displaySimple(this.skill_id, true);
        _ds.displaySimple(this.user_profile, true);
        _ds.displaySimple(this.request_id, false);
    }

    @Override
    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(this.query, "query");
        _ds.display(this.domain, "domain");
        _ds.display(this.intent, "intent");
        _ds.display(this.slots_value, "slots_value");
        _ds.display(this.skill_id, "skill_id");
        _ds.display(this.user_profile, "user_profile");
        _ds.display(this.request_id, "request_id");
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // The class implements Cloneable, so super.clone is expected to succeed; if it threw,
            // the empty catch would make clone return null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.DynamicTreeRequest";
    }

    @Override
    public boolean equals(Object o) {
        // Only null is rejected before the cast. The seven fields are then compared with
        // JceComparator.equalsObject in tag order, stopping at the first mismatch.
        if (o == null)
            return false;
        DynamicTreeRequest dynamicTreeRequest = (DynamicTreeRequest) o;
        return (JceComparator.equalsObject(this.query, dynamicTreeRequest.query) && JceComparator.equalsObject(this.domain, dynamicTreeRequest.domain) && JceComparator.equalsObject(this.intent, dynamicTreeRequest.intent) && JceComparator.equalsObject(this.slots_value, dynamicTreeRequest.slots_value) && JceComparator.equalsObject(this.skill_id, dynamicTreeRequest.skill_id) && JceComparator.equalsObject(this.user_profile, dynamicTreeRequest.user_profile) && JceComparator.equalsObject(this.request_id, dynamicTreeRequest.request_id));
    }

    @Override
    public int hashCode() {
        // No key fields are defined, so the hash is always 0.
        try {
            // Caught immediately; its only effect is the stack trace printed on each call.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public String query = "";

    public String domain = "";

    public String intent = "";

    /**
     * Null by default and then left out of writeTo's output; readFrom fills it from tag 3 when
     * that tag is present.
     */
    public ArrayList<String> slots_value = null;

    public String skill_id = "";

    public UserProfile user_profile = null;

    public String request_id = "";
}
