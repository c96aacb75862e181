/*
 * Plain holder for one charger row's name, free and total counts, and kind.
 */
package servicearea;

public class ChargeItem {

    public String name = "";
    public int freeCount = 0;
    public int count = 0;
    public String type = "";

}
