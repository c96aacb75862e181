/*
 * Holds one upload payload and converts it to and from the Jce tagged binary format. The payload
 * is made of contact, music, second contact and mini-program lists, plus a type string, a
 * serialized-content string and three int settings. writeTo emits each field under a fixed tag
 * from 0 to 8, and readFrom decodes the same tags in the same ascending order. A tag number is
 * therefore the field's identity in encoded data and must not change once data exists. The static
 * cache lists are shared by every instance and are passed to the reader as element templates,
 * while display and displaySimple render the nine fields as debug text.
 */
package com.tencent.pelvelix.tss;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PelvelixUploadDictCacheSerial extends JceStruct implements Cloneable {

    /**
     * 通讯录信息
     */
    public ArrayList<PelvelixUploadContactSerial> contactList = null;
    /**
     * Shared decoding template for tag 0; the static block below puts one default element in it as
     * a sample of the element type.
     */
    static ArrayList<PelvelixUploadContactSerial> cache_contactList = new ArrayList<>();

    static {
        PelvelixUploadContactSerial tmp = new PelvelixUploadContactSerial();
        cache_contactList.add(tmp);
    }

    /**
     * 音乐信息
     */
    public ArrayList<PelvelixUploadMusicSerial> music_list = null;
    /**
     * Template for the music list at tag 1, given one default entry the same way.
     */
    static ArrayList<PelvelixUploadMusicSerial> cache_music_list = new ArrayList<>();

    static {
        PelvelixUploadMusicSerial tmp = new PelvelixUploadMusicSerial();
        cache_music_list.add(tmp);
    }

    /**
     * 微信通讯录信息
     */
    public ArrayList<PelvelixUploadContactSerial> wechat_list = null;
    /**
     * Template for tag 2; it has the same element type as the tag 0 template but is a separate
     * list object.
     */
    static ArrayList<PelvelixUploadContactSerial> cache_wechat_list = new ArrayList<>();

    static {
        PelvelixUploadContactSerial tmp = new PelvelixUploadContactSerial();
        cache_wechat_list.add(tmp);
    }

    /**
     * 技能名
     */
    public String businessType = "";

    /**
     * 上传内容序列化后的字符串
     */
    public String org_data = "";

    /**
     * 场景id
     */
    public int scene_id = -1;

    /**
     * 更新标志
     */
    public int update_flg = -1;

    /**
     * 保存标志
     */
    public int save_flg = -1;

    /**
     * 小程序信息
     */
    public ArrayList<PelvelixUploadMiniProgramSerial> mini_program_list = null;
    /**
     * Template for tag 8, the highest tag in this struct.
     */
    static ArrayList<PelvelixUploadMiniProgramSerial> cache_mini_program_list = new ArrayList<>();

    static {
        PelvelixUploadMiniProgramSerial tmp = new PelvelixUploadMiniProgramSerial();
        cache_mini_program_list.add(tmp);
    }

    /**
     * Leaves every field at its declared default: null lists, empty strings and -1 for the three
     * ints.
     */
    public PelvelixUploadDictCacheSerial() {
    }

    /**
     * Stores each argument as given, so the lists remain the caller's own objects and a null
     * argument stays null.
     */
    public PelvelixUploadDictCacheSerial(ArrayList<PelvelixUploadContactSerial> contactList, ArrayList<PelvelixUploadMusicSerial> music_list, ArrayList<PelvelixUploadContactSerial> wechat_list, String businessType, String org_data, int scene_id, int update_flg, int save_flg, ArrayList<PelvelixUploadMiniProgramSerial> mini_program_list) {
        this.contactList = contactList;
        this.music_list = music_list;
        this.wechat_list = wechat_list;
        this.businessType = businessType;
        this.org_data = org_data;
        this.scene_id = scene_id;
        this.update_flg = update_flg;
        this.save_flg = save_flg;
        this.mini_program_list = mini_program_list;
    }

    /**
     * 通讯录信息
     */
    public ArrayList<PelvelixUploadContactSerial> getContactList() {
        return this.contactList;
    }

    /**
     * 通讯录信息
     */
    public void setContactList(ArrayList<PelvelixUploadContactSerial> contactList) {
        this.contactList = contactList;
    }

    /**
     * 音乐信息
     */
    public ArrayList<PelvelixUploadMusicSerial> getMusic_list() {
        return this.music_list;
    }

    /**
     * 音乐信息
     */
    public void setMusic_list(ArrayList<PelvelixUploadMusicSerial> music_list) {
        this.music_list = music_list;
    }

    /**
     * 微信通讯录信息
     */
    public ArrayList<PelvelixUploadContactSerial> getWechat_list() {
        return this.wechat_list;
    }

    /**
     * 微信通讯录信息
     */
    public void setWechat_list(ArrayList<PelvelixUploadContactSerial> wechat_list) {
        this.wechat_list = wechat_list;
    }

    /**
     * 技能名
     */
    public String getBusinessType() {
        return this.businessType;
    }

    /**
     * 技能名
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    /**
     * 上传内容序列化后的字符串
     */
    public String getOrg_data() {
        return this.org_data;
    }

    /**
     * 上传内容序列化后的字符串
     */
    public void setOrg_data(String org_data) {
        this.org_data = org_data;
    }

    /**
     * 场景id
     */
    public int getScene_id() {
        return this.scene_id;
    }

    /**
     * 场景id
     */
    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    /**
     * 更新标志
     */
    public int getUpdate_flg() {
        return this.update_flg;
    }

    /**
     * 更新标志
     */
    public void setUpdate_flg(int update_flg) {
        this.update_flg = update_flg;
    }

    /**
     * 保存标志
     */
    public int getSave_flg() {
        return this.save_flg;
    }

    /**
     * 保存标志
     */
    public void setSave_flg(int save_flg) {
        this.save_flg = save_flg;
    }

    /**
     * 小程序信息
     */
    public ArrayList<PelvelixUploadMiniProgramSerial> getMini_program_list() {
        return this.mini_program_list;
    }

    /**
     * 小程序信息
     */
    public void setMini_program_list(ArrayList<PelvelixUploadMiniProgramSerial> mini_program_list) {
        this.mini_program_list = mini_program_list;
    }

    /**
     * Returns a name with one package segment, while fullClassName returns the complete package
     * path.
     */
    public String className() {
        return "tss.PelvelixUploadDictCacheSerial";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.tss.PelvelixUploadDictCacheSerial";
    }

    /**
     * Null lists and strings are skipped, so their tags are absent from the output, while the
     * three ints are always written. For example, a default-constructed instance with only
     * scene_id set to 3 writes tags 3 and 4 as empty strings and tags 5, 6 and 7 as 3, -1 and -1.
     * It writes no list tags.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.contactList) {
            _os.write(this.contactList, 0);
        }
        if (null != this.music_list) {
            _os.write(this.music_list, 1);
        }
        if (null != this.wechat_list) {
            _os.write(this.wechat_list, 2);
        }
        if (null != this.businessType) {
            _os.write(this.businessType, 3);
        }
        if (null != this.org_data) {
            _os.write(this.org_data, 4);
        }
        _os.write(this.scene_id, 5);
        _os.write(this.update_flg, 6);
        _os.write(this.save_flg, 7);
        if (null != this.mini_program_list) {
            _os.write(this.mini_program_list, 8);
        }
    }

    /**
     * Every tag is read as optional and the decoded values replace the current ones. The shared
     * cache lists only tell the reader what element type to decode.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.contactList = (ArrayList<PelvelixUploadContactSerial>) _is.read(cache_contactList, 0, false);
        this.music_list = (ArrayList<PelvelixUploadMusicSerial>) _is.read(cache_music_list, 1, false);
        this.wechat_list = (ArrayList<PelvelixUploadContactSerial>) _is.read(cache_wechat_list, 2, false);
        this.businessType = _is.readString(3, false);
        this.org_data = _is.readString(4, false);
        // The current value is passed as the default, so when tag 5 is absent scene_id keeps what
        // it held, which is -1 on a fresh instance. Tags 6 and 7 follow the same rule.
        this.scene_id = _is.read(this.scene_id, 5, false);
        this.update_flg = _is.read(this.update_flg, 6, false);
        this.save_flg = _is.read(this.save_flg, 7, false);
        this.mini_program_list = _is.read(cache_mini_program_list, 8, false);
    }

    /**
     * Object.clone makes a shallow copy, so the clone and the original share the same list
     * objects.
     */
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
     * Writes each of the nine fields with its name at the given indent level, in tag order.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.contactList, "contactList");
        _ds.display(this.music_list, "music_list");
        _ds.display(this.wechat_list, "wechat_list");
        _ds.display(this.businessType, "businessType");
        _ds.display(this.org_data, "org_data");
        _ds.display(this.scene_id, "scene_id");
        _ds.display(this.update_flg, "update_flg");
        _ds.display(this.save_flg, "save_flg");
        _ds.display(this.mini_program_list, "mini_program_list");
    }

    /**
     * Renders the same fields without names; every call but the last passes true to add a
     * separator, so the output has no trailing one.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.contactList, true);
        _ds.displaySimple(this.music_list, true);
        _ds.displaySimple(this.wechat_list, true);
        _ds.displaySimple(this.businessType, true);
        _ds.displaySimple(this.org_data, true);
        _ds.displaySimple(this.scene_id, true);
        _ds.displaySimple(this.update_flg, true);
        _ds.displaySimple(this.save_flg, true);
        _ds.displaySimple(this.mini_program_list, false);
    }

    /**
     * Compares all nine fields through JceUtil.equals, in tag order, and stops at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        PelvelixUploadDictCacheSerial tmp = (PelvelixUploadDictCacheSerial) o;
        return JceUtil.equals(contactList, tmp.contactList) && JceUtil.equals(music_list, tmp.music_list) && JceUtil.equals(wechat_list, tmp.wechat_list) && JceUtil.equals(businessType, tmp.businessType) && JceUtil.equals(org_data, tmp.org_data) && JceUtil.equals(scene_id, tmp.scene_id) && JceUtil.equals(update_flg, tmp.update_flg) && JceUtil.equals(save_flg, tmp.save_flg) && JceUtil.equals(mini_program_list, tmp.mini_program_list);
    }

    /**
     * Prints the stack trace of a locally thrown exception and returns 0 for every instance.
     */
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
