package app.misc2;

public class Marker2 {
}
