/*
 * Hand-builds a flatbuffer chunk holding one constant and loads it with
 * TDFStyleSheet.Companion.createWithFB. Tables are written innermost first, because a flatbuffer
 * table can only reference offsets already built: colour, value, named field, header, then chunk
 * root. The tests apply a dark configuration, check the result applyMedia returns, look up the
 * constant and its colour, and confirm that reapplying the same configuration returns 0.
 */
package com.tencent.tdf.css;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.tencent.tdf.core.attribute.TDFAttributeTypes;
import com.tencent.tdf.css.value.TDFColorValue;
import com.tencent.tdf.css.value.TDFConstantComboValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import card.CardConfigurations;
import schema.Chunk;

/**
 * A card's style sheet read from its flatbuffer (as TDFCardTemplate does with the card's chunk),
 * then matched to the card's configuration and asked for a constant, as a var() value asks it.
 */
@RunWith(RobolectricTestRunner.class)
public class TDFStyleSheetTest {

    /** A chunk whose header holds one constant: --main-color, the colour rgb(255, 136, 0). */
    static Chunk chunk() {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int raw = b.createString("#ff8800");
        // Slots 0 to 2 carry the three channel values of the javadoc's rgb(255, 136, 0).
        b.startTable(4);
        b.addInt(0, 255, 0);
        b.addInt(1, 136, 0);
        b.addInt(2, 0, 0);
        b.addFloat(3, 1f, 0f);
        int color = b.endTable();
        b.startTable(3);
        // The value table pairs the raw text with the colour table built just above.
        b.addOffset(0, raw, 0);
        b.addByte(1, (byte) 9, 0);
        b.addOffset(2, color, 0);
        int value = b.endTable();
        int name = b.createString("--main-color");
        b.startTable(2);
        b.addOffset(0, name, 0);
        b.addOffset(1, value, 0);
        // The field table is ended inline and wrapped in a one-element vector.
        int fields = b.createVectorOfTables(new int[]{b.endTable()});
        b.startTable(5);
        // Only header slot 4, the field vector, is set; the other slots keep their defaults.
        b.addOffset(4, fields, 0);
        int header = b.endTable();
        b.startTable(5);
        b.addOffset(0, header, 0);
        b.finish(b.endTable());
        ByteBuffer bb = b.dataBuffer();
        // finish stores the root offset at the buffer's current position; adding that position
        // gives the absolute index of the root table that Chunk.wrap expects.
        return new Chunk().wrap(bb.getInt(bb.position()) + bb.position(), bb);
    }

    @Test
    public void constantOfTheSheetIsFoundAfterTheCardIsConfigured() {
        TDFStyleSheet sheet = TDFStyleSheet.Companion.createWithFB(chunk());
        CardConfigurations dark = new CardConfigurations.CardConfigurationsBuilder()
                .setColorScheme("dark").build();
        // The first dark configuration returns 0x8; the second test shows a repeat returns 0.
        assertEquals(0x8, sheet.applyMedia(dark));

        TDFConstantComboValue constant = (TDFConstantComboValue) sheet.queryConstant("--main-color");
        assertEquals("#ff8800", constant.getRawValue());
        // Read with the background-colour type, the constant yields the int 0xFFFF8800, with alpha
        // fully set.
        TDFColorValue color = (TDFColorValue) constant.getValue(TDFAttributeTypes.INSTANCE.getBACKGROUND_COLOR());
        assertEquals(0xFFFF8800, color.toIntColor());
        // A name absent from the header gives null.
        assertNull(sheet.queryConstant("--other-color"));
    }

    @Test
    public void sameConfigurationAgainChangesNothing() {
        TDFStyleSheet sheet = TDFStyleSheet.Companion.createWithFB(chunk());
        CardConfigurations dark = new CardConfigurations.CardConfigurationsBuilder()
                .setColorScheme("dark").build();
        sheet.applyMedia(dark);
        // Applying the identical configuration a second time reports 0.
        assertEquals(0, sheet.applyMedia(dark));
    }
}
