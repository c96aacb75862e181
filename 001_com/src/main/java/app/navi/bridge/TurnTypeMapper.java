/*
 * Converts a turn type number into the code that SendBroadcastUtils.sendGuideInfo puts in
 * "rg_on_direction". It is a stateless static method on an interface, built from a single switch.
 * Each listed input gets a fixed code, and several inputs share one code. Any other input comes
 * back with 200 added.
 */
package app.navi.bridge;

public interface TurnTypeMapper {
    /**
     * Examples: 1, 2 and 3 return themselves; 4, 85 and 86 all give 4; 64 and 65 give 95; the
     * unlisted 9 gives 209 and 0 gives 200. Any unlisted non-negative input gives at least 200,
     * above the largest listed code of 95, so it cannot clash with a listed result. Near
     * Integer.MAX_VALUE the addition wraps to a negative number.
     */
    static int mapTurnType(int turnType) {
        // unmapped turn types are offset by 200
        int iconId = turnType + 200;
        switch (turnType) {
            case 1:
                iconId = 1;
                break;
            case 2:
                iconId = 2;
                break;
            case 3:
                iconId = 3;
                break;
            case 4:
            case 85:
            case 86:
                iconId = 4;
                break;
            // Codes do not follow the input order; for example, 5 gives 57 while 6 gives 16.
            case 5:
                iconId = 57;
                break;
            case 6:
                iconId = 16;
                break;
            case 7:
                iconId = 17;
                break;
            case 8:
                iconId = 21;
                break;
            case 10:
            case 37:
            case 38:
                iconId = 7;
                break;
            case 11:
                iconId = 18;
                break;
            case 12:
                iconId = 10;
                break;
            case 13:
                iconId = 20;
                break;
            case 14:
            case 16:
                iconId = 28;
                break;
            case 15:
            case 17:
                iconId = 27;
                break;
            case 18:
                iconId = 30;
                break;
            case 20:
            case 47:
            case 48:
                iconId = 5;
                break;
            case 21:
                iconId = 19;
                break;
            case 22:
                iconId = 11;
                break;
            case 23:
                iconId = 22;
                break;
            case 24:
            case 27:
                iconId = 26;
                break;
            case 25:
            case 26:
                iconId = 25;
                break;
            case 28:
                iconId = 31;
                break;
            case 30:
            case 31:
                iconId = 8;
                break;
            // Inputs 32 to 36 map to 35 to 39, which is the input plus 3.
            case 32:
                iconId = 35;
                break;
            case 33:
                iconId = 36;
                break;
            case 34:
                iconId = 37;
                break;
            case 35:
                iconId = 38;
                break;
            case 36:
                iconId = 39;
                break;
            case 40:
            case 41:
            case 87:
            case 88:
            case 89:
                iconId = 6;
                break;
            // Inputs 42 to 46 map to 40 to 44, which is the input minus 2.
            case 42:
                iconId = 40;
                break;
            case 43:
                iconId = 41;
                break;
            case 44:
                iconId = 42;
                break;
            case 45:
                iconId = 43;
                break;
            case 46:
                iconId = 44;
                break;
            // Inputs 51 to 59 map to 58 to 66, which is the input plus 7.
            case 51:
                iconId = 58;
                break;
            case 52:
                iconId = 59;
                break;
            case 53:
                iconId = 60;
                break;
            case 54:
                iconId = 61;
                break;
            case 55:
                iconId = 62;
                break;
            case 56:
                iconId = 63;
                break;
            case 57:
                iconId = 64;
                break;
            case 58:
                iconId = 65;
                break;
            case 59:
                iconId = 66;
                break;
            case 60:
            case 61:
            case 62:
                iconId = 87;
                break;
            case 63:
                iconId = 88;
                break;
            case 64:
            case 65:
                iconId = 95;
                break;
            case 66:
                iconId = 85;
                break;
            case 81:
                iconId = 12;
                break;
            case 82:
                iconId = 13;
                break;
            case 83:
                iconId = 23;
                break;
            case 84:
                iconId = 24;
                break;
            case 90:
                iconId = 89;
                break;
            // Leaves the offset value from before the switch, so unlisted types such as 19 return
            // 219.
            default:
                break;
        }

        return iconId;
    }
}
