/*
 * Base for scene template parsers that read typed values out of semantic slots. Each getter
 * decodes the slot through SemanticUtils.parseSemanticSlotStruct into a list of JceStruct. It then
 * scans that list for the first struct of one slot type, usually one with a non-empty field, and
 * returns "" when none matches. parseResult here yields null, so each concrete scene parser
 * overrides it. jsonToByteArray converts a Gson array to bytes.
 */
package com.tencent.wecarspeech.model.srparser.dobby;

import com.tencent.pelvelix.aiproxy.SmartAssistant.SemanticSlot;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotDatetime;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotEntity;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotLocation;
import com.tencent.pelvelix.aiproxy.SmartAssistant.SlotNumber;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.tencent.ai.assistant.UsbStorageManager;
import com.qq.taf.jce.JceStruct;
import com.tencent.wecarspeech.model.srparser.SrResultParser;
import com.tencent.wecarspeech.model.srresult.SRResult;
import com.tencent.wecarspeech.utils.dobby.SemanticUtils;

import java.util.ArrayList;

public class DobbyTemplateParser extends SrResultParser {
    public UsbStorageManager dobbyRspData;

    @Override
    public SRResult parseResult(UsbStorageManager data, String localFocus) {
        // The base call builds nothing and its result is discarded; scene subclasses supply the
        // real parsing.
        super.parseResult(data, localFocus);
        return null;
    }

    /**
     * 拿到Slot中Semantic信息
     */
    protected ArrayList<JceStruct> getParsedSlots(SemanticSlot slot) {
        // Every getter below calls this, so reading several values from one slot decodes it once
        // per getter.
        return SemanticUtils.parseSemanticSlotStruct(slot);
    }

    /**
     * 搜索query
     */
    protected String getEntityText(SemanticSlot slot) {
        // Takes the first SlotEntity whatever its text holds, so a null or empty text is returned
        // as is instead of moving on to a later entity.
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotEntity) {
                SlotEntity slotEntity = (SlotEntity) jceStruct;
                return slotEntity.text;
            }
        }

        return "";
    }

    /**
     * 搜索多个query，用于多关键字，比如“北京到达沈阳的那个通车列车”
     */
    protected String getEntityMultiText(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        // Entity texts are joined with no separator: entities "A" and "B" give "AB". With no
        // entities the result stays "".
        String keyword = "";
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotEntity) {
                SlotEntity slotEntity = (SlotEntity) jceStruct;
                keyword = keyword + slotEntity.text;
            }
        }
        return keyword;
    }

    /**
     * 搜索original_text
     */
    protected String getEntityOriginalText(SemanticSlot slot) {
        // Uses the same first-entity rule as getEntityText, returning that entity's original_text
        // even if it is empty.
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotEntity) {
                SlotEntity slotEntity = (SlotEntity) jceStruct;
                return slotEntity.original_text;
            }
        }
        return "";
    }

    /**
     * 拿到Slot中SlotLocation的city或者province的值
     */
    protected String getEntityCityOrProvince(SemanticSlot slot) {
        // Within one location, city wins over province. A location with both empty is skipped and
        // the scan continues. Example: [location{city "", province P}, location{city C}] returns
        // P, because the first location already had a province.
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotLocation) {
                SlotLocation slotlocation = (SlotLocation) jceStruct;
                if (!TextUtils.isEmpty(slotlocation.city)) {
                    return slotlocation.city;
                } else if (!TextUtils.isEmpty(slotlocation.province)) {
                    return slotlocation.province;
                }
            }
        }

        return "";
    }

    /**
     * 拿到Slot中的poi值
     */
    protected String getEntityPOI(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            // The POI name is the location's original_text, taken from the first location where it
            // is non-empty.
            if (jceStruct instanceof SlotLocation && !TextUtils.isEmpty(((SlotLocation) jceStruct).original_text)) {
                SlotLocation slotlocation = (SlotLocation) jceStruct;
                return slotlocation.original_text;
            }
        }

        return "";
    }

    /**
     * 拿到Slot中SlotLocation的city值
     */
    protected String getEntityCity(SemanticSlot slot) {
        // City, province and street are each searched on their own, so they may come from
        // different locations in the same slot.
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotLocation && !TextUtils.isEmpty(((SlotLocation) jceStruct).city)) {
                SlotLocation slotlocation = (SlotLocation) jceStruct;
                return slotlocation.city;
            }
        }

        return "";
    }

    /**
     * 拿到Slot中SlotLocation的province值
     */
    protected String getEntityProvince(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotLocation && !TextUtils.isEmpty(((SlotLocation) jceStruct).province)) {
                SlotLocation slotlocation = (SlotLocation) jceStruct;
                return slotlocation.province;
            }
        }

        return "";
    }

    /**
     * 拿到Slot中SlotLocation的street值
     */
    protected String getEntityStreet(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotLocation && !TextUtils.isEmpty(((SlotLocation) jceStruct).street)) {
                SlotLocation slotlocation = (SlotLocation) jceStruct;
                return slotlocation.street;
            }
        }

        return "";
    }

    protected String getEntityDate(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            // The nested datetime is read without a null check, so each SlotDatetime is expected
            // to carry one.
            if (jceStruct instanceof SlotDatetime && !TextUtils.isEmpty(((SlotDatetime) jceStruct).datetime.date)) {
                SlotDatetime slotDatetime = (SlotDatetime) jceStruct;
                return slotDatetime.datetime.date;
            }
        }

        return "";
    }

    protected String getEntityDateOrigText(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotDatetime && !TextUtils.isEmpty(((SlotDatetime) jceStruct).original_text)) {
                SlotDatetime slotDatetime = (SlotDatetime) jceStruct;
                return slotDatetime.original_text;
            }
        }

        return "";
    }

    /**
     * The number is returned in its string form, from the first SlotNumber whose integer field is
     * non-empty.
     */
    protected String getNumberInteger(SemanticSlot slot) {
        ArrayList<JceStruct> jceStructs = getParsedSlots(slot);
        for (JceStruct jceStruct : jceStructs) {
            if (jceStruct instanceof SlotNumber) {
                SlotNumber slotNumber = (SlotNumber) jceStruct;
                if (!TextUtils.isEmpty(slotNumber.integer)) {
                    return slotNumber.integer;
                }
            }
        }

        return "";
    }

    /**
     * The result always has array.size() bytes. If an element can't be read as a byte, the loop
     * stops and the remaining entries keep their default 0. Example: [1, 2, "x"] gives {1, 2, 0}.
     */
    protected byte[] jsonToByteArray(JsonArray array) {
        byte[] contextByte = new byte[array.size()];
        try {
            for (int i = 0; i < array.size(); i++) {
                contextByte[i] = array.get(i).getAsByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contextByte;
    }
}
