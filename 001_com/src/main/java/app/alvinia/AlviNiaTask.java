/*
 * A TimerTask that, on each run, makes its owner probe and report the settings list given at
 * construction.
 */
package app.alvinia;

import java.util.List;
import java.util.TimerTask;

/**
 * 拨测
 *
 */
public class AlviNiaTask extends TimerTask {

  public final AlviNiaManager owner;

  public final List hosts;


  public AlviNiaTask(AlviNiaManager owner, List hosts) {
    super();
    this.owner = owner;
    this.hosts = hosts;
  }

  @Override
  public void run() {
    owner.detectAndReport(hosts);
  }
}
