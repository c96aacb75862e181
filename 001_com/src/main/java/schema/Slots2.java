package schema;

/**
 * Unpacked form of Layout2: eight animation values (name, duration, delay, iteration count,
 * direction, timing function, fill mode, play state).
 */
public class Slots2 {
  public Value[] slots = new Value[8];

  public Value first() { return slots[0]; }
  public Value second() { return slots[1]; }
  public Value third() { return slots[2]; }
  public Value fourth() { return slots[3]; }
  public Value fifth() { return slots[4]; }
  public Value sixth() { return slots[5]; }
  public Value seventh() { return slots[6]; }
  public Value eighth() { return slots[7]; }
}
