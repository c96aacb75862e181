/*
 * Hand-assembles a Scene2 flatbuffer whose seventh root field holds named expression programs. It
 * fills a map from that buffer by invoking the static initExpression-impl through reflection, then
 * evaluates the ASTs over a JSONObject with a stub invoke delegate. Small builders write each AST
 * node as a table, children first, because a table can only point at offsets that already exist.
 * The first test covers a built-in max over a member and a literal, and a host function call. The
 * second covers an if statement whose branch follows a boolean member.
 */
package com.tencent.tdf.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.tencent.tdf.expression.ast.TDFAST;
import com.tencent.tdf.expression.eval.TDFASTInvokeDelegate;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schema.Scene2;

/**
 * A card template's expression slots (compiled ASTs in the card's FlatBuffer) are built into the
 * card's expression map and evaluated over the card data: a built-in function over a data member,
 * and a host function reached through the invoke delegate.
 */
@RunWith(RobolectricTestRunner.class)
public class TDFExpressionTest {
    /**
     * One builder is shared by every helper in a test, and JUnit makes a fresh instance per test,
     * so each test's buffer stands alone.
     */
    final FlatBufferBuilder b = new FlatBufferBuilder();

    /**
     * Pair i goes to field i/2, and the table gets slots.length/2 fields; for example table('b',
     * 1, 'o', x) puts byte 1 in field 0 and offset x in field 1.
     */
    int table(Object... slots) { // (slot kind, value) pairs: 'b' byte, 's' short, 'o' offset, 'z' bool
        int[] done = new int[slots.length];
        b.startTable(slots.length / 2);
        for (int i = 0; i < slots.length; i += 2) {
            Object v = slots[i + 1];
            // Any kind other than b, s or z is written as an offset.
            switch ((char) slots[i]) {
                case 'b': b.addByte(i / 2, ((Number) v).byteValue(), 0); break;
                case 's': b.addShort(i / 2, ((Number) v).shortValue(), 0); break;
                case 'z': b.addBoolean(i / 2, (Boolean) v, false); break;
                default: b.addOffset(i / 2, (Integer) v, 0);
            }
        }
        return b.endTable();
    }

    int ident(String name) { return table('o', b.createString(name)); }
    /**
     * Both identifier tables are finished before the member table starts, since a table cannot be
     * built while another is open.
     */
    int member(String obj, String key) { int o = ident(obj), k = ident(key); return table('b', 1, 'o', o, 'b', 1, 'o', k, 'z', false, 'z', false); }
    /**
     * The text is stored as a string; the first test's result 12L shows the "12" literal comes
     * back as a long.
     */
    int literal(int code, String text) { int s = b.createString(text); return table('s', code, 'o', s); }
    /**
     * kinds holds one byte per argument, in argument order; callee, kinds and args are all built
     * before the call table opens.
     */
    int call(String fn, byte[] kinds, int... args) {
        int callee = ident(fn), k = b.createByteVector(kinds), a = b.createVectorOfTables(args);
        return table('b', 1, 'o', callee, 'o', k, 'o', a, 'z', false);
    }
    /**
     * The program is a one-entry statement list, a type vector and a value vector, and the slot
     * pairs the name with it.
     */
    int slot(String name, int callExpr) { // program: one expression statement holding a call (tag 8)
        int stmt = table('b', 8, 'o', callExpr);
        int types = b.createByteVector(new byte[] {1}), values = b.createVectorOfTables(new int[] {stmt});
        int program = table('o', types, 'o', values);
        return table('o', b.createString(name), 'o', program);
    }

