/*
 * Turns a contact list into selectable items for voice selection. Each displayed entry becomes a
 * ContactSelectWrapper that supplies text the recognizer can match: the contact's name plus spoken
 * digit groups of the phone number. getDisplayedItemList walks the base class's display items in
 * order. It maps each unfiltered entry to the contact at its position and each filtered entry to
 * an empty wrapper.
 */
package com.tencent.wecarnavi.agent.ui.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.wecarnavi.agent.ui.data.OfflineWordSegEntity;
import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.data.WordSegEntity;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;
import com.tencent.wecarspeech.utils.LogUtils;
import com.tencent.wecarspeech.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ContactsSRData extends SelectSRData {

    private String TAG = getClass().getSimpleName();

    /**
     * Indexed by DisplayItem.position; it must be set, and must hold every unfiltered position,
     * before getDisplayedItemList runs.
     */
    ArrayList<ContactModel> mContacts;


    public ContactsSRData() {
    }

    public void setContacts(ArrayList<ContactModel> contacts) {
        this.mContacts = contacts;
    }

    public List<ContactModel> getContacts() {
        return mContacts;
    }


    /**
     * The result has one entry per display item, so indices stay aligned with what is shown; a
     * null display list gives an empty result.
     */
    @Override
    public List<SelectItem> getDisplayedItemList() {
        List<DisplayItem> displayItemList = getDisplayItems();
        int size = 0;
        size = displayItemList == null ? 0 :displayItemList.size();

        List<SelectItem> targetList = new ArrayList<SelectItem>(size);

        for (int i = 0; displayItemList != null && i < displayItemList.size(); i++) {
            DisplayItem displayItem = displayItemList.get(i);
            // Filtered rows still take a slot, with a null model, so they offer no search content
            // and no Wtoken.
            if (!displayItem.filtered) {
                ContactSelectWrapper contactSelectWrapper = new ContactSelectWrapper(mContacts.get(displayItem.position), i);
                targetList.add(contactSelectWrapper);
            } else {
                ContactSelectWrapper contactSelectWrapper = new ContactSelectWrapper(null, i);
                targetList.add(contactSelectWrapper);
            }

        }

        return targetList;
    }

    @Keep
    public static class ContactSelectWrapper implements SelectItem {

        private String TAG = getClass().getSimpleName();

        ContactModel mModel;
        int mIdx;

        /**
         * A null contactModel marks a filtered row; idx is the display position that getIndex
         * returns.
         */
        public ContactSelectWrapper(ContactModel contactModel, int idx) {
            mModel = contactModel;
            mIdx = idx;
        }


        /**
         * Returns the name first, then number fragments converted by
         * StringUtils.convertDigitalWithWord; on the 11-character path a fragment is added only if
         * it is all digits.
         */
        @Override
        public List<SearchContent> getSearchContent() {
            List<SearchContent> searchContentList = new ArrayList<>();

            if (mModel != null) {
                String name = mModel.getName();
                searchContentList.add(new SearchContent(name, false));

                final String n = mModel.getNumber();
                if (!TextUtils.isEmpty(n)) {
                    int len = n.length();
                    // An 11-character number is split two ways, both working back from the end.
                    // For 12345678901, the 3-4-4 split gives 8901, 4567 and 123, and the 4-4-3
                    // split gives 901, 5678 and 1234, so either spoken grouping can match.
                    if (len == 11) {
                        if (len - 4 >= 0) {
                            String number50Str = n.substring(len - 4, len);
                            if (TextUtils.isDigitsOnly(number50Str)) {
                                searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(number50Str), false));
                            }
                            len -= 4;
                        }

                        if (len - 4 >= 0) {
                            String number40Str = n.substring(len - 4, len);
                            if (TextUtils.isDigitsOnly(number40Str)) {
                                searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(number40Str), false));
                            }

                            len -= 4;
                        }

                        if (len - 3 >= 0) {
                            String number30Str = n.substring(len - 3, len);
                            if (TextUtils.isDigitsOnly(number30Str)) {
                                searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(number30Str), false));
                            }
                            len -= 3;
                        }

                        // Resetting len starts the second split from the end of the number again.
                        len = n.length();
                        if (len - 3 >= 0) {
                            String number90Str = n.substring(len - 3, len);
                            if (TextUtils.isDigitsOnly(number90Str)) {
                                searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(number90Str), false));
                            }

                            len -= 3;
                        }

                        if (len - 4 >= 0) {
                            String number60Str = n.substring(len - 4, len);
                            if (TextUtils.isDigitsOnly(number60Str)) {
                                searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(number60Str), false));
                            }
                            len -= 4;
                        }

                        if (len - 4 >= 0) {
                            String number50Str = n.substring(len - 4, len);
                            if (TextUtils.isDigitsOnly(number50Str)) {
                                searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(number50Str), false));
                            }

                            len -= 4;
                        }
                    } else {
                        // For other lengths, non-digits are stripped, and 4-digit chunks are taken
                        // from the front as long as at least one digit would remain after the
                        // chunk.
                        String number = n.replaceAll("[^0-9]", "");
                        int start = 0;
                        int end = 0;

                        while ((start + 4) < number.length()) {
                            end = start + 4;
                            String seg = number.substring(start, end);
                            searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(seg), false));
                            LogUtils.d(TAG, "number = " + number + ", add seg = " + seg);
                            start = end;
                        }

                        // The remainder is covered by the last four digits, which may overlap the
                        // previous chunk: 0755-1234567 becomes 07551234567, giving 0755, 1234 and
                        // then 4567. A number of fewer than four digits, such as 110, is used
                        // whole, and one with no digits adds nothing.
                        if (start < number.length()) {
                            int _start;
                            if (number.length() < 4) {
                                _start = 0;
                            } else {
                                _start = number.length() - 4;
                            }
                            int _end = _start + 4;
                            _end = number.length() < _end ? number.length() : _end;
                            String seg = number.substring(_start, _end);
                            searchContentList.add(new SearchContent(StringUtils.convertDigitalWithWord(seg), false));
                            LogUtils.d(TAG, "number = " + number + ", add seg = " + seg);
                        }
                    }
                }
            }

            return searchContentList;
        }

        @Override
        public int getSubIndex() {
            return -10;
        }

        @Override
        public int getIndex() {
            return mIdx;
        }

        /**
         * Only a non-null model yields a Wtoken, so a filtered row returns null. The name is
         * wrapped as a NAME segment and serialized to JSON for the debug log.
         */
        @Override
        public Wtoken getWtokenContent() {

            if (mModel != null) {
                Gson gson = new Gson();
                OfflineWordSegEntity offlineWordSegEntity = new OfflineWordSegEntity();
                WordSegEntity wordSegEntity = new WordSegEntity();
                wordSegEntity.txt = mModel.getName();
                wordSegEntity.type = "NAME";
                offlineWordSegEntity.seg_txt.add(wordSegEntity);
                String segTxtJson = gson.toJson(offlineWordSegEntity);
                LogUtils.d(TAG, "segTxtJson = " + segTxtJson);
                Wtoken wtoken = new Wtoken();
                LogUtils.d(TAG, "mWtoken = " + wtoken.toString());
                return wtoken;
            }

            return null;
        }
    }


}
