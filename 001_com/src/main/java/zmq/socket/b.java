/*
 * Same shape as the a_2 holder with one extra flag; the reqrep a_2 socket keeps its pipes here.
 */
package zmq.socket;

import java.util.ArrayList;
import java.util.List;

import zmq.pipe.Pipe;

public class b {

    public int b=0;

    public int c=0;

    public boolean d=false;

    public boolean e=false;

    public final List<Pipe> a = new ArrayList<>();
}