    @Test
    public void slotsEvaluateFunctionsOverTheCardData() throws Exception {
        // max(order.price, 12): with price 9.5 the literal 12 wins, returned as a long; once price
        // is 20.5, that double wins.
        int price = slot("price", call("max", new byte[] {6, 9}, member("order", "price"), literal(5, "12")));
        int label = slot("label", call("fmt", new byte[] {6}, member("order", "name")));
        int slots = b.createVectorOfTables(new int[] {price, label});
        // The slot vector goes in field 6; the other fields are given offset 0, their default, so
        // the builder leaves them unset.
        b.finish(table('o', 0, 'o', 0, 'o', 0, 'o', 0, 'o', 0, 'o', 0, 'o', slots));
        Scene2 card = Scene2.getRootAsScene(b.dataBuffer());

        HashMap<String, TDFAST> asts = new HashMap<>();
        // Called reflectively by its compiled name; the null receiver shows it is static.
        TDFExpression.class.getMethod("initExpression-impl", HashMap.class, Scene2.class).invoke(null, asts, card);

        TDFASTInvokeDelegate host = new TDFASTInvokeDelegate() {
            // Wraps the name around the first argument, so fmt(order.name) with "Ann" yields
            // "fmt<Ann>", proving the member value reached the host.
            public Object invokeFunction(String name, List<?> params) { return name + "<" + params.get(0) + ">"; }
            public void setVariable(String name, Object value) { }
            public Object memberObject(Object target, Object key) { return null; }
        };
        JSONObject data = new JSONObject().put("order", new JSONObject().put("price", 9.5).put("name", "Ann"));
        assertEquals(12L, asts.get("price").evaluate(data, host));
        // Changing the data between evaluations shows the same AST reads the current data on each
        // evaluate.
        data.getJSONObject("order").put("price", 20.5);
        assertEquals(20.5, asts.get("price").evaluate(data, host));
        assertEquals("fmt<Ann>", asts.get("label").evaluate(data, host));
        // No slot named "missing" was built, so the map has no entry for it.
        assertNull(asts.get("missing"));
    }

    @Test
    public void anIfStatementRunsItsBlockOrItsElseStatement() throws Exception {
        // badge: if (order.vip) { "gold" } else "plain"; a block is statement tag 2, an expression
        // statement tag 1, and the if statement itself tag 3.
        int gold = table('b', 9, 'o', literal(1, "gold"));
        int block = table('o', b.createByteVector(new byte[] {1}), 'o', b.createVectorOfTables(new int[] {gold}));
        int plain = table('b', 9, 'o', literal(1, "plain"));
        // Condition member first, then the then-branch tagged 2 with the block, then the
        // else-branch tagged 1 with the plain statement.
        int ifStmt = table('b', 6, 'o', member("order", "vip"), 'b', 2, 'o', block, 'b', 1, 'o', plain);
        int types = b.createByteVector(new byte[] {3}), values = b.createVectorOfTables(new int[] {ifStmt});
        int badge = table('o', b.createString("badge"), 'o', table('o', types, 'o', values));
        int slots = b.createVectorOfTables(new int[] {badge});
        // Same root layout as the first test: only field 6 carries slots.
        b.finish(table('o', 0, 'o', 0, 'o', 0, 'o', 0, 'o', 0, 'o', 0, 'o', slots));

        HashMap<String, TDFAST> asts = new HashMap<>();
        TDFExpression.class.getMethod("initExpression-impl", HashMap.class, Scene2.class)
                .invoke(null, asts, Scene2.getRootAsScene(b.dataBuffer()));

        TDFASTInvokeDelegate host = new TDFASTInvokeDelegate() {
            // Returns null throughout; the badge program calls no host function.
            public Object invokeFunction(String name, List<?> params) { return null; }
            public void setVariable(String name, Object value) { }
            public Object memberObject(Object target, Object key) { return null; }
        };
        JSONObject data = new JSONObject().put("order", new JSONObject().put("vip", true));
        assertEquals("gold", asts.get("badge").evaluate(data, host));
        // With vip false, the same AST takes the else branch.
        data.getJSONObject("order").put("vip", false);
        assertEquals("plain", asts.get("badge").evaluate(data, host));
    }
}
