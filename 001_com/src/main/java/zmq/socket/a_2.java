/*
 * Holds a pipe list, two ints and a flag; the sockets that own it add and remove pipes here.
 */
package zmq.socket;

import java.util.ArrayList;
import java.util.List;

import zmq.pipe.Pipe;

public class a_2 {

    public int b=0;

    public int c=0;

    public boolean d=false;

    public final List<Pipe> a = new ArrayList<>();
}
