/*
 * Carries a query string, a UserProfile and a proj_id string as JCE tags 0, 1 and 2. All three
 * tags are optional: writeTo drops any field that is null, and readFrom tolerates each tag being
 * absent. The profile is encoded as a nested struct and decoded from the static cache_user_profile
 * sample, so its own encoding rules apply inside tag 1.
 */
package com.tencent.pelvelix.aiproxy.SmartAssistant;

import app.hash.JceComparator;
import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;

import com.qq.taf.jce.JceStruct;

public final class NlpRequest extends JceStruct implements Cloneable {
    /**
     * Sample instance handed to the stream in readFrom so tag 1 can be decoded as a UserProfile.
     * It is shared by every NlpRequest.
     */
    static UserProfile cache_user_profile = new UserProfile();
    public String proj_id;
    public String query;
    public UserProfile user_profile;

    public String className() {
        return "SmartAssistant.NlpRequest";
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * user_profile starts null, so a default request encodes only tags 0 and 2, each holding an
     * empty string.
     */
    public NlpRequest() {
        this.query = "";
        this.user_profile = null;
        this.proj_id = "";
    }

    public NlpRequest(String query, UserProfile user_profile, String proj_id) {
        this.query = query;
        this.user_profile = user_profile;
        this.proj_id = proj_id;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Fields are appended with labels in tag order, and the nested profile renders through its
        // own display method.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(this.query, "query");
        displayer.display(this.user_profile, "user_profile");
        displayer.display(this.proj_id, "proj_id");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        // Only proj_id passes false, so three fields produce two separators.
        displayer.displaySimple(this.query, true);
        displayer.displaySimple(this.user_profile, true);
        displayer.displaySimple(this.proj_id, false);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        NlpRequest t = (NlpRequest) o;
        // query, user_profile and proj_id must all match, and they are compared in tag order.
        return JceComparator.equalsObject(this.query, t.query) && JceComparator.equalsObject(this.user_profile, t.user_profile) && JceComparator.equalsObject(this.proj_id, t.proj_id);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Each field is a reference and is guarded separately, so any combination of the three
        // tags can be written, including none.
        if (this.query != null) {
            os.write(this.query, 0);
        }
        if (this.user_profile != null) {
            os.write(this.user_profile, 1);
        }
        if (this.proj_id != null) {
            os.write(this.proj_id, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // All three tags are optional. The profile comes back as Object and is cast, so tag 1 must
        // hold a struct of the same type as cache_user_profile.
        this.query = is.readString(0, false);
        this.user_profile = (UserProfile) is.read(cache_user_profile, 1, false);
        this.proj_id = is.readString(2, false);
    }

    public String getQuery() {
        return this.query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public UserProfile getUser_profile() {
        return this.user_profile;
    }

    public void setUser_profile(UserProfile user_profile) {
        this.user_profile = user_profile;
    }

    public String getProj_id() {
        return this.proj_id;
    }

    public void setProj_id(String proj_id) {
        this.proj_id = proj_id;
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartAssistant.NlpRequest";
    }
}
