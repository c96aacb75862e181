/*
 * Maps a pair of state and module values to a two-element array holding a result code and a
 * reason. The static block builds the arrays with createCode and files them with register under a
 * key packed by toKey; find packs the pair the same way and reads the entry back. Many pairs share
 * one array instance, so changing an array returned by find changes the answer for every pair
 * filed with it.
 */
package app.request;

import android.util.SparseArray;

@Deprecated
public class ResultCodeTable {

	/**
	 * Keyed by toKey; SparseArray.get yields null for a key with no entry.
	 */
	public static SparseArray<int[]> codeTable = new SparseArray<>();

	public static int[] defaultCode;
	public static int[] speedCode;
	public static int[] typeCode;
	public static int[] altCode;
	public static int[] voiceCode;
	public static int[] mapCode;
	public static int[] fallbackCode;

	static {
		createCode(1001, 3000);
		// defaultCode and fallbackCode are separate arrays with equal contents {1005, 3002}.
		defaultCode = createCode(1005, 3002);
		speedCode = createCode(1001, 3000);
		typeCode = createCode(1001, 3003);
		altCode = createCode(1001, 3004);
		voiceCode = createCode(1001, 3002);
		mapCode = createCode(1004, 3002);
		createCode(1001, 3001);
		createCode(1002, 3002);
		fallbackCode = createCode(1005, 3002);
		// Each of the ten states 10, 20, 30, 50, 60, 80, 90, 100, 101 and 110 is registered with
		// each of the same ten modules, 100 entries in all. Where state equals module the entry is
		// fallbackCode, except 80/80 and 110/110, which use altCode.
		register(10, 10, fallbackCode);
		register(10, 20, defaultCode);
		register(10, 30, defaultCode);
		register(10, 50, defaultCode);
		register(10, 60, defaultCode);
		register(10, 80, defaultCode);
		register(10, 90, defaultCode);
		register(10, 100, defaultCode);
		register(10, 101, defaultCode);
		register(10, 110, defaultCode);
		register(20, 10, altCode);
		register(20, 20, fallbackCode);
		register(20, 30, defaultCode);
		register(20, 50, defaultCode);
		register(20, 60, defaultCode);
		register(20, 80, defaultCode);
		register(20, 90, defaultCode);
		register(20, 100, voiceCode);
		register(20, 101, voiceCode);
		register(20, 110, defaultCode);
		register(30, 10, altCode);
		register(30, 20, altCode);
		register(30, 30, fallbackCode);
		register(30, 50, speedCode);
		register(30, 60, defaultCode);
		register(30, 80, defaultCode);
		register(30, 90, defaultCode);
		register(30, 100, altCode);
		register(30, 101, altCode);
		register(30, 110, defaultCode);
		register(50, 10, speedCode);
		register(50, 20, altCode);
		register(50, 30, speedCode);
		register(50, 50, fallbackCode);
		register(50, 60, fallbackCode);
		register(50, 80, speedCode);
		register(50, 90, defaultCode);
		register(50, 100, voiceCode);
		register(50, 101, voiceCode);
		register(50, 110, speedCode);
		register(60, 10, altCode);
		register(60, 20, altCode);
		register(60, 30, altCode);
		register(60, 50, fallbackCode);
		register(60, 60, fallbackCode);
		register(60, 80, speedCode);
		register(60, 90, defaultCode);
		register(60, 100, voiceCode);
		register(60, 101, voiceCode);
		register(60, 110, speedCode);
		register(80, 10, altCode);
		register(80, 20, altCode);
		register(80, 30, altCode);
		register(80, 50, altCode);
		register(80, 60, altCode);
		register(80, 80, altCode);
		register(80, 90, defaultCode);
		register(80, 100, altCode);
		register(80, 101, altCode);
		register(80, 110, speedCode);
		register(90, 10, altCode);
		register(90, 20, altCode);
		register(90, 30, altCode);
		register(90, 50, altCode);
		register(90, 60, altCode);
		register(90, 80, altCode);
		register(90, 90, fallbackCode);
		register(90, 100, altCode);
		register(90, 101, altCode);
		register(90, 110, speedCode);
		register(100, 10, altCode);
		register(100, 20, voiceCode);
		register(100, 30, defaultCode);
		register(100, 50, voiceCode);
		register(100, 60, voiceCode);
		register(100, 80, defaultCode);
		register(100, 90, defaultCode);
		register(100, 100, fallbackCode);
		register(100, 101, fallbackCode);
		register(100, 110, mapCode);
		register(101, 10, altCode);
		register(101, 20, voiceCode);
		register(101, 30, defaultCode);
		register(101, 50, voiceCode);
		register(101, 60, voiceCode);
		register(101, 80, defaultCode);
		register(101, 90, defaultCode);
		register(101, 100, fallbackCode);
		register(101, 101, fallbackCode);
		register(101, 110, voiceCode);
		register(110, 10, typeCode);
		register(110, 20, typeCode);
		register(110, 30, typeCode);
		register(110, 50, speedCode);
		register(110, 60, speedCode);
		register(110, 80, speedCode);
		register(110, 90, speedCode);
		register(110, 100, typeCode);
		register(110, 101, voiceCode);
		register(110, 110, altCode);
	}

	public static void register(int state, int module, int[] value) {
		// SparseArray.put replaces an existing entry, so a later call with the same key wins; the
		// array is stored by reference.
		codeTable.put(toKey(state, module), value);
	}

	public static int[] createCode(int resultCode, int reason) {
		// Each call makes a new array, so calls with equal arguments still give separate
		// instances.
		return new int[]{resultCode, reason};
	}

	// Packs both values into one table key
	public static int toKey(int state, int module) {
		// Computes 16 × state + module; for example state 30 with module 50 gives 480 + 50 = 530.
		// All 100 registered pairs give distinct keys, but two pairs with the same sum, such as
		// state 1 with module 16 and state 2 with module 0, would share one entry.
		return (state << 4) + module;
	}

	public static int[] find(int state, int module) {
		// Returns null for a pair never registered, such as state 40 with module 10; otherwise it
		// returns the shared array itself.
		return codeTable.get(toKey(state, module));
	}

}
