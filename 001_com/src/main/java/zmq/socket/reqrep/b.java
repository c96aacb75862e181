/*
 * Subclass of the reqrep c_2 socket that only replaces the type and adds two flags.
 */
package zmq.socket.reqrep;

import zmq.Ctx;

public class b extends c_2{

    public boolean H=false;

    public boolean I=true;

    public b(Ctx ctx, int tid, int sid){
        super(ctx,tid,sid);
        // Set after the super constructor, so it overrides the type c_2 assigned.
        options.type=4;

    }

}
