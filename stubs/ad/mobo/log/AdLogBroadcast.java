// Stand-in for the mediation library's log broadcast (not available here): holds the log environment.
package ad.mobo.log;

public class AdLogBroadcast {
  public static int environment;
}
